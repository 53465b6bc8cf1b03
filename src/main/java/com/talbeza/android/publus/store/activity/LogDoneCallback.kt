package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

/**
 * Notifies the activity that the request has failed.
 */
internal class LogDoneCallback<F> : FailCallback<F> {
    companion object {
        val instance = LogDoneCallback<Any>()
    }

    /**
     * The failure value is ignored; it only marks the GAID request settled.
     */
    override fun onFail(result: F) {
        StoreWebViewActivityFavorite.trace()
    }
}
