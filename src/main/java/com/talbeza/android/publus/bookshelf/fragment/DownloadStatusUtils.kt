/*
 * Download-state checks on a content body, plus a lookup that finds a listed item by id and
 * returns it with its position.
 */
package com.talbeza.android.publus.bookshelf.fragment

import com.talbeza.android.ebook.bookshelf.model.ContentItem
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.entity.ContentBody
import kotlin.collections.IndexedValue

object DownloadStatusUtils {
    fun isUndownloaded(body: ContentBody) =
            ContentDownloadStatus.UNDOWNLOADED == body.contentDownloadStatus

    fun isDownloading(body: ContentBody) =
            ContentDownloadStatus.DOWNLOADING == body.contentDownloadStatus
}

/**
 * Null entries are skipped; for example, [null, (item id 5, body)] with id 5 yields index 1, and
 * no match gives null.
 */
internal fun findItemWithId(list: List<Pair<ContentItem, ContentBody?>?>,
                            id: Long): IndexedValue<Pair<ContentItem, ContentBody?>>? =
        list.find { item -> item?.first?.id == id }
                ?.run { IndexedValue(list.indexOf(this), this) }
