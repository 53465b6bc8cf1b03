/*
 * First step of the subscription price flow. When billing is supported, it asks the current tab
 * for product ids and passes them to ProductDetailsCallback. A false or null result shows the Play
 * Services error.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.webview.WebViewListener
import org.jdeferred.DoneCallback

/**
 * 課金サポート可否の確認結果を受け取るコールバック
 */
internal class WebViewSupportCallback(
        val comics: StoreWebViewActivityComics,
        val listener: WebViewListener.PairMapConsumer,
        private val unavailableAction: PlayServicesUnavailableAction
) : DoneCallback<Boolean> {

    override fun onDone(supported: Boolean?) {
        if (supported == true) {
            // With no web view, nothing happens at all: no fetch and no error.
            comics.webView?.let { webView ->
                comics.currentTabFragment.fetchProductIds(webView).done(ProductDetailsCallback(this))
            }
        } else {
            unavailableAction.showPlayServicesError()
        }
    }
}
