/*
 * Retrofit form POST that sends the mode, reward and video_reward_type fields; adType fills the
 * last one, and the reply is parsed into VideoRewardResponse.
 */
package com.talbeza.android.publus.epub.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoRewardApiService {
    @POST("/api/v1/me/reward")
    @FormUrlEncoded
    fun markAsWatched(
            @Field("mode") mode: String,
            @Field("reward") reward: Int,
            @Field("video_reward_type") adType: String): Call<VideoRewardResponse>
}
