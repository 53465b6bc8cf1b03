/*
 * Runs whether the promise resolves or rejects. It ignores the state and values and only calls
 * StoreWebViewActivity.logNoop.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

internal class ProgressDoneCallback<D,R>(private val activity: StoreWebViewActivity) : AlwaysCallback<D,R> {
    override fun onAlways(e: Promise.State?, p: D, f: R) {
        StoreWebViewActivity.logNoop()
    }
}
