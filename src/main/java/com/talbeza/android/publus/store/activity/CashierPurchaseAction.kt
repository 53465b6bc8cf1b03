/*
 * Starts a purchase with a buying service from CashierFactory, either on invoke or by a direct
 * call.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.CashierFactory

class CashierPurchaseAction(val activity: StoreWebViewActivitySeries) : Function0<Unit> {
    override fun invoke() {
        startPurchase()
    }

    fun startPurchase() {
        CashierFactory.createBuyingService(activity).apply {
            // The activity is set as callback before start() so that it receives the purchase
            // results.
            setCallback(activity)
            start()
        }
    }
}
