/*
 * Moshi model of a reward-coin reply. Fields absent from the JSON keep these defaults, for example
 * success false and remainingReward 0, and server_time is readable only inside this class.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json
import java.util.Date

data class RewardCoin(
    @field:Json(name = "server_time") private var server_time: Date? = null,
    @field:Json(name = "success") var success: Boolean = false,
    @field:Json(name = "remaining_reward") var remainingReward: Int = 0
)
