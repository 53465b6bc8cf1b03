/*
 * Declares the single Retrofit endpoint that fetches a content license. The formats list is sent
 * as repeated content_file_formats[] query parameters.
 */
package com.talbeza.android.ebook.content.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentApiService {
    @GET("api/v1/me/content/{id}/license/{type}")
    fun getContentLicense(
            @Path("id") contentId: Long,
            @Path("type") type: String,
            @Query("content_file_formats[]") contentFileFormats: List<String>
    ): Call<LicenseResponse>
}
