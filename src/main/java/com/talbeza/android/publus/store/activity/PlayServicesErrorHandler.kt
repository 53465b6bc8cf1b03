/*
 * On any failure, ignores the reason and shows the Play Services error through the given action.
 */
package com.talbeza.android.publus.store.activity

class PlayServicesErrorHandler<F>(private val playServicesErrorAction: SeriesPlayServicesErrorAction) : org.jdeferred.FailCallback<F> {
    override fun onFail(reason: F) {
        playServicesErrorAction.showPlayServicesError()
    }
}
