package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json
import java.util.Date

/**
 * Generic Moshi envelope with the same fields as AdsResponse; only response is public, while the
 * version and server time stay private.
 */
data class VideoRewardInforResponse<T> (
        @field:Json(name = "latest_version") private var latestVersion: String? = null,
        @field:Json(name = "server_time") private var server_time: Date? = null,
        @field:Json(name = "response") var response: T? = null)
