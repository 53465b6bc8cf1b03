package com.talbeza.android.ebook.bookshelf.model

import com.squareup.moshi.Json
import java.util.Date

/** 書籍が属するシリーズ。 */
data class Series(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "short_name") val shortName: String?,
    @Json(name = "kana") val kana: String?,
    @Json(name = "thumbnail_url") val thumbnailUrl: UrlString?,
    @Json(name = "thumbnail_updated_at") val thumbnailUpdatedAt: Date?
)
