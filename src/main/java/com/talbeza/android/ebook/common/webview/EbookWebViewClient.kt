/*
 * Turns matching store URLs into listener callbacks instead of WebView loads, tracks login state
 * through the login cookie, and pushes coin and subscription prices into pages through JavaScript.
 * onPageStarted records login transitions and remembers relevant URLs. onPageFinished installs
 * price callbacks and, once per started page, reports the login or logout to the listener. The
 * login flags, pendingUrl and pageFinishedHandled carry state from onPageStarted to
 * onPageFinished, so each page needs both calls in that order.
 */
package com.talbeza.android.ebook.common.webview

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.ebook.common.util.DeviceIdStore

open class EbookWebViewClient(private val urlParser: EbookWebViewURLParser) : WebViewClient() {
    /**
     * While this is null, every callback is skipped, but matching URLs are still cancelled.
     */
    var listener: WebViewListener? = null
    /**
     * Reset in onPageStarted and set by the first onPageFinished, so login and logout handling
     * runs at most once per started page.
     */
    private var pageFinishedHandled: Boolean = false
    val jsEvaluator = EbookWebViewJsEvaluator("EbookWebView")
    /**
     * Last login, logout or in-scope URL seen at page start; it is read and cleared only when a
     * logout is handled.
     */
    private var pendingUrl: String? = null
    private var justLoggedIn = false
    private var justLoggedOut = false
    /**
     * Login state as of the last onPageStarted, which is compared with the live cookie to detect a
     * transition.
     */
    private var loggedIn: Boolean = isLoggedIn()

    /**
     * True only when the base URL's login cookie equals "true", ignoring case; a missing cookie
     * gives false.
     */
    fun isLoggedIn(): Boolean =
            EbookCookieManager.getInstance().getCookieMap(urlParser.baseUrl.toURI())["login"]?.equals("true", ignoreCase = true) ?: false
    private fun isJustLoggedIn(): Boolean = !loggedIn && isLoggedIn()
    private fun isJustLoggedOut(): Boolean = loggedIn && !isLoggedIn()
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // return true : EbookWebViewによるロードを取り消す
        // return false : EbookWebViewによるロードを取り消さない

        val parent = super.shouldOverrideUrlLoading(view, url)
        if (url == null) {
            return parent
        } else if (urlParser.hostMatches(url) && urlParser.matchesPath(url, EbookWebViewURLParser.PathRegexp.BOOK_SHELVES)) {
            listener?.onBookShelfRequested()
            return true
        } else if (urlParser.hostMatches(url) && urlParser.matchesPath(url, EbookWebViewURLParser.PathRegexp.READ_CONTENT)) {
            // If the content parameters cannot be parsed, the load is still cancelled but no
            // callback is made.
            EbookWebViewURLParser.parseContentParameter(url)?.let {
                listener?.onContentOpened(it.id, it.title, it.type, it.format)
            }
            return true
        } else if (urlParser.hostMatches(url) && urlParser.matchesPath(url, EbookWebViewURLParser.PathRegexp.BUY_COIN)) {
            val queryParameters = EbookWebViewURLParser.parseQuery(url)
            // Without a coin_product_id query value, the load is still cancelled and nothing is
            // reported.
            queryParameters["coin_product_id"]?.let {
                listener?.onBuyCoin(it)
            }
            return true
        } else if (urlParser.hostMatches(url) && urlParser.matchesPath(url, EbookWebViewURLParser.PathRegexp.CONTENT_COMPLETE)) {
            listener?.onContentComplete()
            return true
        } else if (urlParser.hostMatches(url) && urlParser.matchesPath(url, EbookWebViewURLParser.PathRegexp.SUBSCRIPTION_PRODUCT)) {
            val queryParameters = EbookWebViewURLParser.parseQuery(url)
            queryParameters["product_id"]?.let {
                listener?.onSubscribeProduct(it)
            }
            return true
        } else if (urlParser.hostMatches(url) && urlParser.matchesPath(url, EbookWebViewURLParser.PathRegexp.SUBSCRIPTION_RESTORE)) {
            listener?.onRestoreSubscription()
            return true
        } else {
            return parent
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Transitions are latched into flags here because the cookie may change again before
        // onPageFinished; loggedIn is then refreshed so the next comparison starts from this page.
        if (isJustLoggedIn()){
            justLoggedIn = true
        }
        if (isJustLoggedOut())
            justLoggedOut = true
        loggedIn = isLoggedIn()

        // URLs that match none of these leave the previous pendingUrl in place.
        if(url != null && urlParser.hostMatches(url) && urlParser.matchesPath(url, EbookWebViewURLParser.PathRegexp.LOG_IN)
                || (url != null && urlParser.hostMatches(url) && urlParser.matchesPath(url, EbookWebViewURLParser.PathRegexp.LOG_OUT))
                || (url != null && urlParser.isInScope(url))) {
            pendingUrl = url
        }
        pageFinishedHandled = false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Price injection runs on every finish of a matching page, before the once-per-load guard
        // below.
        url?.let {
            if (urlParser.hostMatches(it) && urlParser.matchesPath(it, EbookWebViewURLParser.PathRegexp.STORE)
                    && view != null) {
                // The update is posted to the main looper, where WebView calls must run, and empty
                // price maps are ignored.
                listener?.setCoinPricesListener(object : WebViewListener.MapCallback {
                    override fun onCoinPricesReceived(map: Map<String, String>) {
                        Handler(Looper.getMainLooper()).post {
                            if (map.isNotEmpty()) {
                                updateCoinPrices(this@EbookWebViewClient, view, map)
                            }
                        }
                    }
                })
            }

            if (urlParser.hostMatches(it) && urlParser.matchesPath(it, EbookWebViewURLParser.PathRegexp.SUBSCRIPTION_STORE)
                    && view != null) {
                requestSubscriptionPrices(view)
            }

            if (urlParser.hostMatches(it) && urlParser.matchesPath(it, EbookWebViewURLParser.PathRegexp.SUBSCRIPTION_MONTHLY_PLAN)
                    && view != null) {
                requestSubscriptionPrices(view)
            }
        }
        if (pageFinishedHandled){ return }
        pageFinishedHandled = true

        if (url == null) {
            return
        }
        // A login is reported if it shows now or was latched at page start; loggedIn stays true
        // once either source says so.
        if(isJustLoggedIn() || justLoggedIn ) {
            loggedIn = loggedIn || isLoggedIn()
            justLoggedIn = false
            view?.context?.let {
                DeviceIdStore.generateLoginStatusLocalId(it)
            }
            listener?.onLoginCompleted()
        }
        if(isJustLoggedOut() || justLoggedOut){
            justLoggedOut = false
            view?.context?.let {
                DeviceIdStore.generateLoginStatusLocalId(it)
            }

            // When the URL remembered at page start is in scope, the logout is reported as
            // onLoginRedirect instead of onLogoutCompleted.
            val lastUrl = pendingUrl
            if (lastUrl != null && urlParser.isInScope(lastUrl)) {
                listener?.onLoginRedirect()
            } else {
                listener?.onLogoutCompleted()
            }
            pendingUrl = null
        }
    }

