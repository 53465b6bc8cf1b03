package com.talbeza.android.publus.store.activity

class UiRefreshCallback(val series: StoreWebViewActivitySeries) : WebViewController.ErrorListener {

    override fun onError() {
        // Work is handed to the UI thread regardless of the calling thread.
        series.runOnUiThread(UiRefreshRunnable(this))
    }
}
