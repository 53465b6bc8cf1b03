/*
 * Contract for reading coin products together with a count and for replacing them;
 * ApiCoinProductSource implements it and rejects every replace call.
 */
package com.talbeza.android.ebook.cashier.source

import com.talbeza.android.ebook.cashier.entity.CoinProduct
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.model.CountedEntities
import org.jdeferred.Promise

interface CoinProductStore {
    fun fetchCoinProducts(): Promise<CountedEntities<CoinProduct>, EbookException, Unit>
    fun replaceCoinProducts(products: List<CoinProduct>): Promise<Unit, EbookException, Unit>
}
