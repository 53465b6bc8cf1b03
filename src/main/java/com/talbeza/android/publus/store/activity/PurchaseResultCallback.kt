/*
 * Runs when the bookshelf sync started by PurchaseStartCallback settles, then either shows a
 * purchase dialog or restarts the sync.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.publus.bookshelf.sync.BookshelfSyncScheduler
import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

internal class PurchaseResultCallback<D,R>(private val parent: PurchaseStartCallback<*, *>) : AlwaysCallback<D,R> {

    override fun onAlways(e: Promise.State?, p: D?, f: R?) {
        // A success leaves this null, which takes the restart branch, while a failure value that
        // is not an EbookException throws.
        val failure = f as EbookException?
        if (failure is SimpleMessageException) {
            parent.activity.showPurchaseDialog(failure)
        } else {
            BookshelfSyncScheduler.restart(parent.activity)
        }
    }

}
