/*
 * Favorite reply model shared by the read and change callbacks in FavoriteRepository.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

data class FavoriteStateResponse (
        @field:Json(name = "status")
        var status: Int = 0,

        @field:Json(name = "favorite_status")
        var favoriteStatus: Boolean = false)
