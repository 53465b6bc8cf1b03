/*
 * Failure callback that only calls the series logTag function and passes the Throwable nowhere.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

object IgnoreResultCallback : FailCallback<Throwable> {

    override fun onFail(result: Throwable?) {
        StoreWebViewActivitySeries.logTag()
    }
}
