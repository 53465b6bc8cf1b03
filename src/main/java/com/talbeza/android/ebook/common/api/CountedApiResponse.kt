package com.talbeza.android.ebook.common.api

import com.squareup.moshi.Json
import java.util.Date

/**
 * a response body
 *
 * @param [response] response data
 * @param [count] the number of items
 * @param [serverTime] the time on the API Server
 */
data class CountedApiResponse<T : Any>(
    @field:Json(name = "response") var response: T? = null,
    @field:Json(name = "count") var count: Int = 0,
    @field:Json(name = "server_time") var serverTime: Date? = null
)
