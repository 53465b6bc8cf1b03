/*
 * Stops the swipe refresh spinner, then reloads the activity's main web view, reaching the
 * activity through the listener.
 */
package com.talbeza.android.publus.store.activity

internal class RefreshReloadRunnable(@JvmField val refreshListener: RefreshListener) : Runnable {

    override fun run() {
        val activity = refreshListener.activity
        activity.swipeRefreshLayout.isRefreshing = false
        activity.webView.reload()
    }

}
