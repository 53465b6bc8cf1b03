/*
 * Once a promise settles, removes the progress dialog and starts a bookshelf sync with the server.
 * When that sync settles, a SimpleMessageException failure is shown in a purchase dialog, and any
 * other outcome, success included, restarts the sync scheduler.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.publus.bookshelf.sync.BookshelfSyncScheduler
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.util.UiUtils
import org.jdeferred.Promise

class ProgressLoadHandler<D, R>(val activity: StoreWebViewActivitySeries) : org.jdeferred.AlwaysCallback<D, R> {
    override fun onAlways(state: Promise.State, resolve: D, reject: R) {
        // This runs whatever state the first promise ended in.
        UiUtils.removeDialogFragment(activity, ProgressDialogFragment.dialogTag())
        BookshelfHelper.syncWithServer(activity)
                .always(object : org.jdeferred.AlwaysCallback<Unit, EbookException> {
                    override fun onAlways(state: Promise.State, resolve: Unit?, reject: EbookException?) {
                        // reject is null on success, so the type check fails and the scheduler is
                        // restarted.
                        val error = reject
                        if (error is SimpleMessageException) {
                            activity.showPurchaseDialog(error)
                        } else {
                            BookshelfSyncScheduler.restart(activity)
                        }
                    }
                })
    }
}
