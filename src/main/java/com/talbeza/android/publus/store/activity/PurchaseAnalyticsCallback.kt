/*
 * Reports the first book of a resolved list to ReproAnalytics as a purchase; the private
 * constructor leaves the companion instance as the only one.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import org.jdeferred.DoneCallback
import java.math.BigDecimal

/** 書籍購入アナリティクス記録用コールバック */
internal class PurchaseAnalyticsCallback private constructor() : DoneCallback<Any?> {

    override fun onDone(o: Any?) {
        // Throws if the result is null or not a List, and the element type is not checked here.
        val books = o as List<BookProductDetail?>
        val firstBook = books.firstOrNull()
        // An empty list or a null first element records nothing; missing text fields go as empty
        // strings and a missing price as 0.0.
        firstBook?.let {
            ReproAnalytics.trackPurchase(
                    it.productId.orEmpty(),
                    it.title.orEmpty(),
                    it.priceCurrencyCode.orEmpty(),
                    (it.priceAmount ?: BigDecimal.ZERO).toDouble())
        }
    }

    companion object {
        val instance = PurchaseAnalyticsCallback()
    }
}
