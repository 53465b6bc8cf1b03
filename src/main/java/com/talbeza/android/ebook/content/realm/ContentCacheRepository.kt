/*
 * Stores and reads a per-content string in the ContentCacheEntry table through one Realm instance
 * opened at construction and kept for this object's lifetime. getFilePath queries on the calling
 * thread and resolves a jdeferred promise with the stored string, or null when no entry exists.
 * checkFileExists writes the given path as that entry and resolves true from the async
 * transaction's success callback. Failures on either path reject the promise with a CauseException
 * that wraps the cause.
 */
package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.content.repository.ContentFileLocator
import io.realm.Realm
import io.realm.RealmConfiguration
import org.jdeferred.impl.DeferredObject
import org.jdeferred.Promise

@Suppress("SameParameterValue")
@VisibleForTesting
class ContentCacheRepository(private val realmConfiguration: RealmConfiguration) : ContentFileLocator {
    /**
     * Realm instances are confined to the thread that opened them, so every call must come from
     * the thread that built this object; executeTransactionAsync also needs a Looper on that
     * thread.
     */
    private var realm: Realm = Realm.getInstance(realmConfiguration)

    companion object {
        // Must match the primary key property name in ContentCacheEntry, or the query fails.
        private val contentIdKey = "contentId"
    }

    override fun getFilePath(contentId: Long): Promise<String?, CauseException, Unit> {
        val deferred = DeferredObject<String?, CauseException, Unit>()
        try {
            val query = realm.where(ContentCacheEntry::class.java)
            query.equalTo(contentIdKey, contentId)
            // Checking the count first means an absent entry yields null without calling findFirst().
            if (query.count() <= 0) {
                deferred.resolve(null)
            } else {
                val entity = query.findFirst()
                deferred.resolve(entity?.getCacheData())
            }
        } catch (ex: Throwable) {
            deferred.reject(CauseException(ex))
        }

        return deferred
    }

    /**
     * Records path as the cache entry for contentId and reports true once the transaction
     * has committed. No file is examined here.
     */
    override fun checkFileExists(contentId: Long, path: String): Promise<Boolean, CauseException, Unit> {
        val deferred = DeferredObject<Boolean, CauseException, Unit>()
        // Built before the transaction starts, so the same unmanaged object is handed to the
        // background write.
        val contentRegisterEntity = ContentCacheEntry(contentId, path)
        try {
            realm.executeTransactionAsync(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    // contentId is the primary key, so a repeated call replaces the existing row
                    // and each content keeps one entry.
                    realm.insertOrUpdate(contentRegisterEntity)
                }
            }, object : Realm.Transaction.OnSuccess {
                override fun onSuccess() {
                    deferred.resolve(true)
                }
            }, object : Realm.Transaction.OnError {
                override fun onError(ex: Throwable) {
                    deferred.reject(CauseException(ex))
                }
            })
        } catch (ex: Throwable) {
            deferred.reject(CauseException(ex))
        }

        return deferred
    }
}
