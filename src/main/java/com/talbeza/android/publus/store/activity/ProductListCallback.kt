package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import org.jdeferred.DoneCallback

internal class ProductListCallback(
        private val productMapConverter: ProductMapConverter
) : DoneCallback<Any?> {
    override fun onDone(o: Any?) {
        // The result must be a list of BookProductDetail, or the cast throws.
        val product = o as MutableList<BookProductDetail>
        productMapConverter.deliverDetailsMap(product)
    }
}
