package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

private object NoOpDoneCallback : FailCallback<Any?> {

    /**
     * The failure result is dropped and is never rethrown.
     */
    override fun onFail(result: Any?) {
        StoreWebViewActivityComics.getTag()
    }
}
