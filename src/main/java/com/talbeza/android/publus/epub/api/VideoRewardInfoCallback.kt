/*
 * Settles a jdeferred promise from a Retrofit reward-info call: success resolves it with the whole
 * envelope, while failures and non-2xx replies reject it with an EbookException.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoRewardInfoCallback(private val deferred: DeferredObject<VideoRewardInforResponse<InforResponse>, EbookException, Unit>)
    : Callback<VideoRewardInforResponse<InforResponse>> {

    override fun onResponse(call: Call<VideoRewardInforResponse<InforResponse>>, response: Response<VideoRewardInforResponse<InforResponse>>) {
        if (response.isSuccessful) {
            // Unlike AdvertisementAreaCallback, this does not unwrap the envelope, so callers read
            // response themselves; a missing body resolves as null.
            deferred.resolve(response.body())
        } else {
            deferred.reject(EbookException("Get video reward infor failed"))
        }
    }

    override fun onFailure(call: Call<VideoRewardInforResponse<InforResponse>>, error: Throwable) {
        deferred.reject(EbookException(error.message))
    }
}
