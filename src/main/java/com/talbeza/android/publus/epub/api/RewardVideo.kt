/*
 * Moshi model of one reward video entry. maxClientVersion defaults to 0, while remaining stays
 * null when the JSON omits remaining_reward.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

data class RewardVideo(
        @field:Json(name = "advertisement_id") var advertisementId: String? = null,
        @field:Json(name = "trigger_type") var triggerType: String? = null,
        @field:Json(name = "max_client_version") var maxClientVersion: Int = 0,
        @field:Json(name = "remaining_reward") var remaining: Int? = null
)
