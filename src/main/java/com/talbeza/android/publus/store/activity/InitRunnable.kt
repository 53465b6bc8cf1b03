package com.talbeza.android.publus.store.activity

/**
 * Runs the pending menu action and opens the pending book viewer.
 */
internal class InitRunnable(private val activity : StoreWebViewActivityFavorite) : Runnable {
    override fun run() {
        // The menu action runs before the pending book viewer opens.
        activity.runPendingMenuAction()
        activity.openViewerFromSupportPage()
    }
}
