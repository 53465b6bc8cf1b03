/*
 * Reports to the server that a reward video was watched and returns the outcome as a jdeferred
 * promise. lookup passes the advertisement id, client version and trigger type to the service's
 * markAsWatched call, enqueues it, and returns at once. MarkAsWatchedCallback later resolves or
 * rejects the same deferred when Retrofit answers.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.publus.epub.request.LookupRequest
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoRewardRepository(private val apiProvider: ApiProvider<out VideoRewardApiService>) : LookupRequest {

    override fun lookup(
            advertisementId: String,
            maxClientVersion: Int,
            triggerType: String
    ): Promise<VideoRewardResponse, EbookException, Unit> {
        val deferred: DeferredObject<VideoRewardResponse, EbookException, Unit> = DeferredObject()

        apiProvider.service
                .markAsWatched(
                        advertisementId,
                        maxClientVersion,
                        triggerType
                )
                .enqueue(MarkAsWatchedCallback(deferred))
        return deferred.promise()
    }

    internal class MarkAsWatchedCallback(private val deferred: DeferredObject<VideoRewardResponse, EbookException, Unit>) : Callback<VideoRewardResponse> {
        override fun onResponse(call: Call<VideoRewardResponse>, response: Response<VideoRewardResponse>) {
            // A 2xx status resolves with the decoded body. Any other status rejects with a fixed
            // message, and the error body is not read.
            if (response.isSuccessful) {
                deferred.resolve(response.body())
            } else {
                deferred.reject(EbookException("Mask as watched video reward failed"))
            }
        }

        override fun onFailure(call: Call<VideoRewardResponse>, t: Throwable) {
            // Network and conversion errors land here, and the rejection carries the throwable's
            // message, which may be null.
            deferred.reject(EbookException(t.message))
        }
    }
}
