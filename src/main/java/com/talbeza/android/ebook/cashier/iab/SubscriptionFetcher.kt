/*
 * Reads "subs" product details and "subs" purchases from Google Play through the shared
 * IabServiceConnection. fetchProductsByIds works like the in-app fetcher but maps each entry to a
 * BookProductDetail. fetchCoinProducts queries purchases instead of SKUs. Both methods pipe
 * connect's promise through a DonePipe and return a deferred that is already settled, so a
 * billing-unavailable rejection reaches the caller unchanged.
 */
package com.talbeza.android.ebook.cashier.iab

import android.content.Context
import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.cashier.entity.BookReceipt
import com.talbeza.android.ebook.cashier.iab.billing.IabPurchaseQuery
import com.talbeza.android.ebook.cashier.iab.billing.IabSkuQuery
import com.talbeza.android.ebook.cashier.source.CoinProductSource
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.Either
import com.android.vending.billing.IInAppBillingService
import org.jdeferred.Deferred
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * 購読型書籍の情報を取得するクラス
 */
class SubscriptionFetcher(private val context: Context) : CoinProductSource {
    private val tag = javaClass.simpleName

    companion object {
        fun <T1, T2, T3> successDeferred(): Deferred<List<T1>, T2, T3> = DeferredObject()
        /**
         * Has the same body as successDeferred; both helpers are used for resolving and for
         * rejecting.
         */
        fun <T1, T2, T3> failureDeferred(): Deferred<List<T1>, T2, T3> = DeferredObject()
    }

    override fun fetchProductsByIds(ids: List<String>): Promise<List<BookProductDetail>, EbookException, Unit> {
        // With no IDs, the call resolves to an empty list and never binds to the billing service.
        if (ids.isEmpty()) {
            val deferred = DeferredObject<List<BookProductDetail>, EbookException, Unit>()
            deferred.resolve(emptyList())
            return deferred.promise()
        }
        return IabServiceConnection.connect(context).then(DonePipe<IInAppBillingService, List<BookProductDetail>, EbookException, Unit> { service ->
            when (val skuResult = IabSkuQuery(service, context).getSkuDetails("subs", ids)) {
                is Either.Left -> {
                    // A Left response code becomes the rejection message, for example "response
                    // code: 7" for a Left of 7.
                    successDeferred<BookProductDetail, EbookException, Unit>().reject(EbookException("response code: ${skuResult.value}"))
                }
                is Either.Right -> {
                    val skuProducts = skuResult.value.map { BookProductDetail(it) }
                    successDeferred<BookProductDetail, EbookException, Unit>().resolve(skuProducts)
                }
            }
        })
    }

    /**
     * Unlike fetchProductsByIds, this method has no empty-input shortcut and always connects and
     * queries the service.
     */
    override fun fetchCoinProducts(): Promise<List<BookReceipt>, EbookException, Unit> {
        return IabServiceConnection.connect(context).then(DonePipe<IInAppBillingService, List<BookReceipt>, EbookException, Unit> { service ->
            when (val purchaseResult = IabPurchaseQuery(service, context).getPurchases("subs")) {
                is Either.Left -> {
                    failureDeferred<BookReceipt, EbookException, Unit>().reject(EbookException("response code: ${purchaseResult.value}"))
                }
                is Either.Right -> {
                    // Each purchase is wrapped with null as BookReceipt's second argument; an
                    // empty purchase list resolves to an empty list.
                    val purchases = purchaseResult.value.map { BookReceipt(it, null) }
                    failureDeferred<BookReceipt, EbookException, Unit>().resolve(purchases)
                }
            }
        })
    }
}
