/*
 * Clears the activity's pending purchase state when invoked as a no-argument function.
 */
package com.talbeza.android.publus.store.activity

class CoinProductFallback(val activity: StoreWebViewActivitySeries): Function0<Unit> {
    override fun invoke() {
        activity.clearPendingPurchaseState()
    }
}
