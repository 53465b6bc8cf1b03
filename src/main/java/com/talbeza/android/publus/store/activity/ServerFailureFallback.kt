/*
 * Opens the store server connection failure message via openUrlDirect, the same steps as
 * ServerFailureAction, either when invoked or through showServerFailureError.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

internal class ServerFailureFallback(
        private val comics: StoreWebViewActivityComics
) : () -> Unit {
    override operator fun invoke() {
        showServerFailureError()
    }

    fun showServerFailureError() {
        StoreWebViewActivityComics.openUrlDirect(comics,
                comics.getString(R.string.error_store_server_connection_failure_message))
    }
}
