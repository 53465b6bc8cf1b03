/*
 * Failure callback that ignores the value it receives and only calls getTag.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

internal class NoOpDoneCallback<F> : FailCallback<F> {

    override fun onFail(result: F) {
        StoreWebViewActivityComics.getTag()
    }
}
