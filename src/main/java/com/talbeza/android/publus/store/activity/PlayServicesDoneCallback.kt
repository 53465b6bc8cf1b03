/*
 * Success handler for a Play Services check: true starts the cashier purchase and false shows the
 * Play Services error, while a non-Boolean value throws.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.DoneCallback

internal class PlayServicesDoneCallback<D>(private val buyAction: CashierBuyAction, private val errorAction: PlayServicesErrorAction) : DoneCallback<D> {

    override fun onDone(e: D) {
        if (e as Boolean) {
            buyAction.startCashierPurchase()
        } else {
            errorAction.showPlayServicesError()
        }
    }

}
