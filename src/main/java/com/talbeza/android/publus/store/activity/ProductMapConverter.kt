/*
 * Turns book product details into an id-to-price map and hands it to the listener as subscription
 * prices; invoking the object equals calling deliverDetailsMap.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener

internal class ProductMapConverter(
        private val listener: WebViewListener.PairMapConsumer
) : (List<BookProductDetail>) -> Unit {
    override fun invoke(data: List<BookProductDetail>) {
        deliverDetailsMap(data)
    }

    fun deliverDetailsMap(productInfoList: List<BookProductDetail>) {
        // Null ids or prices become empty strings, and a repeated id keeps its last price, so
        // [(a,100),(a,120)] gives {a=120}.
        val priceMap: Map<String, String> = productInfoList
                .map { product -> Pair(product.productId.orEmpty(), product.price.orEmpty()) }
                .toMap()

        listener.onSubscriptionPricesReceived(priceMap)
    }
}
