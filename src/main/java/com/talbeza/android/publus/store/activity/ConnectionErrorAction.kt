/*
 * Shows the store server connection failure message in the activity's error dialog, callable as a
 * function value or through showConnectionError.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

internal class ConnectionErrorAction(private val activity: StoreWebViewActivity) : () -> Unit {

    override fun invoke() {
        showConnectionError()
    }

    fun showConnectionError() {
        val message = activity.getString(R.string.error_store_server_connection_failure_message)
        activity.showErrorDialog(message, null)
    }

}
