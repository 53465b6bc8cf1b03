package com.talbeza.android.publus.common

import android.content.Context
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.entity.CoinProduct
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.cashier.realm.RealmCashierStore
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.model.CountedEntities
import org.jdeferred.f
import org.jdeferred.k
import kotlin.Unit

object CoinProductLoader {

    /**
     * Reads coin products from the local Realm store, then asks a new billing client for the
     * details of their ids.
     */
    fun loadCoinProducts(context: Context): k<List<CoinProductDetail>, EbookException, Unit> {
        val store = RealmCashierStore(CashierFactory.createRealmConfiguration(context))

        return store.fetchCoinProducts()
                .a(object : f<CountedEntities<CoinProduct>, List<CoinProductDetail>, EbookException, Unit> {
                    override fun a(result: CountedEntities<CoinProduct>?): k<List<CoinProductDetail>, EbookException, Unit> {
                        // Expects a non-null result. The ids keep the order in which the store
                        // returned the products.
                        val productIds = result!!.entities.map { product -> product.id }
                        return CashierFactory.createBillingClient(context).fetchProductDetails(productIds)
                    }
                })
    }
}
