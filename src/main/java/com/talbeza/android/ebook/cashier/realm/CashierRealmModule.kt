/*
 * Limits the cashier Realm schema to the RealmCoinProduct class alone.
 */
package com.talbeza.android.ebook.cashier.realm

import io.realm.annotations.RealmModule

@RealmModule(classes = [RealmCoinProduct::class])
internal class CashierRealmModule
