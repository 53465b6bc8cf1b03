/*
 * Fetches the reward-coin state from the server asynchronously and exposes the result as a
 * jdeferred promise. load() creates a DeferredObject, enqueues the Retrofit call from the
 * provider's service, and returns the promise right away. RewardCoinCallback later settles that
 * same deferred. It resolves with the decoded body when the HTTP status is 2xx. It rejects with an
 * EbookException on any other status or on a transport failure.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.publus.epub.request.SettingsRequest
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RewardCoinRepository(private val apiProvider: ApiProvider<out RewardCoinApiService>) : SettingsRequest {
    override fun load(): Promise<RewardCoin, EbookException, Unit> {
        val deferred: DeferredObject<RewardCoin, EbookException, Unit> =
            DeferredObject<RewardCoin, EbookException, Unit>()
        apiProvider.service.rewardCoin().enqueue(RewardCoinCallback(deferred))
        return deferred.promise()
    }

    internal class RewardCoinCallback(private val deferred: DeferredObject<RewardCoin, EbookException, Unit>) :
        Callback<RewardCoin> {
        override fun onResponse(call: Call<RewardCoin>, response: Response<RewardCoin>) {
            // Any non-2xx status rejects with a fixed message, and the server's error body is not
            // read.
            if (response.isSuccessful) {
                deferred.resolve(response.body())
            } else {
                deferred.reject(EbookException("Reward coin failed"))
            }
        }

        override fun onFailure(call: Call<RewardCoin>, t: Throwable) {
            // Network and response-conversion errors arrive here, and the rejection carries the
            // throwable's message, which may be null.
            deferred.reject(EbookException(t.message))
        }
    }

}
