/*
 * Resolves a list of product id strings into CoinProductDetail records asynchronously, failing
 * with EbookException.
 */
package com.talbeza.android.ebook.cashier.source

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.Promise

interface ProductIdLookup {
    fun fetchProductsByIds(ids: List<String>): Promise<List<CoinProductDetail>, EbookException, Unit>
}
