/*
 * Fetches Play Store details for "inapp" product IDs and wraps each entry as a CoinProductDetail.
 * An empty ID list resolves at once without binding to billing. Otherwise connect's promise is
 * piped through a DonePipe: on the thread that waited for the service, the pipe queries SKU
 * details and returns a deferred that is already resolved or rejected.
 */
package com.talbeza.android.ebook.cashier.iab

import android.content.Context
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.cashier.iab.billing.IabSkuQuery
import com.talbeza.android.ebook.cashier.source.ProductIdLookup
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.Either
import com.android.vending.billing.IInAppBillingService
import org.jdeferred.Deferred
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * コイン商品の一覧をGoogle Play Storeから取得するクラス
 */
class InAppProductFetcher(private val context: Context): ProductIdLookup {
    private val tag = javaClass.simpleName

    companion object {
        /**
         * Returns a new, unsettled DeferredObject; the name does not fix the outcome, because
         * callers both resolve and reject it.
         */
        fun <T1, T2, T3> successDeferred(): Deferred<List<T1>, T2, T3> = DeferredObject()
    }

    override fun fetchProductsByIds(ids: List<String>): Promise<List<CoinProductDetail>, EbookException, Unit> {
        // Skips the service connection and the SKU query when there is nothing to look up.
        if (ids.isEmpty()) {
            val deferred = DeferredObject<List<CoinProductDetail>, EbookException, Unit>()
            deferred.resolve(emptyList())
            return deferred.promise()
        }
        // The returned promise follows the deferred that the pipe returns. A
        // BillingUnavailableException from connect passes straight through as the rejection, since
        // it extends EbookException.
        return IabServiceConnection.connect(context).then(DonePipe<IInAppBillingService, List<CoinProductDetail>, EbookException, Unit> { service ->
            when (val skuResult = IabSkuQuery(service, context).getSkuDetails("inapp", ids)) {
                is Either.Left -> {
                    // A Left carries the query's response code, so a Left of 7 rejects with the
                    // message "response code: 7".
                    successDeferred<CoinProductDetail, EbookException, Unit>().reject(EbookException("response code: ${skuResult.value}"))
                }
                is Either.Right -> {
                    val coinProducts = skuResult.value.map { CoinProductDetail(it) }
                    successDeferred<CoinProductDetail, EbookException, Unit>().resolve(coinProducts)
                }
            }
        })
    }
}
