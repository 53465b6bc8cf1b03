/*
 * Failure handler for the coin product lookup: logs the error, shows a connection error dialog,
 * then clears the pending coin purchase.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.FailCallback

internal class CoinProductFailCallback<F>(private val activity: StoreWebViewActivity, private val resetCallback: ResetCoinCallback) : FailCallback<F> {
    
    override fun onFail(e: F) {
        // A failure value that is not an EbookException throws here, so neither the dialog nor the
        // reset happens.
        val exception = e as EbookException
        LogUtils.logDebug(exception.toString())
        val message = activity.getString(R.string.error_store_server_connection_failure_message)
        activity.showErrorDialog(message, null)
        resetCallback()
    }

}
