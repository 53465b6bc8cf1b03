/*
 * When a details request resolves, delivers the book product details as a price map and then
 * dismisses the progress dialog.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail

class DetailsSuccessHandler<D>(val activity: StoreWebViewActivitySeries, val detailsMapCallback: DetailsMapCallback) : org.jdeferred.DoneCallback<D> {
    override fun onDone(data: D) {
        (data as List<BookProductDetail>).apply {
            detailsMapCallback.deliverDetails(this)
            activity.dismissProgressDialog()
        }
    }
}
