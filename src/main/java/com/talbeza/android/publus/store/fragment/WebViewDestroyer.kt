/*
 * Runnable that onDestroy posts after a delay. It removes the WebView from its parent when that
 * parent is a ViewGroup, then destroys it, so the view is out of the hierarchy first.
 */
package com.talbeza.android.publus.store.fragment

import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView

internal class WebViewDestroyer(val webView:WebView) : Runnable {


    public override fun run(): Unit {
        val parent:ViewParent? = webView.parent
        val parentViewGroup:ViewGroup? = if(parent is ViewGroup) parent else null
        if(parentViewGroup!=null){
            parentViewGroup.removeView(webView)
        }
        webView.destroy()
    }
}
