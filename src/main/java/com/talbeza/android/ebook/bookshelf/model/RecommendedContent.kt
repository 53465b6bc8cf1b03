/*
 * Holds metadata for a recommended book, read from JSON by Moshi into mutable properties that all
 * have defaults, so a no-argument instance can be built and then filled field by field. Like
 * Content, it implements ContentItem, but it adds a sample flag and has no purchase or
 * reading-progress fields.
 */
package com.talbeza.android.ebook.bookshelf.model

import com.talbeza.android.ebook.common.ContentFormat
import com.squareup.moshi.Json
import java.util.Date

/** 書店等により推奨された書籍のメタデータ。 */
data class RecommendedContent(
        @field:Json(name = "id")
        override var id: ContentId = 0L,

        @field:Json(name = "title")
        override var title: String? = null,

        @field:Json(name = "title_kana")
        var titleKana: String? = null,

        @field:Json(name = "creator")
        override var creator: String? = null,

        @field:Json(name = "version")
        var version: Int = 0,

        @field:Json(name = "date_of_publication")
        var dateOfPublication: Date? = null,

        @field:Json(name = "thumbnail_url")
        override var thumbnailUrl: UrlString? = null,

        @field:Json(name = "thumbnail_updated_at")
        override var thumbnailUpdatedAt: Date? = null,

        @field:Json(name = "order_in_series")
        override var orderInSeries: SeriesOrder = 0,

        @field:Json(name = "next_content_id")
        var nextContentId: ContentId? = null,

        @field:Json(name = "format")
        override var format: ContentFormat? = null,

        /** この書籍の試し読みが存在すれば true 。 */
        @field:Json(name = "has_sample")
        var hasSample: Boolean = false,

        @field:Json(name = "prev_content_id")
        var prevContentId: ContentId? = null

) : ContentItem {
  /**
   * Starts false, so a new instance never counts as ready. Because it is a var, it can be switched
   * once the book can actually be opened.
   */
  override var isReady = false
}
