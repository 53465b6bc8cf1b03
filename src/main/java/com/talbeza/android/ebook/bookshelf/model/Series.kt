package com.talbeza.android.ebook.bookshelf.model

import com.squareup.moshi.Json
import java.util.Date

/** 書籍が属するシリーズ。 */
data class Series(
    @field:Json(name = "id") val id: Long,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "short_name") val shortName: String?,
    @field:Json(name = "kana") val kana: String?,
    @field:Json(name = "thumbnail_url") val thumbnailUrl: UrlString?,
    @field:Json(name = "thumbnail_updated_at") val thumbnailUpdatedAt: Date?
)
