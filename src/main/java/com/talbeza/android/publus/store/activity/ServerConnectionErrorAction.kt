/*
 * Shows the store server connection failure message on the activity; invoking the object and
 * calling showConnectionError do the same thing, so callers can use either form.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

class ServerConnectionErrorAction(
        private val favorite: StoreWebViewActivityFavorite
): ()->Unit {

    override fun invoke() {
        showConnectionError()
    }

    fun showConnectionError() {
        favorite.showErrorMessage(favorite.getString(R.string.error_store_server_connection_failure_message))
    }
}
