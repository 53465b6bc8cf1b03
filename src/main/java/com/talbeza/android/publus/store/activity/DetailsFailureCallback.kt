/*
 * Handles a failed coin product load by showing the server error through the callback's action,
 * then tracing.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

internal class DetailsFailureCallback<F>(private val callback : PlayServicesSupportCallback<*>) : FailCallback<F> {
    override fun onFail(result: F) {
        callback.serverErrorAction.showServerError()
        StoreWebViewActivityFavorite.trace()
    }
}
