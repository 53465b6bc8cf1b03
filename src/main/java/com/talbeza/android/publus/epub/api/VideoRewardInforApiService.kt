/*
 * Retrofit GET for reward info, returned inside the VideoRewardInforResponse envelope.
 */
package com.talbeza.android.publus.epub.api

import retrofit2.Call
import retrofit2.http.GET

interface VideoRewardInforApiService {
    @GET("/api/v1/me/reward/info")
    fun getVideoRewardInfors(): Call<VideoRewardInforResponse<InforResponse>>
}
