/*
 * Moshi-decoded response that holds the optional list of video reward info entries; the list stays
 * null when the JSON omits it.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

data class InforResponse(
        @field:Json(name = "video_reward_infos") var videoRewardInfors: List<VideoRewardInfor>? = null
)
