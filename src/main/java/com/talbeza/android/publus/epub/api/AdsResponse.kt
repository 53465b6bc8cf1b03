/*
 * Generic envelope that Moshi fills from a JSON reply; only the wrapped response payload has a
 * public accessor.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json
import java.util.Date

data class AdsResponse<T> (
    @field:Json(name = "server_time") private var server_time: Date? = null,
    @field:Json(name = "latest_version") private var latestVersion: String? = null,
    @field:Json(name = "response") var response: T? = null
)
