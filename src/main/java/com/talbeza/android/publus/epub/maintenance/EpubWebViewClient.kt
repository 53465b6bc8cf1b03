/*
 * Web view client for the mini store page that keeps default WebViewClient behaviour and adds one
 * step: hiding the fragment's progress bar whenever a page finishes loading. Page starts and load
 * errors only defer to the superclass, so a received error does not itself hide the bar. The
 * fragment reference is held for the client's lifetime.
 */
package com.talbeza.android.publus.epub.maintenance

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class EpubWebViewClient internal constructor(private val fragment: MiniStoreWebViewFragment) : WebViewClient() {
    // ウェブコンテンツのHTMLのロードが完了すると呼ばれる。
    override fun onPageFinished(
        view: WebView,
        url: String,
    ) {
        // Default handling runs first, then the fragment hides its progress bar after every
        // finished load.
        super.onPageFinished(view, url)

        this.fragment.hideProgressBar()
    }

    // ウェブコンテンツのHTMLのロードが開始されると呼ばれる。
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        super.onPageStarted(view, url, favicon)
    }

    // エラーを受信すると呼ばれる。
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
    }
}
