package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.util.UiUtils
import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

internal class ProgressDialogCallback(
        val comics: StoreWebViewActivityComics
) : AlwaysCallback<Any?, Any?> {

    /**
     * Runs whether the earlier step succeeded or failed: it removes the progress dialog, then
     * starts a server sync.
     */
    override fun onAlways(state: Promise.State, result: Any?, reject: Any?) {
        UiUtils.removeDialogFragment(comics, ProgressDialogFragment.progressTag())
        BookshelfHelper.syncWithServer(comics)
                .always(ErrorHandlerCallback(this))
    }
}
