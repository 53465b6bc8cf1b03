/*
 * Handles a coin product lookup that resolved. If a first detail exists, it hands the product to a
 * payment service that reports to the activity and records it as the pending purchase. Otherwise
 * it shows a not-found error and clears the pending purchase state.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.PaymentService
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.CoinPurchase

class CoinProductDetailsHandler<D>(val activity: StoreWebViewActivitySeries, private val coinProductFallback: CoinProductFallback) : org.jdeferred.DoneCallback<D> {
    override fun onDone(data: D) {
        // The promise result is cast to a list without a check, and both an empty list and a null
        // first element count as no product.
        val detail: CoinProductDetail? = (data as List<CoinProductDetail?>).firstOrNull()

        if (detail != null) {
            val service: PaymentService = CashierFactory.createPaymentService(activity, ClientIdProvider.getApiClientId(activity))
            service.setCallback(activity)
            service.onProductLoaded(detail)

            StoreWebViewActivitySeries.purchaseInfo = CoinPurchase(detail.productId, detail.title, detail.priceCurrencyCode, detail.priceAmount)
        } else {
            val errorMessage = activity.getString(R.string.error_coin_product_not_found_message)
            activity.showErrorMessage(errorMessage)

            coinProductFallback.activity.clearPendingPurchaseState()
        }
    }
}
