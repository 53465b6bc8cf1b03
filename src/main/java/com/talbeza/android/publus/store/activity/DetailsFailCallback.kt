package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

internal class DetailsFailCallback(
        private val callback: BillingSupportCallback
) : FailCallback<Any?> {
    /**
     * Any coin product load failure shows the server connection error.
     */
    override fun onFail(o: Any?) {
        callback.serverFailureAction.showServerFailureError()
    }
}
