/*
 * Fail callback for a store request that logs the error, shows the server connection failure
 * message and then runs the reset action supplied at construction.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.FailCallback

/**
 * Shows the server connection error when the request fails.
 */
internal class ServerErrorCallback<F>(private val activity : StoreWebViewActivityFavorite,
                                      private val retryCallback: ResetPendingUrlAction) : FailCallback<F> {
    override fun onFail(result: F) {
        // The cast throws ClassCastException for any failure that is not an EbookException, before
        // the message is shown or the reset runs.
        LogUtils.logDebug((result as EbookException).toString())

        val message : String = activity.getString(R.string.error_store_server_connection_failure_message)
        activity.showErrorMessage(message)
        // This runs only after the error message has been shown.
        retryCallback()
    }
}
