/*
 * Builds a product id to price map from book product details for the consumer.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener.PairMapConsumer

internal class ProductDetailsMapCallback(private val consumer: PairMapConsumer) : (List<BookProductDetail>) -> Unit {
    
    override fun invoke(details: List<BookProductDetail>) {
        deliverDetails(details)
    }

    fun deliverDetails(details: List<BookProductDetail>) {
        // Null ids or prices become empty strings, and for a duplicate id the last price wins,
        // e.g. a=100 then a=120 gives {a=120}.
        consumer.onSubscriptionPricesReceived(
            details.associate { Pair(it.productId.orEmpty(), it.price.orEmpty()) }
        )
    }

}
