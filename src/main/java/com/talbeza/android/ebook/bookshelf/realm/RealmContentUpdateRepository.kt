/*
 * Stores and checks url and update-time pairs as RealmThumbnail records, reporting each outcome
 * through a jdeferred promise. Lookup and the async upsert use one Realm instance opened at
 * construction, while deletion by url opens and closes its own. Each failure in the three
 * promise-returning methods, whether thrown directly or reported by Realm, is wrapped in
 * CauseException and delivered as a rejection.
 */
package com.talbeza.android.ebook.bookshelf.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.repository.ContentUpdateRepository
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.EbookException
import io.realm.Realm
import io.realm.RealmConfiguration
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import java.util.Date

@VisibleForTesting
internal class RealmContentUpdateRepository(
    private val realmConfiguration: RealmConfiguration
): ContentUpdateRepository{
    /**
     * Opened once in the constructor; a Realm instance is bound to the thread that opened it, so
     * isUpToDate and recordUpdate must be called on that thread.
     */
    internal var realm = Realm.getInstance(realmConfiguration)

    /**
     * @return 同じ url と updatedAt のレコードが無ければ true、あれば false が送られる
     */
    override fun isUpToDate(url: String, updatedAt: Date): Promise<Boolean, EbookException, Unit> {
        val deferred = DeferredObject<Boolean, EbookException, Unit>()

        try {
            // Matches only rows equal on both fields, so a row with the same url but another
            // updatedAt counts 0 and the promise resolves true; either way the promise is already
            // settled when returned.
            val count =
                realm.where(RealmThumbnail::class.java)
                    .equalTo("url", url).equalTo("updatedAt", updatedAt)
                    .count()

            if (count > 0) {
                deferred.resolve(false)
            } else {
                deferred.resolve(true)
            }
        } catch(e: Throwable) {
            deferred.reject(CauseException(e))
        }
        return deferred
    }

    /**
     * url と updatedAt のレコードを非同期で保存する
     * @return 更新に成功すれば true が送られる
     */
    override fun recordUpdate(url: String, updatedAt: Date): Promise<Boolean, EbookException, Unit> {
        val deferred = DeferredObject<Boolean, EbookException, Unit>()
        val thumbnail = RealmThumbnail(url, updatedAt)

        try {
            // This only schedules the insert; onSuccess or onError settle the promise later, while
            // exceptions thrown during scheduling reach the catch below.
            realm.executeTransactionAsync(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    realm.insertOrUpdate(thumbnail)
                }
            }, object : Realm.Transaction.OnSuccess {
                override fun onSuccess() {
                    deferred.resolve(true)
                }
            }, object : Realm.Transaction.OnError {
                override fun onError(error: Throwable) {
                    deferred.reject(CauseException(error))
                }
            })
        } catch(e: Throwable) {
            deferred.reject(CauseException(e))
        }

        return deferred
    }

    /**
     * updatedAt が指定日時より前のレコードを削除する
     */
    internal class UpdatedAtTransaction (private val realm: Realm,
                                        private val updatedAt: Date): Realm.Transaction {
        override fun execute(realm: Realm) {
            this.realm.where(RealmThumbnail::class.java)
                .lessThan("updatedAt", updatedAt)
                .findAll()
                .deleteAllFromRealm()
        }
    }

    /**
     * 指定した URL のレコードをすべて削除する
     */
    fun deleteByUrls(urls: List<String>) : Promise<Boolean, CauseException, Unit> {
        val deferred = DeferredObject<Boolean, CauseException, Unit>()

        try {
            // A separate instance, closed by use even on failure, keeps this method off the shared
            // realm field.
            Realm.getInstance(realmConfiguration).use { realm ->

                realm.executeTransaction { tx ->
                    for (url in urls) {
                        // One synchronous transaction covers all urls: an exception rolls every
                        // deletion back and is rejected below, an empty list still resolves true,
                        // and a repeated url matches nothing the second time.
                        tx.where(RealmThumbnail::class.java)
                            .equalTo("url", url)
                            .findAll()
                            .deleteAllFromRealm()
                    }
                }
                deferred.resolve(true)
            }
        } catch (t: Throwable) {
            deferred.reject(CauseException(t))
        }

        return deferred
    }
}
