/*
 * Generic done callback that shows the restore success dialog, whatever value the promise resolves
 * with.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.DoneCallback

internal class RefreshOnSuccessCallback<D>(
        private val comics: StoreWebViewActivityComics
) : DoneCallback<D> {

    override fun onDone(o: D) {
        StoreWebViewActivityComics.showRestoreSuccessDialog(comics)
    }
}
