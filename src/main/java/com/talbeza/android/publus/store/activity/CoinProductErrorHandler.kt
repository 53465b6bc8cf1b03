/*
 * Handles a coin product lookup that failed: it logs the reason, shows a server connection error
 * and clears the pending purchase state.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.util.LogUtils

class CoinProductErrorHandler<F>(val activity: StoreWebViewActivitySeries, private val coinProductFallback: CoinProductFallback) : org.jdeferred.FailCallback<F> {
    override fun onFail(reason: F) {
        // The reason is cast to EbookException, so a failure of any other type throws here.
        LogUtils.logDebug((reason as EbookException).toString())
        val errorMessage = activity.getString(R.string.error_store_server_connection_failure_message)
        activity.showErrorMessage(errorMessage)

        coinProductFallback.activity.clearPendingPurchaseState()
    }
}
