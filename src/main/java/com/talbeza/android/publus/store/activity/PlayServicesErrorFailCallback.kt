package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

class PlayServicesErrorFailCallback(
        private val errorAction: PlayServicesErrorAction
): FailCallback<Any?> {
    /**
     * Any failure, including null, shows the same error.
     */
    override fun onFail(p1: Any?) {
        errorAction.showPlayServicesError()
    }
}
