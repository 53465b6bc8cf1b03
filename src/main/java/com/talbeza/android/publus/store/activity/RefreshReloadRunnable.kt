package com.talbeza.android.publus.store.activity

internal class RefreshReloadRunnable(@JvmField val refreshListener: RefreshListener) : Runnable {

    override fun run() {
        val activity = refreshListener.activity
        // Clears the spinner at once, without waiting for the page to finish reloading.
        StoreWebViewActivity.getSwipeRefreshLayout(activity).isRefreshing = false
        StoreWebViewActivity.getWebView(activity).reload()
    }

}
