/*
 * Success handler that forwards the resolved book product details to the map callback, which turns
 * them into a price map for its consumer.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import org.jdeferred.DoneCallback

internal class DetailsDoneCallback<D>(private val activity: StoreWebViewActivity, private val mapCallback: ProductDetailsMapCallback) : DoneCallback<D> {
    override fun onDone(e: D) {
        @Suppress("UNCHECKED_CAST")
        mapCallback.deliverDetails(e as List<BookProductDetail>)
        StoreWebViewActivity.logNoop()
    }
}
