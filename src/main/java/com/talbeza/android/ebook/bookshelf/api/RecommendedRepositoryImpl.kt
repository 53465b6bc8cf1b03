/*
 * Loads recommended contents for a series from the bookshelf API and delivers them through a
 * jdeferred promise. findItems enqueues one call and returns the deferred at once. On success the
 * callback records the response's serverTime in the SyncTimeStore before resolving with the list
 * exactly as Moshi decoded it. On error it maps the status code to the same exception types the
 * content repository uses, and transport failures are wrapped in EbookException.
 */
package com.talbeza.android.ebook.bookshelf.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.model.RecommendedContent
import com.talbeza.android.ebook.bookshelf.repository.ItemListRepository
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.ebook.common.SimpleFailureException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.common.api.ApiErrorHelper
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.ebook.common.api.CountedApiResponse
import com.talbeza.android.ebook.common.sync.SyncTimeStore
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.HttpURLConnection.HTTP_UNAVAILABLE

@VisibleForTesting
internal class RecommendedRepositoryImpl(
        private val serviceProvider: ApiProvider<BookshelfApiService>,
        private val clock: SyncTimeStore
) : ItemListRepository{
    /**
     * Resolves with RecommendedContent items straight from the response; unlike the content
     * repository, no per-item conversion is done.
     */
    override fun findItems(seriesId:Long): Promise<List<RecommendedContent>, EbookException, Unit> {
        val deferred = DeferredObject<List<RecommendedContent>, EbookException, Unit>()

        serviceProvider.service
                .getRecommended(seriesId)
                .enqueue(object : Callback<CountedApiResponse<RecommendedResponse>> {
                    override fun onResponse(
                            call: Call<CountedApiResponse<RecommendedResponse>>,
                            response: Response<CountedApiResponse<RecommendedResponse>>) {
                        if (response.isSuccessful) {
                            val res = response.body()!!
                            try {
                                // The server time is stored before resolving, and the return after
                                // reject keeps the deferred from being settled twice, which
                                // jdeferred rejects with IllegalStateException.
                                clock.setLastServerTime(res.serverTime)
                            } catch (e: EbookException) {
                                deferred.reject(e)
                                return
                            }

                            // Taken as decoded; a null contents list or response object fails the
                            // non-null assertion inside this callback.
                            val recommended = res.response!!.contents!!
                            deferred.resolve(recommended)

                        } else {
                            // 401 and 403 give SimpleMessageException, 503 gives
                            // MaintenanceException, ApiErrorHelper.unprocessableCode gives
                            // SimpleFailureException, and any other code gives a plain
                            // EbookException, each with the message ApiErrorHelper reads from the
                            // error body.
                            val message = ApiErrorHelper.errorMessage(response, serviceProvider.errorJsonAdapter)

                            deferred.reject(when (response.code()) {
                                HTTP_UNAUTHORIZED -> SimpleMessageException(message)
                                HTTP_FORBIDDEN -> SimpleMessageException(message)
                                HTTP_UNAVAILABLE -> MaintenanceException(message)
                                ApiErrorHelper.unprocessableCode -> SimpleFailureException(message)
                                else -> EbookException(message)
                            })
                        }
                    }

                    override fun onFailure(call: Call<CountedApiResponse<RecommendedResponse>>, t: Throwable) {
                        // Every transport failure is wrapped in a new EbookException, even one
                        // that already is an EbookException.
                        deferred.reject(EbookException(t))
                    }
                })
        return deferred
    }



}
