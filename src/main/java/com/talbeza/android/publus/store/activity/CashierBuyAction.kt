/*
 * Starts a cashier buying flow for the store activity, either when invoked as a function value or
 * when startCashierPurchase is called directly.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.CashierFactory

internal class CashierBuyAction(private val activity: StoreWebViewActivity) : () -> Unit {

    override fun invoke() {
        startCashierPurchase()
    }

    fun startCashierPurchase() {
        val buyingService = CashierFactory.createBuyingService(activity)
        buyingService.setCallback(activity)
        buyingService.start()
    }

}
