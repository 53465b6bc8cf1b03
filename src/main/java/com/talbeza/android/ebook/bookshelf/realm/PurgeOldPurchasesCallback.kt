/*
 * A promise success callback that ignores its result and runs
 * RealmContentUpdateRepository.UpdatedAtTransaction on the given Realm. The date it passes is set
 * one year before the current time.
 */
package com.talbeza.android.ebook.bookshelf.realm

import io.realm.Realm
import org.jdeferred.DoneCallback
import java.util.Date

/**
 * 完了時に1年前の日時を指定したトランザクションを実行するコールバック
 *
 * @param cleanupRepository [RealmContentUpdateRepository]のインスタンス
 * @param realm トランザクションを実行するRealmインスタンス
 */
internal class PurgeOldPurchasesCallback(
    private val cleanupRepository: RealmContentUpdateRepository,
    private val realm: Realm
) : DoneCallback<Boolean> {

    override fun onDone(result: Boolean?) {
        val now = Date()
        // 365 days in milliseconds: 365 × 24 × 60 × 60 × 1000 = 31,536,000,000.
        val notificationQueueExpirationDuration = (365L * 24 * 60 * 60 * 1000)
        // Math.max clamps the cutoff at the epoch (0), so it never goes negative.
        val oldestDate = Date(Math.max(0L, now.time - notificationQueueExpirationDuration))

        realm.executeTransaction(RealmContentUpdateRepository.UpdatedAtTransaction(realm, oldestDate))
    }
}
