package com.talbeza.android.ebook.bookshelf.model

import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.common.ContentFormat
import com.squareup.moshi.Json
import java.util.Date

data class Content(
    @Json(name = "id") override val id: ContentId,
    val series: Series?,
    @Json(name = "title") override val title: String?,
    @Json(name = "title_kana") val titleKana: String?,
    @Json(name = "creator") override val creator: String?,
    @Json(name = "version") val version: Int,
    @Json(name = "date_of_publication") val dateOfPublication: Date?,
    @Json(name = "thumbnail_url") override val thumbnailUrl: UrlString?,
    @Json(name = "thumbnail_updated_at") override val thumbnailUpdatedAt: Date?,
    @Json(name = "order_in_series") override val orderInSeries: SeriesOrder,
    @Json(name = "next_content_id") val nextContentId: ContentId?,
    @Json(name = "prev_content_id") val prevContentId: ContentId?,
    @Json(name = "format") override val format: ContentFormat?,
    @Json(name = "reading_progress_status") var readingProgressStatus: ReadingProgressStatus?,
    @Json(name = "last_opened_position") var lastOpenedPosition: String?,
    @Json(name = "last_read_at") var lastReadAt: Date?,
    @Json(name = "bought_at") val boughtAt: Date?,
    @Json(name = "expiration_date") val expirationDate: Date?,
    @Json(name = "has_expired") val hasExpired: Boolean,
    @Json(name = "advertisement") val advertisement: String?,
    @Json(name = "cheer_times") var cheerTimes: Int,
    @Json(name = "scroll_direction") val scrollDirection: Int?,
    @Json(name = "clippable") val clippable: Boolean?
) : ContentItem {
  /**
   * Always true: a Content is a book that can be opened now. Declared in the body, so equals,
   * hashCode, toString and copy ignore it.
   */
  override val isReady: Boolean = true
}
