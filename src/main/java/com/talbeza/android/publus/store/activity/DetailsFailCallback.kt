/*
 * When loading coin product details fails, shows the server-failure error through the support
 * callback's action, ignoring the exception itself.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

internal class DetailsFailCallback(
        private val callback: BillingSupportCallback
) : FailCallback<EbookException> {
    override fun onFail(o: EbookException?) {
        callback.serverFailureAction.showServerFailureError()
    }
}
