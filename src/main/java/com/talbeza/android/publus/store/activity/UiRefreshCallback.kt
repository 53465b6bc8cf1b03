/*
 * Leave-page listener that moves the bridge-thread callback onto the UI thread.
 */
package com.talbeza.android.publus.store.activity

class UiRefreshCallback(val series: StoreWebViewActivitySeries) : WebViewScriptBridge.LeaveCommentCallback {

    override fun onLeave() {
        series.runOnUiThread(UiRefreshRunnable(this))
    }
}
