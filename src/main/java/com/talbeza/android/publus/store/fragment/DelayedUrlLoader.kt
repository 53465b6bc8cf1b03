/*
 * Runnable that makes the WebView visible, then loads NetworkHelper's online or offline URL,
 * chosen by the online flag.
 */
package com.talbeza.android.publus.store.fragment

import android.view.View
import android.webkit.WebView
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

class DelayedUrlLoader(val webView:WebView,val online:Boolean) : Runnable {

    override fun run(): Unit {
        webView.visibility = View.VISIBLE
        var url:String = if (online) NetworkHelper.onlineUrl else NetworkHelper.offlineUrl
        webView.loadUrl(url)
    }
}
