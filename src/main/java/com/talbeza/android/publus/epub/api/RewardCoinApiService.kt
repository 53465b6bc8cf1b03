/*
 * Retrofit PUT with no body parameters; its reply is parsed into RewardCoin.
 */
package com.talbeza.android.publus.epub.api

import retrofit2.Call
import retrofit2.http.PUT

interface RewardCoinApiService {
    @PUT("api/v1/me/reward/coin")
    fun rewardCoin(): Call<RewardCoin>
}
