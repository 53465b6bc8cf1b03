package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener

class DetailsMapConverter(private val callback: WebViewListener.MapCallback) : (List<CoinProductDetail>) -> Unit {

    override fun invoke(products: List<CoinProductDetail>) {
        convert(products)
    }

    /**
     * 電子コインプロダクトリスト -> 各プロダクトキーと価格のペアの Map に変換
     */
    fun convert(products: List<CoinProductDetail?>?) {
        // A null list or element throws NullPointerException; with a repeated productId, the later
        // entry's price wins.
        val productIdAndPriceMap = products!!.map {
            Pair(it!!.productId, it.price)
        }.toMap()
        callback.onCoinPricesReceived(productIdAndPriceMap)
    }
}
