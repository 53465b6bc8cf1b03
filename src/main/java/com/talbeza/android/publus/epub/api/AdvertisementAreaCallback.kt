/*
 * Bridges a Retrofit callback to a jdeferred promise: a successful HTTP reply resolves it with the
 * unwrapped payload, and anything else rejects it with an EbookException.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdvertisementAreaCallback(private val deferred: DeferredObject<AdvertisementResponse, EbookException, Unit>)
    : Callback<AdsResponse<AdvertisementResponse>> {

    override fun onResponse(call: Call<AdsResponse<AdvertisementResponse>>, response: Response<AdsResponse<AdvertisementResponse>>) {
        if (response.isSuccessful) {
            deferred.resolve(response.body()!!.response)
        } else {
            // This branch covers non-2xx replies; the status code and error body are not passed
            // on.
            deferred.reject(EbookException("getAdvertisementAreas failed"))
        }
    }

    override fun onFailure(call: Call<AdsResponse<AdvertisementResponse>>, error: Throwable) {
        // This branch covers network or conversion failures; the exception message may be null.
        deferred.reject(EbookException(error.message))
    }
}