    /**
     * Gives the listener a callback that injects non-empty subscription prices into this view on
     * the main thread.
     */
    private fun requestSubscriptionPrices(view: WebView){
        listener?.setSubscriptionPricesListener(object : WebViewListener.PairMapConsumer {
            override fun onSubscriptionPricesReceived(map: Map<String, String>) {
                Handler(Looper.getMainLooper()).post {
                    if (map.isNotEmpty()) {
                        updateSubscriptionPrices(this@EbookWebViewClient, view, map)
                    }
                }
            }
        })
    }

    companion object {
        // JavaScriptの単一引用符文字列に埋め込めるようにエスケープする
        private fun escapeJs(value: String): String =
                value.replace("\\", "\\\\").replace("'", "\\'")

        /**
         * Builds a JS object literal: mapOf("a" to "120") becomes {'a': '120'}. The page's update
         * function then runs only once jQuery reports the document ready.
         */
        fun updateCoinPrices(client: EbookWebViewClient, view: WebView, prices: Map<String, String>) {
            val parameter = prices.map { "\'${escapeJs(it.key)}\': \'${escapeJs(it.value)}\'" }.joinToString(separator = ", ", prefix = "{", postfix = "}")
            val js =
                    """|(function() {
                      |  var doUpdate = function() {
                      |    window.PublusX1.accounts_coins.update_coin_prices($parameter);
                      |    return true;
                      |  };
                      |  window.jQuery(function() {
                      |    var executed = doUpdate();
                      |    console.log(executed);
                      |  });
                      |})()""".trimMargin()
            client.jsEvaluator.attach(view)
            client.jsEvaluator.evaluate(view, js, null)
        }

        /**
         * Uses the same literal as updateCoinPrices, but the page function is called at once,
         * without waiting for jQuery readiness.
         */
        fun updateSubscriptionPrices(client: EbookWebViewClient, view: WebView, prices: Map<String, String>){
            val parameter = prices.map { "\'${escapeJs(it.key)}\': \'${escapeJs(it.value)}\'"}.joinToString(separator = ", ", prefix = "{", postfix = "}")
            val js =
                    """window.PublusX1.subscription.update_subscription_prices($parameter);""".trimMargin()
            client.jsEvaluator.attach(view)
            client.jsEvaluator.evaluate(view, js, null)
        }
    }
}
