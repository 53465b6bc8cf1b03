/*
 * Deletes every object of every class in the Realm it runs in.
 */
package com.talbeza.android.ebook.common

import io.realm.Realm

object ClearAllTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.deleteAll()
    }
}
