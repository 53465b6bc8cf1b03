/*
 * Holds the list of ads placed between a book's pages, read from JSON by Moshi.
 */
package com.talbeza.android.ebook.bookshelf.model

import com.squareup.moshi.Json

/** [Advertisement] が配置されている一覧。 */
data class AdvertisementDeployment(
        @field:Json(name = "version") private var version: Int = 0,
        @field:Json(name = "advertisements") var advertisements: List<Advertisement>? = null
) {

    companion object
}
