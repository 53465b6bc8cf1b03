/*
 * Runs when the book product fetch ends, whether it resolved or failed. It removes the progress
 * dialog on the main thread and then starts a bookshelf sync with the server. ErrorHandlerCallback
 * handles the sync's outcome and reaches the activity through this object's comics field.
 */
package com.talbeza.android.publus.store.activity

import android.os.Handler
import android.os.Looper
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

internal class ProgressDialogCallback(
        val comics: StoreWebViewActivityComics
) : AlwaysCallback<MutableList<BookProduct>, EbookException> {

    override fun onAlways(state: Promise.State, result: MutableList<BookProduct>?, reject: EbookException?) {
        // Posted: the fetch may end on another thread, or before the dialog's show has run.
        Handler(Looper.getMainLooper()).post { UiUtils.removeDialogFragment(comics, ProgressDialogFragment.dialogTag()) }
        // The sync starts at once, possibly before the posted dialog removal has run, and state,
        // result and rejection are never consulted.
        BookshelfHelper.syncWithServer(comics)
                .always(ErrorHandlerCallback(this))
    }
}
