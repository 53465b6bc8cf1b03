/*
 * Completion handler for a Play Services check: a true result starts buying, and a false result
 * shows the Play Services error.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.DoneCallback

class PlayServicesCheckCallback(
        private val buyingAction: BuyingStartAction,
        private val errorAction: FavoritePlayServicesErrorAction
): DoneCallback<Boolean> {

    override fun onDone(p1: Boolean?) {
        // A null result throws NullPointerException at the !! operator.
        if(p1!!) buyingAction.startBuying()
        else errorAction.showPlayServicesError()
    }
}
