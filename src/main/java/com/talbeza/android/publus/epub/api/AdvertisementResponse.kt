/*
 * Payload inside AdsResponse for advertisements: ad areas plus reward videos, each null when
 * absent.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

data class AdvertisementResponse (
    @field:Json(name = "advertisement_areas") var advertisementAreas: List<AdvertisementArea>? = null,
    @field:Json(name = "reward_videos") var rewardVideos: List<RewardVideo>? = null
)
