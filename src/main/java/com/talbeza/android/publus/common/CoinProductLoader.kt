/*
 * Loads coin products in two asynchronous steps. First the cashier's Realm-backed store lists the
 * coin products. Then a billing client fetches details for their IDs. The returned promise
 * resolves with those details or rejects with an EbookException.
 */
package com.talbeza.android.publus.common

import android.content.Context
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.entity.CoinProduct
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.cashier.realm.RealmCashierStore
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.model.CountedEntities
import org.jdeferred.DonePipe
import org.jdeferred.Promise

object CoinProductLoader {

    fun loadCoinProducts(context: Context): Promise<List<CoinProductDetail>, EbookException, Unit> {
        // A new store is built on each call from the context's Realm configuration.
        val store = RealmCashierStore(CashierFactory.createRealmConfiguration(context))

        return store.fetchCoinProducts()
                .then(object : DonePipe<CountedEntities<CoinProduct>, List<CoinProductDetail>, EbookException, Unit> {
                    override fun pipeDone(result: CountedEntities<CoinProduct>?): Promise<List<CoinProductDetail>, EbookException, Unit> {
                        // Products with a null id are dropped, and a null result from the first
                        // step throws here.
                        val productIds = result!!.entities.mapNotNull { product -> product.id }
                        return CashierFactory.createBillingClient(context).fetchProductsByIds(productIds)
                    }
                })
    }
}
