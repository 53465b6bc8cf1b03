/*
 * Moshi model of the end-page reply that maps snake_case JSON keys onto properties through field
 * annotations. The end-page repository compares only status with 200 and passes the rest of the
 * object on unchanged.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

class EndPageResponse {

    @field:Json(name = "status")
    var status: Int = 0

    @field:Json(name = "message")
    var message: String? = null

    @field:Json(name = "series_commentable")
    var seriesCommentable: Int = 0

    @field:Json(name = "last_read_product_url")
    var lastReadProductUrl: String? = null

    @field:Json(name = "series_title")
    var seriesTitle: String? = null

    @field:Json(name = "series_thumbnail_url")
    var seriesThumbnailUrl: String? = null

    @field:Json(name = "creator_tip_urls")
    var creatorTipUrls: List<CreatorTip>? = null

    @field:Json(name = "categories")
    var categories: List<String>? = null
}
