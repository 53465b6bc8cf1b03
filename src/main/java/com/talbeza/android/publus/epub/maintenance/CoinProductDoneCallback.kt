/*
 * Handles a loaded coin product list. The first product starts payment through a payment service
 * that reports back to the fragment, and the purchase is logged. An empty list shows a not-found
 * error and resets the buying state instead.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.PaymentService
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.CoinPurchase
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import org.jdeferred.DoneCallback

class CoinProductDoneCallback internal constructor(
    private val fragment: MiniStoreWebViewFragment,
    private val retry: CoinPurchaseRetryLambda,
) : DoneCallback<List<CoinProductDetail>> {
    override fun onDone(details: List<CoinProductDetail>?) {
        // A null list throws; only the first product is used, and an empty list gives null and
        // takes the error branch.
        val detail = details!!.firstOrNull()
        if (detail != null) {
            val paymentService: PaymentService =
                CashierFactory.createPaymentService(
                    fragment.context!!,
                    ClientIdProvider.getApiClientId(fragment.context!!),
                )
            paymentService.setCallback(fragment)
            paymentService.onProductLoaded(detail)

            StoreWebViewActivityComics.logPurchase(
                CoinPurchase(detail.productId, detail.title, detail.priceCurrencyCode, detail.priceAmount),
            )
        } else {
            val message = fragment.getString(R.string.error_coin_product_not_found_message)
            fragment.showErrorDialog(message)
            // Resets through the retry object's fragment so a later purchase can start.
            retry.fragment.resetBuyingState()
        }
    }
}
