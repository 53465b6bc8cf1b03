package com.talbeza.android.ebook.cashier.entity

import com.squareup.moshi.Json
import java.util.Date

/**
 * サーバへの購入情報の登録に成功したとき, 以下のような形式のJSONオブジェクトが返ってくる想定です.
 *
 * [例]
 * <pre>
 * {
 * "server_time":"2018-03-22T08:33:55+09:00",
 * "products":[
 *   {"id":"android.test.purchased"}
 * ]
 * }
 * </pre>
 */
data class BookReceiptResponse(
    @field:Json(name = "server_time")
    var serverTime: Date? = null,

    @field:Json(name = "products")
    var products: MutableList<BookProduct>? = null
)
