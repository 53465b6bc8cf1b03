package com.talbeza.android.publus.store.activity

/**
 * Runs the pending actions on the UI thread.
 */
internal class UiThreadListener(val activity: StoreWebViewActivityFavorite) : WebViewScriptBridge.LeaveCommentCallback {
    override fun onLeave() {
        // Posts the pending actions to the UI thread instead of running them here.
        activity.runOnUiThread(UiThreadRunnable(this))
    }
}
