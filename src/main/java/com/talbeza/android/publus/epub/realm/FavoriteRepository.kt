/*
 * Stores and reads a per-series favorite flag in Realm and reports results as jdeferred promises.
 * Each call opens a Realm instance from the given configuration, works synchronously on the
 * calling thread and closes it before returning, so the promise is already settled when it is
 * returned. Any exception becomes a rejection carrying an EbookException with its message.
 */
package com.talbeza.android.publus.epub.realm

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.epub.request.BookmarkRequest
import io.realm.Realm
import io.realm.RealmConfiguration
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * お気に入りの状態を保持するリポジトリ。
 *
 * [realm] - realmの設定。
 */
class FavoriteRepository(private val realm: RealmConfiguration): BookmarkRequest {

    /**
     * Realmへ[favorite]の状態を保存する内部クラス
     */
    private class FavoriteStateTransaction(
        private val seriesId: Long,
        private val favorite: Boolean,
        private val deferred: DeferredObject<Boolean, EbookException, Unit>
    ): Realm.Transaction {

        override fun execute(r: Realm) {
            r.insertOrUpdate(FavoriteSeries(seriesId, favorite))
        }
    }

    override fun isBookmarked(seriesId: Long): Promise<Boolean, EbookException, Unit> {
        val deferred = DeferredObject<Boolean, EbookException, Unit>()
        try {
            Realm.getInstance(realm).use { r ->
                val favorite = r.where(FavoriteSeries::class.java).equalTo("seriesId", seriesId).findFirst()
                // A series with no stored row makes findFirst return null; the !! then throws, and
                // the catch turns that into a rejection instead of a false result.
                deferred.resolve(favorite!!.favorite)
            }
        } catch (e: Exception) {
            deferred.reject(EbookException(e.message))
        }

        return deferred
    }

    override fun setBookmarked(seriesId: Long, favorite: Boolean): Promise<Boolean, EbookException, Unit> {
        val deferred = DeferredObject<Boolean, EbookException, Unit>()
        try {
            Realm.getInstance(realm).use { r ->
                r.executeTransaction(FavoriteStateTransaction(seriesId, favorite, deferred))
                // Reached only after the transaction has committed; if it throws,
                // executeTransaction rolls back and the catch rejects instead.
                deferred.resolve(favorite)
            }
        } catch (e: Exception) {
            deferred.reject(EbookException(e.message))
        }

        return deferred
    }
}
