/*
 * Requests coin information asynchronously and turns Retrofit's callback into a jdeferred promise.
 * load enqueues the call and returns the promise at once, and CoinCallback later resolves or
 * rejects it.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.publus.epub.request.ChapterRequest
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * [ChapterRequest] 인터페이스의 Retrofit 구현체.
 *
 * @property api Retrofit service
 */
class CoinRepository(private val api: ApiProvider<CoinApiService>) : ChapterRequest {

    /**
     * 제공된 api 인스턴스[ApiProvider]를 사용하여 코인 정보 API 를 호출한다.
     */
    override fun load(): Promise<CoinResponse, EbookException, Unit> {
        val deferred = DeferredObject<CoinResponse, EbookException, Unit>()
        val call = api.service.getCoin()
        call.enqueue(CoinCallback(deferred))
        return deferred.promise()
    }

    private class CoinCallback(private val deferred: DeferredObject<CoinResponse, EbookException, Unit>) : Callback<CoinResponse> {

        override fun onResponse(call: Call<CoinResponse>, response: Response<CoinResponse>) {
            // Success needs both a 2xx HTTP code and the body's success flag. A 2xx reply with
            // success false is rejected with the same fixed message as an HTTP error.
            if (response.isSuccessful && response.body()!!.success) {
                deferred.resolve(response.body())
            } else {
                deferred.reject(EbookException("Get coin failed"))
            }
        }

        override fun onFailure(call: Call<CoinResponse>, t: Throwable) {
            // Transport and conversion errors arrive here, and the exception message may be null.
            deferred.reject(EbookException(t.message))
        }

    }
}
