package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json
import java.util.Date

/**
 * Only remainingReward is readable, and it stays null if the server omits it.
 */
data class VideoRewardResponse (
    @field:Json(name = "server_time") private var server_time: Date? = null,
    @field:Json(name = "level_up") private var level_up: Boolean = false,
    @field:Json(name = "remaining_reward") var remainingReward: Int? = null
)
