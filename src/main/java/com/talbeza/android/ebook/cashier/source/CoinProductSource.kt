/*
 * Declares two asynchronous lookups: a no-argument fetch that yields BookReceipt lists, and a
 * fetch of BookProductDetail records by product ids. Both fail with EbookException.
 */
package com.talbeza.android.ebook.cashier.source

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.cashier.entity.BookReceipt
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.Promise

interface CoinProductSource {
    fun fetchCoinProducts(): Promise<List<BookReceipt>, EbookException, Unit>
    fun fetchProductsByIds(productIds: List<String>): Promise<List<BookProductDetail>, EbookException, Unit>
}
