/*
 * Runs a script in a WebView and hands its string result to a callback. On KitKat and later it
 * uses evaluateJavascript. Below KitKat, attach must be called first to register this object as a
 * JavaScript interface under namespace, and the script is wrapped in a javascript: URL that passes
 * its value to receive. Calls on the WebView are posted to the main looper.
 */
package com.talbeza.android.ebook.common.webview

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

class EbookWebViewJsEvaluator(val namespace: String) {
    interface WebViewJsCallback {
        fun receive(result: String)
    }

    private var webView: WebView? = null
    private var callback: WebViewJsCallback? = null
    private val handler = Handler(Looper.getMainLooper())
    private val javascriptPrefix = "javascript:"
    private val receiveMethodName = "receive"

    fun attach(webView: WebView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.webView = webView
            handler.post {
                webView.addJavascriptInterface(this, namespace)
            }
        }
    }

    fun evaluate(webView: WebView, script: String, callback: WebViewJsCallback?) {
        // Read back by receive on older platforms; a second evaluate before the first result
        // arrives replaces it there.
        this.callback = callback
        handler.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script) {
                    callback?.receive(it)
                    this.callback = null
                }
            } else {
                // KITKAT未満ではevaluateJavascriptがないため、結果をJavascriptInterfaceのreceiveで受け取る
                val deferredScript = "$javascriptPrefix (function() { " +
                        "this.$namespace.$receiveMethodName((function(){ return $script })()) })()"
                webView.loadUrl(deferredScript)
            }
        }
    }

    @JavascriptInterface
    fun receive(result: String) {
        callback?.receive(result)
        callback = null
        handler.post {
            webView?.removeJavascriptInterface(namespace)
        }
        webView = null
    }
}
