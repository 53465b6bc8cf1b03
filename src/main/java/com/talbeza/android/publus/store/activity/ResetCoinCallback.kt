/*
 * Function value that clears the activity's pending coin purchase when invoked.
 */
package com.talbeza.android.publus.store.activity

internal class ResetCoinCallback(private val activity: StoreWebViewActivity) : () -> Unit {

    override fun invoke() {
        activity.clearPendingCoinPurchase()
    }

}
