/*
 * Hands the resulting map to the web view listener as coin prices; invoking the object is the same
 * as calling deliverDetailsMap.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener

/**
 * 電子コインプロダクトリスト -> 各プロダクトキーと価格のペアの Map に変換
 */
class DetailsMapConverter(
        private val listener: WebViewListener.MapCallback
) : (List<CoinProductDetail>) -> Unit {
    override fun invoke(data: List<CoinProductDetail>) {
        deliverDetailsMap(data)
    }

    fun deliverDetailsMap(productInfoList: List<CoinProductDetail>) {
        // Missing ids or prices become empty strings, and a repeated id keeps the later price,
        // e.g. [(a,100),(a,120)] gives {a=120}.
        val priceMap: Map<String, String> = productInfoList
                .map { product -> Pair(product.productId.orEmpty(), product.price.orEmpty()) }
                .toMap()

        listener.onCoinPricesReceived(priceMap)
    }
}
