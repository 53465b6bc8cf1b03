/*
 * Realm row keyed by coin product id; the empty default supplies the no-argument constructor Realm
 * needs.
 */
package com.talbeza.android.ebook.cashier.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.cashier.entity.CoinProduct
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@VisibleForTesting
internal open class RealmCoinProduct constructor(
        @PrimaryKey
        var id: String = ""
) : RealmObject() {

    /**
     * Throws NullPointerException when the product's id is null.
     */
    constructor(coinProduct: CoinProduct) : this(coinProduct.id!!)

}
