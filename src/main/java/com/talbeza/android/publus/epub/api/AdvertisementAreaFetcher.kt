/*
 * Starts an asynchronous advertisement-area request through the provider's Retrofit service and
 * returns a promise that AdvertisementAreaCallback settles when the call completes.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.publus.epub.request.BookInfoRequest
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

class AdvertisementAreaFetcher(apiProvider: ApiProvider<out AdvertisementApiService>) : BookInfoRequest {
    private val apiProvider: ApiProvider<out AdvertisementApiService>

    init {
        this.apiProvider = apiProvider
    }

    override fun load(): Promise<AdvertisementResponse, EbookException, Unit> {
        val deferred = DeferredObject<AdvertisementResponse, EbookException, Unit>()
        // enqueue returns immediately, and each load call issues a new request.
        apiProvider.service.getAdvertisementAreas().enqueue(AdvertisementAreaCallback(deferred))
        // The promise is returned before the reply arrives, so callers attach done and fail
        // handlers to see the outcome.
        return deferred
    }
}
