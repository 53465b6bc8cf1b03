/*
 * Runnable that makes the WebView visible and loads NetworkHelper's online or offline URL, chosen
 * by useOnline at construction.
 */
package com.talbeza.android.publus.store.fragment

import android.view.View
import android.webkit.WebView
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

internal class WebViewUrlLoader(private val webView: WebView, private val useOnline: Boolean) : Runnable {


    override fun run() {
        webView.visibility = View.VISIBLE
        webView.loadUrl(if (useOnline) {
            NetworkHelper.onlineUrl
        } else {
            NetworkHelper.offlineUrl
        })
    }
}
