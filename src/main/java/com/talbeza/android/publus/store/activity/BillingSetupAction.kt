/*
 * Starts billing for the store activity by building a buying service from it, with the activity as
 * its callback; invoking the object does the same.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.CashierFactory

internal class BillingSetupAction(private val comics: StoreWebViewActivityComics) : () -> Unit {
    override operator fun invoke() {
        startBillingSetup()
    }

    fun startBillingSetup() {
        val service = CashierFactory.createBuyingService(comics)
        service.setCallback(comics)
        service.start()
    }
}
