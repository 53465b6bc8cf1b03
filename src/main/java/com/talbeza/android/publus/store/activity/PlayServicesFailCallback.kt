/*
 * Failure handler that ignores the failure value and shows the Play Services unavailable error.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

internal class PlayServicesFailCallback<F>(private val errorAction: PlayServicesErrorAction) : FailCallback<F> {

    override fun onFail(e: F) {
        errorAction.showPlayServicesError()
    }

}
