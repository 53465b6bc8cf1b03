/*
 * Fetches the coin product list from the cashier web API and returns it as a jdeferred Promise,
 * implementing CoinProductStore. On a 2xx response it first stores the server time in
 * SyncTimeStore, then resolves with the products and the response count. Non-2xx responses are
 * turned into exception types by status code. Replacing products cannot be done through this
 * source, so that call always rejects.
 */
package com.talbeza.android.ebook.cashier.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.cashier.entity.CoinProduct
import com.talbeza.android.ebook.cashier.source.CoinProductStore
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.ebook.common.SimpleFailureException
import com.talbeza.android.ebook.common.api.ApiErrorHelper
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.ebook.common.api.CountedApiResponse
import com.talbeza.android.ebook.common.model.CountedEntities
import com.talbeza.android.ebook.common.sync.SyncTimeStore
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * WebAPIからコイン商品を取得する
 */
@VisibleForTesting
class ApiCoinProductSource(private val service: ApiProvider<CashierApiService>,
                           private val timeSync: SyncTimeStore)
       : CoinProductStore {

    /**
     * WebAPIから、コイン商品の一覧を取得する
     */
    override fun fetchCoinProducts():
            Promise<CountedEntities<CoinProduct>, EbookException, Unit> {
        // The deferred is returned at once and settled later from the Retrofit callback, or
        // settled right here if enqueueing throws.
        val deferred = DeferredObject<CountedEntities<CoinProduct>, EbookException, Unit>()

        // Only exceptions thrown synchronously while getting the service or enqueueing are caught
        // here; errors that come later reach the deferred through onResponse or onFailure.
        try {
            service.service.getProducts().enqueue(object : Callback<CountedApiResponse<CoinProductResponse>> {

                override fun onResponse(call: Call<CountedApiResponse<CoinProductResponse>>, r: Response<CountedApiResponse<CoinProductResponse>>) {
                    if (r.isSuccessful) {
                        // HTTP Status Codeが2xxの場合
                        try {
                            // The server time is stored before resolving, so an EbookException
                            // from the store rejects the promise and no products are delivered.
                            timeSync.setLastServerTime(r.body()!!.serverTime)
                            val products = r.body()!!.response!!.coinProducts!!.toList()
                            deferred.resolve(CountedEntities(products, r.body()!!.count))
                        } catch (e: EbookException) {
                            deferred.reject(e)
                        }
                    } else {
                        // HTTP Status Codeが2xx以外の場合
                        val message = ApiErrorHelper.errorMessage(r, service.errorJsonAdapter)
                        // For example, a 503 becomes MaintenanceException, the helper's
                        // unprocessable code becomes SimpleFailureException, and any other status
                        // such as 404 becomes a plain EbookException, each carrying the parsed
                        // error message.
                        deferred.reject(when(r.code()) {
                            ApiErrorHelper.unprocessableCode ->
                                SimpleFailureException(message)
                            503 -> MaintenanceException(message)
                            else -> EbookException(message)
                        })
                    }
                }

                override fun onFailure(call: Call<CountedApiResponse<CoinProductResponse>>, t: Throwable) {
                    // Transport or decoding failures reported by Retrofit are wrapped in an
                    // EbookException with the throwable as its cause.
                    deferred.reject(EbookException(t))
                }
            })
        } catch (e: Exception) {
            // An EbookException found as the cause is unwrapped into a rejection; any other
            // exception propagates to the caller of fetchCoinProducts.
            if (e.cause is EbookException) {
                deferred.reject(e.cause as EbookException)
            } else {
                throw e
            }
        }

        return deferred
    }

    /**
     * WebAPIで、コイン商品を更新することはできない
     */
    override fun replaceCoinProducts(products: List<CoinProduct>):
            Promise<Unit, EbookException, Unit> {
        val deferred = DeferredObject<Unit, EbookException, Unit>()
        // The deferred is rejected before it is returned, so done callbacks never run and fail
        // callbacks run as soon as they are attached.
        deferred.reject(EbookException(UnsupportedOperationException("Web API cannot replace coin products.")))
        return deferred
    }
}
