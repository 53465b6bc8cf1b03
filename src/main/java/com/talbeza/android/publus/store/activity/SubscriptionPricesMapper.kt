/*
 * Turns a list of product details into a map from productId to price and hands that map to the web
 * view consumer in a single call.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener

class SubscriptionPricesMapper(
        private val consumer: WebViewListener.PairMapConsumer
): (List<BookProductDetail>)->Unit {

    override fun invoke(p1: List<BookProductDetail>) {
        // A missing id or price becomes an empty string; with duplicate ids, toMap keeps the last
        // entry, so two items with null ids collapse into the single key "".
        consumer.onSubscriptionPricesReceived(p1.map { it.productId.orEmpty() to it.price.orEmpty() }.toMap())
    }

}
