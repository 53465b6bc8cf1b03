/*
 * Runs as one Realm transaction: it deletes the given contents, then counts the remaining contents
 * of each listed series and deletes any series left with none.
 */
package com.talbeza.android.ebook.bookshelf.realm

import io.realm.Realm
import io.realm.RealmResults

/**
 * 指定したコンテントを削除し、コンテントがなくなったシリーズを削除する
 */
class DeleteEmptySeriesTransaction(
    private val contentsToDelete: RealmResults<RealmContent>,
    private val seriesList: List<RealmSeries>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        contentsToDelete.deleteAllFromRealm()

        // Each series is checked only after the contents are deleted, so a count of zero means its
        // last content was just removed.
        seriesList.forEach {
            if (realm.where(RealmContent::class.java)
                    .equalTo("series.id", it.id).count() == 0L
            ) {
                // コンテントがないシリーズ情報は削除
                it.deleteFromRealm()
            }
        }
    }
}
