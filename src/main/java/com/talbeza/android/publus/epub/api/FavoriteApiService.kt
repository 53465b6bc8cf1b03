/*
 * Reads and updates a series' favorite flag at one path, and both calls answer with
 * FavoriteStateResponse.
 */
package com.talbeza.android.publus.epub.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.Part
import retrofit2.http.Path

interface FavoriteApiService {
    @GET("/api/v1/me/series/{seriesid}/favorite")
    fun getFavoriteState(
            @Path("seriesid") seriesId: Long
    ): Call<FavoriteStateResponse>

    /**
     * A non-RequestBody part goes through the configured converter, so the Boolean is not sent as
     * plain form text.
     */
    @Multipart
    @PATCH("/api/v1/me/series/{seriesid}/favorite")
    fun changeFavoriteState(
            @Path("seriesid") seriesId: Long,
            @Part("favorite_status") favoriteStatus: Boolean
    ): Call<FavoriteStateResponse>
}
