/*
 * Startup task that runs the pending menu action, then opens the comment viewer if needed.
 */
package com.talbeza.android.publus.store.activity

class StartupRunnable(private val series: StoreWebViewActivitySeries) : Runnable {

    override fun run() {
        series.performPendingMenuAction()
        series.openCommentViewerIfNeeded()
    }
}
