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
        // This step must come before the series loop, because the loop counts the contents still
        // linked to each series.
        contentsToDelete.a()

        seriesList.forEach {
            // A series is removed only when no content refers to its id.
            if (realm.where(RealmContent::class.java)
                    .a("series.id", it.id).e() == 0L
            ) {
                // コンテントがないシリーズ情報は削除
                it.A()
            }
        }
    }
}
