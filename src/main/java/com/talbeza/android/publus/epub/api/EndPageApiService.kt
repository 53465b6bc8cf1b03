/*
 * Retrofit endpoint for series end-page data: the series id fills the path, and content_id goes in
 * the query string.
 */
package com.talbeza.android.publus.epub.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EndPageApiService {
    @GET("/api4js/series/{series_id}/endpage")
    fun getDataEndPage(
            @Path("series_id") seriesId: Long?,
            @Query("content_id") contentId: Long
    ): Call<EndPageResponse>
}
