/*
 * Runs on the UI thread, first running the activity's pending menu action and then opening the
 * viewer from the support page.
 */
package com.talbeza.android.publus.store.activity

/**
 * UIスレッド上での処理
 */
internal class UiThreadRunnable(private val listener: UiThreadListener) : Runnable {
    override fun run() {
        listener.activity.runPendingMenuAction()
        listener.activity.openViewerFromSupportPage()
    }
}
