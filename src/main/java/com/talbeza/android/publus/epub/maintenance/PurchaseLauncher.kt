/*
 * Invoking this creates a buying service from the fragment's context and registers the fragment as
 * its callback before starting it; a null context throws.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingService

class PurchaseLauncher internal constructor(private val fragment: MiniStoreWebViewFragment) {
    operator fun invoke() {
        startPurchase()
    }

    private fun startPurchase() {
        val buyingService: BuyingService = CashierFactory.createBuyingService(fragment.context!!)
        buyingService.setCallback(fragment)
        buyingService.start()
    }
}
