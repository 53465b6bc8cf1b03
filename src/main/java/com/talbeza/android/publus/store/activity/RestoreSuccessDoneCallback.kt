/*
 * Runs when the restore promise resolves and asks the activity to show its restore-success
 * message.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProduct
import org.jdeferred.DoneCallback

class RestoreSuccessDoneCallback(private val favorite: StoreWebViewActivityFavorite): DoneCallback<MutableList<BookProduct>> {

    /**
     * The resolved value (the restored products) is ignored.
     */
    override fun onDone(p1: MutableList<BookProduct>?) {
        // An empty or null product list still leads to the success message.
        favorite.showRestoreSuccess()
    }
}
