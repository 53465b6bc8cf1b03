/*
 * Fetches end-page data for a page range and turns Retrofit's callback into a jdeferred promise.
 * fetchRange returns that promise before the call finishes.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.publus.epub.request.PageRangeRequest
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * [PageRangeRequest] 인터페이스의 Retrofit 구현체.
 *
 * @property api Retrofit service
 */
class EndPageRepository(private val api: ApiProvider<EndPageApiService>) : PageRangeRequest {

    /**
     * 제공된 api 인스턴스[ApiProvider]를 사용하여 엔드 페이지 정보 API 를 호출한다.
     */
    override fun fetchRange(startPage: Long, endPage: Long): Promise<EndPageResponse, EbookException, Unit> {
        val deferred = DeferredObject<EndPageResponse, EbookException, Unit>()
        // startPage and endPage are passed to the service unchanged, and no ordering or range
        // check happens here.
        val call = api.service.getDataEndPage(startPage, endPage)
        call.enqueue(EndPageCallback(deferred))
        return deferred.promise()
    }

    private class EndPageCallback(private val deferred: DeferredObject<EndPageResponse, EbookException, Unit>) : Callback<EndPageResponse> {

        override fun onResponse(call: Call<EndPageResponse>, response: Response<EndPageResponse>) {
            // The body's own status must be 200 as well as the HTTP code being 2xx. For example,
            // HTTP 200 with status 404 is rejected with the fixed message, just like any HTTP
            // error.
            if (response.isSuccessful && response.body()!!.status == 200) {
                deferred.resolve(response.body())
            } else {
                deferred.reject(EbookException("Get endpage failed"))
            }
        }

        override fun onFailure(call: Call<EndPageResponse>, t: Throwable) {
            // Network and conversion failures are rejected with the exception's message, which may
            // be null.
            deferred.reject(EbookException(t.message))
        }

    }

}
