/*
 * Whatever the earlier outcome, shows a progress dialog, then syncs the bookshelf with the server
 * and routes the result to PurchaseResultCallback.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.util.UiUtils
import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

internal class PurchaseStartCallback<D,R>(@JvmField val activity: StoreWebViewActivity) : AlwaysCallback<D,R> {
    
    override fun onAlways(e: Promise.State?, p: D?, f: R?) {
        UiUtils.showDialogSafely(activity, ProgressDialogFragment.newInstance(), ProgressDialogFragment.dialogTag())
        // Passing this gives the result callback the same activity through the public field.
        BookshelfHelper
                .syncWithServer(activity)
                .always(PurchaseResultCallback(this))
    }

}
