/*
 * Stops the refresh indicator and then reloads the main web view, reaching both through the
 * listener's favorite field.
 */
package com.talbeza.android.publus.store.activity

class SwipeRefreshReloadRunnable(
        private val listener: SwipeRefreshListener
): Runnable {

    override fun run() {
        listener.favorite.swipeRefreshLayout.isRefreshing = false
        listener.favorite.webView.reload()
    }
}
