/*
 * Fetches book product details for the given IDs through a client from
 * CashierFactory.createIabClient, created anew on each call. The promise rejects with an
 * EbookException.
 */
package com.talbeza.android.publus.common

import android.content.Context
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.Promise

object ProductInfoLoader {

    fun loadProductInfo(context: Context, productIds: List<String>): Promise<List<BookProductDetail>, EbookException, Unit> =
            CashierFactory.createIabClient(context).fetchProductsByIds(productIds)
}
