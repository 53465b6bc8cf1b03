package com.talbeza.android.ebook.bookshelf.model

import com.squareup.moshi.Json

/**
 * 書籍のページ間に表示される広告。
 */
data class Advertisement(
        @field:Json(name = "ID") var id: String? = null,
        @field:Json(name = "afterPage") var afterPage: Int = 0,
        @field:Json(name = "X1-AdID") var adID: String? = null,
        @field:Json(name = "X1-AdType") var adType: Int = 0
)
