/*
 * Picks the drawable for an item's reading-status badge. The item's readiness is checked first,
 * then the content body's download status, and for Content items the reading progress. Items that
 * are not ready always get the not-bought icon, whatever their download state. A missing body is
 * treated like an undownloaded one. Non-Content items never count as finished and end on the
 * unread icon once downloaded.
 */
package com.talbeza.android.publus.bookshelf.adapter

import androidx.annotation.DrawableRes
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.ContentItem
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.publus.R

/**
 * The function sits in a companion object, so callers use ReadingStatusIcons.resolveIconRes
 * without an instance.
 */
class ReadingStatusIcons {
    companion object {
        @DrawableRes
        fun resolveIconRes(item: ContentItem, contentBody: ContentBody?): Int {
            return if (!item.isReady) {
                R.drawable.reading_status_not_bought
            } else {
                // The when has no else branch, so it must cover every ContentDownloadStatus value
                // plus null; adding a status value stops this compiling until a branch is added.
                when (contentBody?.contentDownloadStatus) {
                    // Null covers both a missing contentBody and a null status; either one falls
                    // back to the undownloaded icons.
                    null -> {
                        if ((item as? Content)?.readingProgressStatus == ReadingProgressStatus.FINISHED) {
                            R.drawable.reading_status_finished_not_downloaded
                        } else {
                            R.drawable.reading_status_not_downloaded
                        }
                    }
                    ContentDownloadStatus.UNDOWNLOADED -> if ((item as? Content)?.readingProgressStatus == ReadingProgressStatus.FINISHED) {
                        R.drawable.reading_status_finished_not_downloaded
                    } else {
                        R.drawable.reading_status_not_downloaded
                    }
                    ContentDownloadStatus.DOWNLOADING -> R.drawable.reading_status_downloading
                    // Reading progress picks the icon only once the download has finished; a null
                    // progress, or an item that is not Content, falls to unread.
                    ContentDownloadStatus.FINISHED -> when ((item as? Content)?.readingProgressStatus) {
                        ReadingProgressStatus.UNREAD -> R.drawable.reading_status_unread
                        ReadingProgressStatus.READING -> R.drawable.reading_status_reading
                        ReadingProgressStatus.FINISHED -> R.drawable.reading_status_finished
                        else -> R.drawable.reading_status_unread
                    }
                }
            }
        }
    }
}
