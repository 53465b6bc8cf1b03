/*
 * Describes a book on the shelf as read from JSON by Moshi, with its series, neighbouring volumes,
 * reading progress, purchase and expiry data. It implements ContentItem so it can be handled
 * together with RecommendedContent. Only the reading progress status, last opened position, last
 * read time and cheer count are var, so just these can be updated on an existing instance; every
 * other field is fixed at construction.
 */
package com.talbeza.android.ebook.bookshelf.model

import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.common.ContentFormat
import com.squareup.moshi.Json
import java.util.Date

/**
 * orderInSeries is declared as SeriesOrder here while ContentItem declares it as Int, so
 * SeriesOrder has to resolve to Int for this override to compile.
 */
data class Content(
    @field:Json(name = "id") override val id: ContentId,
    val series: Series?,
    @field:Json(name = "title") override val title: String?,
    @field:Json(name = "title_kana") val titleKana: String?,
    @field:Json(name = "creator") override val creator: String?,
    @field:Json(name = "version") val version: Int,
    @field:Json(name = "date_of_publication") val dateOfPublication: Date?,
    @field:Json(name = "thumbnail_url") override val thumbnailUrl: UrlString?,
    @field:Json(name = "thumbnail_updated_at") override val thumbnailUpdatedAt: Date?,
    @field:Json(name = "order_in_series") override val orderInSeries: SeriesOrder,
    @field:Json(name = "next_content_id") val nextContentId: ContentId?,
    @field:Json(name = "prev_content_id") val prevContentId: ContentId?,
    @field:Json(name = "format") override val format: ContentFormat?,
    @field:Json(name = "reading_progress_status") var readingProgressStatus: ReadingProgressStatus?,
    @field:Json(name = "last_opened_position") var lastOpenedPosition: String?,
    @field:Json(name = "last_read_at") var lastReadAt: Date?,
    @field:Json(name = "bought_at") val boughtAt: Date?,
    @field:Json(name = "expiration_date") val expirationDate: Date?,
    @field:Json(name = "has_expired") val hasExpired: Boolean,
    @field:Json(name = "advertisement") val advertisement: String?,
    @field:Json(name = "cheer_times") var cheerTimes: Int,
    @field:Json(name = "scroll_direction") val scrollDirection: Int?,
    @field:Json(name = "clippable") val clippable: Boolean?
) : ContentItem {
  // Always true, so every Content counts as openable right away, unlike RecommendedContent whose
  // flag starts false.
  override val isReady: Boolean = true
}
