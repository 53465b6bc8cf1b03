/*
 * Turns book product details into a product ID to price map and hands it to the listener as
 * subscription prices.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener

class PriceMapLambda internal constructor(
    private val listener: WebViewListener.PairMapConsumer,
) {
    operator fun invoke(details: List<BookProductDetail>) {
        // Null fields become empty strings.
        val priceMap = details.associate { it.productId.orEmpty() to it.price.orEmpty() }
        listener.onSubscriptionPricesReceived(priceMap)
    }
}
