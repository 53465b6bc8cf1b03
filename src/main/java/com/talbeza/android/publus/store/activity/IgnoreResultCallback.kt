package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

object IgnoreResultCallback : FailCallback<Any?> {

    /**
     * The failure value is discarded; only the log tag call runs.
     */
    override fun onFail(result: Any?) {
        StoreWebViewActivitySeries.logTag()
    }
}
