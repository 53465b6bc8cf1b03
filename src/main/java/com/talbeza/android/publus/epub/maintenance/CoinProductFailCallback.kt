/*
 * On a failed coin product load, logs the exception at debug level, shows the store connection
 * error dialog and resets the buying state; a null exception throws first.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.FailCallback

class CoinProductFailCallback internal constructor(
    private val fragment: MiniStoreWebViewFragment,
    private val retry: CoinPurchaseRetryLambda,
) : FailCallback<EbookException> {
    override fun onFail(e: EbookException?) {
        LogUtils.logDebug(e!!.toString())
        val message = fragment.getString(R.string.error_store_server_connection_failure_message)
        fragment.showErrorDialog(message)
        retry.fragment.resetBuyingState()
    }
}
