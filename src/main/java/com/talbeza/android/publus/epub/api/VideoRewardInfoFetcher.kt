/*
 * Issues the reward-info request asynchronously and returns a promise that VideoRewardInfoCallback
 * resolves or rejects once Retrofit finishes. Each load call starts a new request.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.publus.epub.request.BookListRequest
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

class VideoRewardInfoFetcher(apiProvider: ApiProvider<out VideoRewardInforApiService>)
    : BookListRequest {
    private val apiProvider: ApiProvider<out VideoRewardInforApiService>

    init {
        this.apiProvider = apiProvider
    }

    override fun load(): Promise<VideoRewardInforResponse<InforResponse>, EbookException, Unit> {
        val deferred = DeferredObject<VideoRewardInforResponse<InforResponse>, EbookException, Unit>()
        val call = apiProvider.service.getVideoRewardInfors()
        val callback = VideoRewardInfoCallback(deferred)
        // The call is enqueued asynchronously, and on Android Retrofit delivers the callback on
        // the main thread by default.
        call.enqueue(callback)
        return deferred
    }
}
