package com.talbeza.android.ebook.cashier.entity

import com.squareup.moshi.Json

/**
 * サーバへ問い合わせた商品情報です.
 * 現在は商品id のみを保持しています.
 */
data class CoinProduct(
        @field:Json(name = "id")
        val id: String?,
)
