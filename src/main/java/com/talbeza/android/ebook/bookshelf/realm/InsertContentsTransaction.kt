/*
 * A Realm transaction that writes the given contents in a single insertOrUpdate call.
 */
package com.talbeza.android.ebook.bookshelf.realm

import io.realm.Realm

class InsertContentsTransaction(private val contents: List<RealmContent>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // コンテントの一覧をRealmに書き込む
        realm.insertOrUpdate(contents)
    }
}
