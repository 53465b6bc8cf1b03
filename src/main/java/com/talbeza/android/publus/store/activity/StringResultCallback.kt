/*
 * Static-ad listener that reposts each message from the JavaScript bridge thread to the UI thread.
 */
package com.talbeza.android.publus.store.activity

class StringResultCallback(val series: StoreWebViewActivitySeries) : WebViewScriptBridge.StaticAdCallback {

    override fun onStaticAd(message: String) {
        series.runOnUiThread(StringResultRunnable(this, message))
    }
}
