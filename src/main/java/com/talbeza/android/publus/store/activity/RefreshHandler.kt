/*
 * When a promise resolves, ignores the result and shows the restore success dialog.
 */
package com.talbeza.android.publus.store.activity

class RefreshHandler<D>(val activity: StoreWebViewActivitySeries) : org.jdeferred.DoneCallback<D> {
    override fun onDone(data: D) {
        activity.showRestoreSuccessDialog()
    }
}
