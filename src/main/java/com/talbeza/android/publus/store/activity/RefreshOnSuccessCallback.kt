package com.talbeza.android.publus.store.activity

import org.jdeferred.DoneCallback

internal class RefreshOnSuccessCallback(
        private val comics: StoreWebViewActivityComics
) : DoneCallback<Any?> {

    /**
     * Shows the restore success dialog whatever value the promise resolved with.
     */
    override fun onDone(o: Any?) {
        StoreWebViewActivityComics.showRestoreSuccessDialog(comics)
    }
}
