/*
 * Receives static ad text from the web view script bridge and forwards it to the activity.
 */
package com.talbeza.android.publus.store.activity

internal class StringUiCallback(val activity: StoreWebViewActivityFavorite) : WebViewScriptBridge.StaticAdCallback {
    override fun onStaticAd(text: String) {
        // Runs on the UI thread
        activity.runOnUiThread(StringUiRunnable(this, text))
    }
}
