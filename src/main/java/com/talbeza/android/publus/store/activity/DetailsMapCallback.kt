/*
 * Turns book product details into a map from product id to price and passes it to a WebView
 * consumer.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener

class DetailsMapCallback(val consumer: WebViewListener.PairMapConsumer) : Function1<List<BookProductDetail>, Unit> {
    override fun invoke(details: List<BookProductDetail>) {
        deliverDetails(details)
    }

    fun deliverDetails(details: List<BookProductDetail>) {
        // Null ids or prices become empty strings, and for duplicate ids toMap keeps the price of
        // the last pair.
        val priceData = details.map { detail -> Pair(detail.productId.orEmpty(), detail.price.orEmpty()) }
        consumer.onSubscriptionPricesReceived(priceData.toMap())
    }
}
