/*
 * Fail callback that, for any rejection, shows the Play Services unavailable error through the
 * given fallback.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

internal class ServerFailFallback(
        private val unavailableFallback: PlayServicesUnavailableFallback
) : FailCallback<Any?> {
    override fun onFail(o: Any?) {
        unavailableFallback.showPlayServicesError()
    }
}
