/*
 * Checks connectivity through ConnectivityManager and, when the device is offline, makes a WebView
 * visible and loads the bundled offline asset page into it. NetworkingStatusSynBroadcastReseiver
 * reuses the same availability check.
 */
package com.talbeza.android.sh_jojo.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView

/**
 * ネットワーク関連のヘルパー。
 */
object NetworkHelper {

    /** オンライン表示に使用するASSETURL。  */
    val onlineUrl = "file:///android_asset/network/online.html"

    /**　オフライン表示に使用するASSETURL。  */
    val offlineUrl = "file:///android_asset/network/offline.html"

    /**
     * ネットワークにつながっているか。
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Having no active network and having one that is not connected both count as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * 端末の状態からオンラインかオフラインかを判定し、ＷＥＢＶｉｅｗの表示を切り替える。
     *
     * @param webView オンライン状態に応じて表示する・しないを切り替える対象のWebView。
     * @return 　端末のオンライン状態をｗｅｂＶｉｅｗ上に反映したか。
     * trueの場合、ネットワークは接続されている。
     * falseの場合、ネットワークは切断されている。
     */
    fun showOfflineIfDisconnected(webView: WebView): Boolean {
        val context = webView.context
        val isConnected = isNetworkAvailable(context)
        // When connected, the WebView is left untouched, so the caller handles the online display.
        if (!isConnected) {
            webView.visibility = View.VISIBLE
            // post queues the load on the view's message queue, so it runs after this method has
            // returned.
            webView.post { webView.loadUrl(offlineUrl) }
        }
        return isConnected
    }

}
