/*
 * UI-thread task repeating the startup steps: pending menu action, then the comment viewer check.
 */
package com.talbeza.android.publus.store.activity

class UiRefreshRunnable(private val callback: UiRefreshCallback) : Runnable {

    override fun run() {
        callback.series.performPendingMenuAction()
        callback.series.openCommentViewerIfNeeded()
    }
}
