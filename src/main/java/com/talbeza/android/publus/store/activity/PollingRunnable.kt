package com.talbeza.android.publus.store.activity

/** Re-posts itself once a second up to 30 times, then hides loading and shows the retry dialog. */
class PollingRunnable(private val activity: StoreWebViewActivityComics) : Runnable {

    override fun run() {
        // Returning without reposting ends the chain for good.
        if (StoreWebViewActivityComics.isPollingStopped(activity)) {
            return
        }
        // Counting from 0, this reposts 30 times, about 30 seconds, before giving up.
        if (StoreWebViewActivityComics.getPageIndex(activity) < 30) {
            StoreWebViewActivityComics.setPageIndex(activity, StoreWebViewActivityComics.getPageIndex(activity) + 1)
            StoreWebViewActivityComics.getHandler(activity).postDelayed(this, 1000L)
        } else {
            StoreWebViewActivityComics.hideLoading(activity)
            // Back is allowed again before the retry dialog is shown.
            activity.isBackBlocked = false
            StoreWebViewActivityComics.showRetryPlayVideoLaunchDialog(activity)
        }
    }
}
