/*
 * Holds one element of the server's contents array, where the series and the content arrive as
 * sibling JSON objects. toContent copies every field of the nested content into a new Content and
 * puts in the sibling series, so the repositories hand out Content objects that carry their
 * series; the series may be null.
 */
package com.talbeza.android.ebook.bookshelf.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.Series
import com.squareup.moshi.Json

@VisibleForTesting
internal data class ContentSeriesPair(@field:Json(name = "series") private val series: Series?,
                             @field:Json(name = "content") private val content: Content) {

    /**
     * The arguments are positional and must follow Content's constructor order; a field added to
     * Content has to be added here in the same position, or neighbouring values of the same type
     * could be swapped without a compile error.
     */
    internal fun toContent(): Content {
        return Content(
                content.id,
                series,
                content.title,
                content.titleKana,
                content.creator,
                content.version,
                content.dateOfPublication,
                content.thumbnailUrl,
                content.thumbnailUpdatedAt,
                content.orderInSeries,
                content.nextContentId,
                content.prevContentId,
                content.format,
                content.readingProgressStatus,
                content.lastOpenedPosition,
                content.lastReadAt,
                content.boughtAt,
                content.expirationDate,
                content.hasExpired,
                content.advertisement,
                content.cheerTimes,
                content.scrollDirection,
                content.clippable)
    }
}
