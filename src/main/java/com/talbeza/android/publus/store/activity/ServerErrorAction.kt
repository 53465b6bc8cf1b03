/*
 * Shows the store server connection failure message on the activity, whether invoked as a function
 * or through showServerError.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

internal class ServerErrorAction(private val activity : StoreWebViewActivityFavorite) : () -> Unit {
    override fun invoke() {
        showServerError()
    }

    fun showServerError() {
        val message : String = activity.getString(R.string.error_store_server_connection_failure_message)
        activity.showErrorMessage(message)
    }
}
