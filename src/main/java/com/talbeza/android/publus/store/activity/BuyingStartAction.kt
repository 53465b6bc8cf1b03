/*
 * Runs the purchase flow for the given activity, either when invoked as a no-argument function or
 * when startBuying is called directly.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.CashierFactory

class BuyingStartAction(
        private val favorite: StoreWebViewActivityFavorite
): ()->Unit {

    override fun invoke() {
        startBuying()
    }

    fun startBuying() {
        val buyingService = CashierFactory.createBuyingService(favorite)
        // The activity is registered as the callback before start() is called, so it is already in
        // place when the service begins.
        buyingService.setCallback(favorite)
        buyingService.start()
    }
}
