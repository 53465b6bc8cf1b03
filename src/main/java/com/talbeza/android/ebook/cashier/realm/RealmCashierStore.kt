/*
 * Reads and replaces cashier coin products in the local Realm, each call opening and closing its
 * own Realm instance on the caller's thread and returning a promise that is already resolved or
 * rejected.
 */
package com.talbeza.android.ebook.cashier.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.cashier.entity.CoinProduct
import com.talbeza.android.ebook.cashier.source.CoinProductStore
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.model.CountedEntities
import io.realm.Realm
import io.realm.RealmConfiguration
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * Implement Objects on a Local Database(Realm).
 */
@VisibleForTesting
internal class RealmCashierStore(private val realmConfiguration: RealmConfiguration) : CoinProductStore {

    override fun fetchCoinProducts(): Promise<CountedEntities<CoinProduct>, EbookException, Unit> {
        val promise = DeferredObject<CountedEntities<CoinProduct>, EbookException, Unit>()

        try {
            // use closes the Realm even when the query throws.
            Realm.getInstance(realmConfiguration).use { realm ->
                realm
                        .where(RealmCoinProduct::class.java)
                        .let { selector ->
                            val count = selector.count().toInt()

                            // Ids are copied into plain CoinProduct objects because Realm results
                            // become unusable once the Realm closes at the end of use.
                            val array = selector
                                    .findAll()
                                    .map {
                                        CoinProduct(
                                                id = it.id
                                        )
                                    }

                            val entity = CountedEntities(array, count)

                            promise.resolve(entity)
                        }
            }
        } catch (ex: Exception) {
            // Any failure opening or reading the Realm is wrapped in CauseException and delivered
            // as a rejection instead of thrown.
            promise.reject(CauseException(ex))
        }

        return promise
    }

    override fun replaceCoinProducts(list: List<CoinProduct>): Promise<Unit, EbookException, Unit> {
        val promise = DeferredObject<Unit, EbookException, Unit>()

        try {
            Realm.getInstance(realmConfiguration).use { realm ->
                val transaction = SaveTransaction(list)
                realm.executeTransaction(transaction)
            }

            // Resolved only after executeTransaction returns, so a failed transaction rejects and
            // leaves the earlier products in place.
            promise.resolve(Unit)
        } catch (ex: Exception) {
            promise.reject(CauseException(ex))
        }

        return promise
    }

}
