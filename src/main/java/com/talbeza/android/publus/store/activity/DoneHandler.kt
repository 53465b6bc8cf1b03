/*
 * Dismisses the activity's progress dialog once a promise settles, whether it resolved or was
 * rejected.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.Promise

class DoneHandler<D, R>(val activity: StoreWebViewActivitySeries) : org.jdeferred.AlwaysCallback<D, R> {
    override fun onAlways(state: Promise.State, resolved: D?, rejected: R?) {
        activity.dismissProgressDialog()
    }
}
