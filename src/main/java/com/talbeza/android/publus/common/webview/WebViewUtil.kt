/*
 * Tears down WebViews and logs cookies for page events, and both helpers defer their work to the
 * main thread through a Handler. destroyWebView must get the activity that registered the view for
 * its context menu.
 */
package com.talbeza.android.publus.common.webview

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talbeza.android.ebook.common.EbookCookieManager
import java.net.URI
import java.net.URISyntaxException

object WebViewUtil {
    private var loggingEnabled = false
    /**
     * Stops loading and swaps in a plain WebViewClient so no more callbacks reach the helper's
     * clients. Removal from the parent and destroy run after the zoom-controls timeout plus 100
     * ms.
     */
    fun destroyWebView(activity: Activity, webView: WebView) {
        webView.stopLoading()
        activity.unregisterForContextMenu(webView)
        webView.webChromeClient = null
        webView.webViewClient = WebViewClient()
        webView.removeAllViews()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val handler = Handler(activity.mainLooper)
        handler.postDelayed({
            val parent = webView.parent
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }
            webView.destroy()
        }, zoomControlsTimeout + 100)
    }

    /**
     * Returns at once for a null URL or when logging is off. Otherwise the cookie lookup is posted
     * to the main looper, and a URL that is not a valid URI is ignored.
     */
    fun logCookies(tag: String, url: String?) {
        val logTag = "CookieLog:$tag"
        url ?: return
        if (!loggingEnabled) { return }
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            try {
                val cookies = EbookCookieManager.getInstance().get(URI(url), mapOf())["Cookie"]
                cookies?.firstOrNull()?.also {
                } ?: run {
                }
            } catch (e: URISyntaxException) { }
        }
    }
}
