/*
 * Coin GET with a path that has no leading slash, so it resolves under the base URL's path; it
 * also sends an X-Requested-With header.
 */
package com.talbeza.android.publus.epub.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface CoinApiService {
    @GET("api/v1/me/coin")
    @Headers("X-Requested-With:XMLHttpRequest")
    fun getCoin(): Call<CoinResponse>
}
