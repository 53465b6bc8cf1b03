package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

internal class ServerFailureFailCallback(private val fallback: ServerFailureFallback) : FailCallback<Any?> {
    /**
     * The failure value is ignored; only the server error is shown.
     */
    override fun onFail(o: Any?) {
        fallback.showServerFailureError()
    }
}
