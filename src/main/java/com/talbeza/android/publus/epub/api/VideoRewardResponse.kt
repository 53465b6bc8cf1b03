package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json
import java.util.Date

/**
 * Only remaining_reward is readable, and it stays null if the server omits it.
 */
data class VideoRewardResponse (
    @Json(name = "server_time") private var server_time: Date? = null,
    @Json(name = "level_up") private var level_up: Boolean = false,
    @Json(name = "remaining_reward") var remaining_reward: Int? = null
)
