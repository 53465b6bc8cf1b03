/*
 * Receives the coin products loaded for a purchase on the favourite store screen. When the list
 * has an entry, the first one goes to a payment service created for that screen with the screen as
 * its callback, and its id, title, currency and price are kept in the screen's shared
 * coinPurchase. An empty list shows the not-found error and then runs resetAction.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.CoinPurchase

import org.jdeferred.DoneCallback

class FavoriteCoinProductDoneCallback(
        private val favorite: StoreWebViewActivityFavorite,
        private val resetAction: ResetPendingUrlAction
): DoneCallback<List<CoinProductDetail>> {

    override fun onDone(p1: List<CoinProductDetail>?) {
        val detail = p1!!.firstOrNull()
        if(detail!=null) {
            val clientId = ClientIdProvider.getApiClientId(favorite)
            val paymentService = CashierFactory.createPaymentService(favorite, clientId)
            paymentService.setCallback(favorite)
            paymentService.onProductLoaded(detail)
            StoreWebViewActivityFavorite.coinPurchase = CoinPurchase(detail.productId, detail.title, detail.priceCurrencyCode, detail.priceAmount)
        } else {
            favorite.showErrorMessage(favorite.getString(R.string.error_coin_product_not_found_message))
            resetAction()
        }
    }
}
