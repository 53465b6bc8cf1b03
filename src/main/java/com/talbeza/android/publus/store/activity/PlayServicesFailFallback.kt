/*
 * Fail callback that shows the Play Services unavailable error for any rejection, ignoring its
 * value.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

internal class PlayServicesFailFallback(
        private val unavailableAction: PlayServicesUnavailableAction
) : FailCallback<Any?> {
    override fun onFail(o: Any?) {
        unavailableAction.showPlayServicesError()
    }
}
