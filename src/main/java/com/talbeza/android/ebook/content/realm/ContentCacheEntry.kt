package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Cache data object used for Realm storage.
 * contentId : Content ID
 * cacheData : Cache data
 */
@VisibleForTesting
open class ContentCacheEntry : RealmObject {

    /**
     * contentId is the primary key, so each content has at most one cache entry.
     */
    @PrimaryKey
    private var contentId: Long = 0
    /**
     * May be null. ContentCacheRepository.getFilePath passes it on unchanged.
     */
    private var cacheData: String? = null

    /**
     * Public and without arguments, as Realm requires; other code should use the (contentId, cacheData) constructor.
     */
    @Suppress("unused")
    constructor() {
        // Default constructor required by Realm.
    }

    /**
     * Returns new record object.
     *
     * @param contentId Content ID
     * @param cacheData Cache data
     */
    internal constructor(contentId: Long, cacheData: String?) {
        setContentId(contentId)
        setCacheData(cacheData)
    }

    fun getCacheData(): String? {
        return cacheData
    }

    fun getContentId(): Long {
        return contentId
    }

    fun setContentId(value: Long) {
        contentId = value
    }

    fun setCacheData(value: String?) {
        cacheData = value
    }
}
