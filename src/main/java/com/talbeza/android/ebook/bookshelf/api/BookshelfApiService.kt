/*
 * Declares the Retrofit endpoints for the signed-in user's bookshelf: a page of contents, a
 * reading-state update, recommendations for a series, and a lookup of contents by id. Each method
 * returns a Call that the repositories enqueue, and every response wrapper carries a serverTime
 * next to its payload.
 */
package com.talbeza.android.ebook.bookshelf.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.api.CountedApiResponse
import com.talbeza.android.ebook.common.api.PaginatedApiResponse
import com.talbeza.android.ebook.common.api.ServerTimeApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

@VisibleForTesting
internal interface BookshelfApiService {
    @GET("api/v1/me/contents")
    fun getContents(
            @Query("head_id") headId: Long,
            @Query("per_time") perTime: Int)
            : Call<PaginatedApiResponse<ContentsResponse>>

    /**
     * The content id goes both in the path and as the form field id; last_opened_position and
     * last_read_at are marked encoded, so Retrofit sends those strings without percent-encoding
     * them.
     */
    @FormUrlEncoded
    @PATCH("api/v1/me/content/{id}/reading_state")
    fun patchContent(
            @Path("id") contentId: Long,
            @Field("id") patchContentId: Long,
            @Field("reading_progress_status") readingProgressStatus: Int,
            @Field("last_opened_position", encoded = true) lastOpenedPosition: String,
            @Field("last_read_at", encoded = true) lastReadAt: String,
            @Field("cheer_times") cheerTimes: Int)
            : Call<ServerTimeApiResponse>

    @GET("api/v1/me/series/{id}/recommended")
    fun getRecommended(
            @Path("id") seriesId:Long
    ): Call<CountedApiResponse<RecommendedResponse>>

    /**
     * Retrofit repeats content_id[] once per list element, so ids 1 and 2 become
     * content_id[]=1&content_id[]=2.
     */
    @GET("api/v1/me/contents/target")
    fun getContentsById(@Query("content_id[]") contentIds:List<Long>
    ): Call<CountedApiResponse<ContentsResponse>>

}
