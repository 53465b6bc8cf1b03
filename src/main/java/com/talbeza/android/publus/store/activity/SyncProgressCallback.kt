/*
 * Runs after a product promise settles either way. It removes the progress dialog, then starts a
 * bookshelf sync with the server and passes that sync's outcome to SyncResultCallback.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.util.UiUtils

import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

class SyncProgressCallback(
        private val favorite: StoreWebViewActivityFavorite
): AlwaysCallback<MutableList<BookProduct>, EbookException> {

    override fun onAlways(state: Promise.State?, resolved: MutableList<BookProduct>?, rejected: EbookException?) {
        // The dialog is removed whatever the state, and neither the resolved list nor the
        // rejection is read.
        UiUtils.removeDialogFragment(favorite, ProgressDialogFragment.dialogTag())
        // The sync starts after a failure as well as after a success.
        BookshelfHelper.syncWithServer(favorite)
                .always(SyncResultCallback(favorite))
    }
}
