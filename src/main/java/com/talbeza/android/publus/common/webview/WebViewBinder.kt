/*
 * Registers one WebViewController as both the scroll and touch listener of an EbookWebView,
 * feeding its default handlers.
 */
package com.talbeza.android.publus.common.webview

import com.talbeza.android.ebook.common.webview.EbookWebView

/**
 * WebViewControllerをWebViewに適用するヘルパ
 */
object WebViewBinder {



    @JvmStatic
    fun bindListeners(webView: EbookWebView, controller: WebViewController) {
        webView.setOnScrollChangedListener(controller)

        webView.setOnTouchEventListener(controller)
    }
}
