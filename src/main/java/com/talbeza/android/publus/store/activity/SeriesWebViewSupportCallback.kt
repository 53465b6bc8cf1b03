/*
 * Handles the result of the Play services availability check for the series store screen. When
 * services are available, it asks the web view client for the product ids of the shown page and
 * passes them to ProductInfoCallback, which receives this callback. Otherwise it shows the
 * unavailable error through playServicesAction.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.webview.WebViewListener
import org.jdeferred.DoneCallback

/**
 * 利用可否の判定結果に応じて、商品情報の取得またはエラー表示を行う
 */
class SeriesWebViewSupportCallback(
        val series: StoreWebViewActivitySeries,
        val pairCallback: WebViewListener.PairMapConsumer,
        private val playServicesAction: SeriesSubscriptionPlayServicesErrorAction) : DoneCallback<Boolean> {

    @Suppress("UNCHECKED_CAST")
    override fun onDone(result: Boolean) {
        // True starts the SKU id and product info chain; false ends here and hides progress.
        if (result) {
            val series = series
            val skuLoader = series.webViewClient
            val webView = series.webView
            skuLoader.fetchProductId(webView).done(ProductInfoCallback(this))
        } else {
            playServicesAction.showPlayServicesUnavailable()
            series.dismissProgressDialog()
        }
    }
}
