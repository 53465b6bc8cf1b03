package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

/**
 * 코인 정보 API 의 응답.
 *
 * @property success API 호출 성공 여부
 * @property data 코인 정보
 */
data class CoinResponse(
    @field:Json(name = "success")
    var success: Boolean = false,

    @field:Json(name = "data")
    var data: Coin? = null)
