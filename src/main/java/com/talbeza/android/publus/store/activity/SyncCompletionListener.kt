/*
 * Reacts to the result of a full content sync. Success goes to the activity's success handler, and
 * a SimpleMessageException failure can open the purchase dialog.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.publus.bookshelf.service.AllContentSyncBroadcastReceiver

class SyncCompletionListener internal constructor(private val comics: StoreWebViewActivityComics) : AllContentSyncBroadcastReceiver.SyncResultListener {
    override fun onSyncResult(syncSucceeded: Boolean, syncException: Throwable?) {
        if (syncSucceeded) {
            StoreWebViewActivityComics.handleSyncSuccess(comics)
        } else {
            val e: Throwable? = syncException
            // getAndSet(true) sets the activity's flag and returns its old value, so only a call
            // that finds it false shows the dialog, and other exceptions do nothing.
            if (e is SimpleMessageException
                    && !comics.forceLogoutShown.getAndSet(true)) {
                comics.showPurchaseDialog(e)
            }
        }
    }
}
