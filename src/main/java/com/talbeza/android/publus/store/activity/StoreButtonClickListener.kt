/*
 * On click, loads the STORE web view URL resolved for this activity directly, without setting a
 * pending action or confirming first.
 */
package com.talbeza.android.publus.store.activity

import android.view.View
import com.talbeza.android.publus.common.AppURLs

internal class StoreButtonClickListener(private val activity: StoreWebViewActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val webView = activity.webView
        webView.loadUrl(AppURLs.WebView.STORE.getURL(activity).toString())
    }

}
