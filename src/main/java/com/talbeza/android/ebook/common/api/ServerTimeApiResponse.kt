package com.talbeza.android.ebook.common.api

import com.squareup.moshi.Json
import java.util.Date

/**
 * a response body
 *
 * @param [serverTime] the time on the API Server
 */
data class ServerTimeApiResponse(@field:Json(name = "server_time") var serverTime: Date? = null)
