/*
 * Failure handler that ignores the failure value, shows the connection error through the given
 * action, then calls StoreWebViewActivity.logNoop.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

internal class ConnectionFailCallback<F>(private val activity: StoreWebViewActivity, private val errorAction: ConnectionErrorAction) : FailCallback<F> {
    override fun onFail(e: F) {
        errorAction.showConnectionError()
        StoreWebViewActivity.logNoop()
    }
}
