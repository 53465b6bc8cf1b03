/*
 * Replaces every stored coin product with the given list inside one transaction: all rows are
 * deleted first, then the list is inserted.
 */
package com.talbeza.android.ebook.cashier.realm

import com.talbeza.android.ebook.cashier.entity.CoinProduct
import io.realm.Realm

internal class SaveTransaction(private val list: List<CoinProduct>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm
                .where(RealmCoinProduct::class.java)
                .findAll()
                .deleteAllFromRealm()

        val realmList = list
                .map { coinProduct ->
                    RealmCoinProduct(coinProduct)
                }

        // Duplicate ids in the list collapse into one row.
        realm.insertOrUpdate(realmList)
    }
}
