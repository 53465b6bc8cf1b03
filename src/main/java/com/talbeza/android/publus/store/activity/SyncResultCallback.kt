/*
 * Handles the end of a bookshelf server sync. A SimpleMessageException rejection is shown as a
 * purchase dialog; every other outcome, including success, restarts the bookshelf sync scheduler.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.publus.bookshelf.sync.BookshelfSyncScheduler

import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

class SyncResultCallback(
        private val favorite: StoreWebViewActivityFavorite
): AlwaysCallback<Unit, EbookException> {

    override fun onAlways(state: Promise.State?, resolved: Unit?, rejected: EbookException?) {
        // Success passes a null rejection, which falls through to the else branch, and so does any
        // other exception type; for example, a plain EbookException restarts the scheduler without
        // showing a dialog.
        when(rejected) {
            is SimpleMessageException -> {
                // This is the only branch that skips the scheduler restart.
                favorite.showPurchaseDialog(rejected)
            }
            else -> {
                BookshelfSyncScheduler.restart(favorite)
            }
        }
    }
}
