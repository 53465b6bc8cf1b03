/*
 * Moshi model of per-trigger video reward info. It holds how many rewards remain (0 if omitted)
 * and two URLs, which stay null when absent.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

data class VideoRewardInfor(
        @field:Json(name = "trigger_type") var triggerType: String? = null,
        @field:Json(name = "remaining_reward") var remainingReward: Int = 0,
        @field:Json(name = "reward_video_medal_acquisition_url") var medalAcquisitionUrl: String? = null,
        @field:Json(name = "reward_video_view_limitation_url") var viewLimitationUrl: String? = null
)
