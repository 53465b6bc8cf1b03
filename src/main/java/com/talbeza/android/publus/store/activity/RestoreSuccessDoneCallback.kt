package com.talbeza.android.publus.store.activity

import org.jdeferred.DoneCallback

class RestoreSuccessDoneCallback(private val favorite: StoreWebViewActivityFavorite): DoneCallback<Void> {

    /**
     * The resolved value is Void and is ignored.
     */
    override fun onDone(p1: Void?) {
        favorite.showRestoreSuccessDialog()
    }
}
