/*
 * Done callback that passes loaded book product details straight to a ProductMapConverter, which
 * delivers them to the listener as an id-to-price map.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import org.jdeferred.DoneCallback

internal class ProductListCallback(
        private val productMapConverter: ProductMapConverter
) : DoneCallback<List<BookProductDetail>> {
    override fun onDone(o: List<BookProductDetail>) {
        // The result is the list of BookProductDetail.
        val product = o
        productMapConverter.deliverDetailsMap(product)
    }
}
