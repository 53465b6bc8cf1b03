package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.content.repository.ContentFileLocator
import io.realm.ac
import io.realm.v
import io.realm.z
import org.jdeferred.impl.d
import org.jdeferred.k

@Suppress("SameParameterValue")
@VisibleForTesting
class ContentCacheRepository(private val realmConfiguration: z) : ContentFileLocator {
    /**
     * A single instance, opened at construction, serves every call on this repository.
     */
    private var realm: v = v.b(realmConfiguration)

    companion object {
        private val contentIdKey = "contentId"
    }

    /**
     * The deferred is completed before returning: null when no entry exists for contentId,
     * otherwise the stored path, and a CauseException on failure.
     */
    override fun getFilePath(contentId: Long): k<String?, CauseException, Unit> {
        val deferred = d<String?, CauseException, Unit>()
        try {
            val query = realm.a(ContentCacheEntry::class.java)
            query.a(contentIdKey, contentId)
            // Checking the count first means an absent entry yields null without calling g().
            if (query.e() <= 0) {
                deferred.a(null)
            } else {
                val entity = query.g() as ContentCacheEntry?
                deferred.a(entity?.getCacheData())
            }
        } catch (ex: Throwable) {
            deferred.b(CauseException(ex))
        }

        return deferred
    }

    /**
     * Records path as the cache entry for contentId and reports true from inside the transaction
     * callback. No file is examined here.
     */
    override fun checkFileExists(contentId: Long, path: String): k<Boolean, CauseException, Unit> {
        val deferred = d<Boolean, CauseException, Unit>()
        val contentRegisterEntity = ContentCacheEntry(contentId, path)
        try {
            realm.a(object : v.a {
                override fun a(realm: v) {
                    realm.b(contentRegisterEntity as ac)
                    deferred.a(true)
                }
            }, object : v.a.a {
                override fun a(ex: Throwable) {
                    deferred.b(CauseException(ex))
                }
            })
        } catch (ex: Throwable) {
            deferred.b(CauseException(ex))
        }

        return deferred
    }
}
