/*
 * Handles the end of the bookshelf sync started by ProgressPromiseHandler. A
 * SimpleMessageException rejection is shown as a purchase dialog. Every other outcome, including
 * success, restarts the sync scheduler.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.publus.bookshelf.sync.BookshelfSyncScheduler
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

class ResultHandler<D, R> internal constructor(private val handler: ProgressPromiseHandler) :
  AlwaysCallback<D, R> {
  override fun onAlways(state: Promise.State, resolved: D, rejected: R) {
    // The cast expects an EbookException or null; a null rejection, as on success, takes the
    // restart branch.
    val exception = rejected as EbookException?
    if (exception is SimpleMessageException) {
      val activity = handler.fragment.activity
      (activity as GenericPublusApplicationActivity).showPurchaseDialog(exception)
    } else {
      // SimpleMessageException以外の場合
      BookshelfSyncScheduler.restart(
        handler
          .fragment
          .activity!!,
      )
    }
  }
}
