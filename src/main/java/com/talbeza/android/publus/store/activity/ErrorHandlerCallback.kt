/*
 * Handles the end of the bookshelf server sync started by ProgressDialogCallback, whatever its
 * outcome. A SimpleMessageException rejection opens the purchase dialog with it, while success or
 * any other error restarts the sync scheduler.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.publus.bookshelf.sync.BookshelfSyncScheduler
import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

internal class ErrorHandlerCallback(
        private val progressCallback: ProgressDialogCallback
) : AlwaysCallback<Unit, EbookException> {

    override fun onAlways(state: Promise.State, result: Unit?, reject: EbookException?) {
        // The as? cast yields null both on success, where reject is null, and for other exception
        // types, so both reach the restart branch.
        val ex = reject as? SimpleMessageException
        if (ex != null) {
            progressCallback.comics.showPurchaseDialog(ex)
        } else {
            BookshelfSyncScheduler.restart(progressCallback.comics)
        }
    }
}
