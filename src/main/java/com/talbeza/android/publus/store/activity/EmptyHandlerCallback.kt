/*
 * Promise callback that runs on resolve and reject alike; it ignores the state and both values and
 * only calls StoreWebViewActivityFavorite.trace().
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

class EmptyHandlerCallback(
        private val favorite: StoreWebViewActivityFavorite
): AlwaysCallback<Any?, Any?> {

    override fun onAlways(state: Promise.State?, resolved: Any?, rejected: Any?) {
        StoreWebViewActivityFavorite.trace()
    }

}
