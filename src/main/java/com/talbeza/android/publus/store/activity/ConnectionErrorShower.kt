/*
 * Shows the store server connection failure message on the activity, either on invoke or by a
 * direct call.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

class ConnectionErrorShower(val activity: StoreWebViewActivitySeries) : Function0<Unit> {
    override fun invoke() {
        showConnectionError()
    }

    fun showConnectionError() {
        val message = activity.getString(R.string.error_store_server_connection_failure_message)
        activity.showErrorMessage(message)
    }
}
