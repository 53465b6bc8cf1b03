/*
 * Retrofit endpoint that fetches advertisement areas, returned inside the shared AdsResponse
 * envelope.
 */
package com.talbeza.android.publus.epub.api

import retrofit2.Call
import retrofit2.http.GET

interface AdvertisementApiService {
    @GET("/api/v1/advertisement_areas")
    fun getAdvertisementAreas(): Call<AdsResponse<AdvertisementResponse>>
}
