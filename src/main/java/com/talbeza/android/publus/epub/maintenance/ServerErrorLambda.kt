/*
 * Callable that shows the store server connection failure message in the fragment's error dialog;
 * it holds only the fragment.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.publus.R

class ServerErrorLambda internal constructor(
    private val fragment: MiniStoreWebViewFragment,
) {
    operator fun invoke() {
        showServerError()
    }

    private fun showServerError() {
        val message = fragment.getString(R.string.error_store_server_connection_failure_message)
        fragment.showErrorDialog(message)
    }
}
