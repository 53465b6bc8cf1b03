/*
 * Takes a Boolean support-check result: true starts a cashier purchase, and false shows the Play
 * Services error.
 */
package com.talbeza.android.publus.store.activity

class SupportCheckHandler<D>(private val cashierPurchaseAction: CashierPurchaseAction, private val playServicesErrorAction: SeriesPlayServicesErrorAction) : org.jdeferred.DoneCallback<D> {
    override fun onDone(data: D) {
        if (data as Boolean) {
            cashierPurchaseAction.startPurchase()
        } else {
            playServicesErrorAction.showPlayServicesError()
        }
    }
}
