/*
 * When a details request fails, shows the connection error and then dismisses the activity's
 * progress dialog.
 */
package com.talbeza.android.publus.store.activity

class DetailsFailureHandler<F>(val activity: StoreWebViewActivitySeries, private val connectionErrorShower: ConnectionErrorShower) : org.jdeferred.FailCallback<F> {
    override fun onFail(reason: F) {
        connectionErrorShower.showConnectionError()
        activity.dismissProgressDialog()
    }
}
