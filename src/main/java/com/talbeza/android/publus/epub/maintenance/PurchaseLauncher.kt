package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingView2

class PurchaseLauncher internal constructor(private val fragment: MiniStoreWebViewFragment) {
    operator fun invoke() {
        startPurchase()
    }

    private fun startPurchase() {
        // Requires an attached fragment; context!! throws once it is detached.
        val buyingView2: BuyingView2 = CashierFactory.createBuyingService(fragment.context!!)
        // The callback is set before start, so the fragment gets every purchase result.
        buyingView2.setCallback(fragment)
        buyingView2.start()
    }
}
