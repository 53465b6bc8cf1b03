/*
 * Success handler for a coin product lookup. It takes the first product, hands it to a new payment
 * service and records it as the pending coin purchase. If nothing came back, it shows an error and
 * resets.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.CoinPurchase
import org.jdeferred.DoneCallback

internal class CoinProductDoneCallback<D>(private val activity: StoreWebViewActivity, private val resetCallback: ResetCoinCallback) : DoneCallback<D> {

    override fun onDone(e: D) {
        // The resolved value must be a list of CoinProductDetail, but the cast is unchecked, so a
        // wrong element type fails only when an element is read.
        @Suppress("UNCHECKED_CAST")
        val details = e as List<CoinProductDetail>
        val product = details.firstOrNull()
        if (product != null) {
            val api_client_id = ClientIdProvider.getApiClientId(activity)
            val buyingManager = CashierFactory.createPaymentService(activity, api_client_id)
            buyingManager.setCallback(activity)
            buyingManager.onProductLoaded(product)
            StoreWebViewActivity.purchaseInfo = CoinPurchase(product.productId, product.title, product.priceCurrencyCode, product.priceAmount)
        } else {
            val message = activity.getString(R.string.error_coin_product_not_found_message)
            activity.showErrorDialog(message, null)
            resetCallback()
        }
    }

}
