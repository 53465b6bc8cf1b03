/*
 * Reads and changes a book's favorite state on the server. Each method enqueues a Retrofit call
 * and returns a jdeferred promise that its callback settles later. Both calls share one response
 * model, but the callbacks resolve differently: the read passes on the server's flag, while the
 * change passes on the value that was requested.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.publus.epub.request.BookmarkRequest
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavoriteRepository (private val api: ApiProvider<FavoriteApiService>) : BookmarkRequest {

    /**
     * For example, setBookmarked(42, true) resolves with true whenever the reply has a 2xx HTTP
     * code and status 200, even if that reply's favorite_status is false.
     */
    override fun setBookmarked(bookId: Long, isFavorite: Boolean): Promise<Boolean, EbookException, Unit> {
        val deferred = DeferredObject<Boolean, EbookException, Unit>()
        val call = api.service.changeFavoriteState(bookId, isFavorite)
        call.enqueue(FavoriteChangeCallback(deferred, isFavorite))
        return deferred.promise()
    }

    override fun isBookmarked(bookId: Long): Promise<Boolean, EbookException, Unit> {
        val deferred = DeferredObject<Boolean, EbookException, Unit>()
        val call = api.service.getFavoriteState(bookId)
        call.enqueue(FavoriteStateCallback(deferred))
        return deferred.promise()
    }

    private class FavoriteStateCallback(private val deferred: DeferredObject<Boolean, EbookException, Unit>) : Callback<FavoriteStateResponse> {

        override fun onResponse(call: Call<FavoriteStateResponse>, response: Response<FavoriteStateResponse>) {
            if (response.isSuccessful && response.body()!!.status == 200) {
                // Resolves with the server's favorite_status flag, but only after both the HTTP
                // and body status checks pass.
                deferred.resolve(response.body()!!.favoriteStatus)
            } else {
                deferred.reject(EbookException("Get favorite status failed"))
            }
        }

        override fun onFailure(call: Call<FavoriteStateResponse>, t: Throwable) {
            deferred.reject(EbookException(t.message))
        }

    }

    private class FavoriteChangeCallback(private val deferred: DeferredObject<Boolean, EbookException, Unit>, private val isFavorite: Boolean) : Callback<FavoriteStateResponse> {

        override fun onResponse(call: Call<FavoriteStateResponse>, response: Response<FavoriteStateResponse>) {
            // favoriteStatus in the body is ignored here, and the flag captured at construction is
            // returned instead.
            if (response.isSuccessful && response.body()!!.status == 200) {
                deferred.resolve(isFavorite)
            } else {
                deferred.reject(EbookException("Change favorite status failed"))
            }
        }

        override fun onFailure(call: Call<FavoriteStateResponse>, t: Throwable) {
            // Network and conversion failures are rejected with the exception's message, which may
            // be null.
            deferred.reject(EbookException(t.message))
        }

    }
}
