/*
 * Connects one WebView's page client and chrome client to a screen-level WebViewListener, and
 * keeps two pieces of shared state: an error flag and the last finished URL. The flow starts with
 * registerClients, which installs both clients on the view. Page start clears hasError, and
 * main-frame errors or an offline finish set it. The chrome client reads the flag at 100% progress
 * to decide whether to show the view again. Before the normal link handling runs, purchase-success
 * URLs are sent to analytics, their reward-ad key is cleared, and they are rewritten to a viewer
 * URL. fetchProductId and updateProductInfo run page JavaScript through the page client's
 * jsEvaluator, attaching it to the view first.
 */
package com.talbeza.android.publus.common.webview

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.preference.PreferenceManagerFix
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.webview.ContentChromeClient
import com.talbeza.android.ebook.common.webview.ContentIdsJsCallback
import com.talbeza.android.ebook.common.webview.EbookWebViewClient
import com.talbeza.android.ebook.common.webview.WebViewListener as EbookWebViewListener
import com.talbeza.android.ebook.common.webview.EbookWebViewURLParser
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.analytics.ReproConstants
import com.talbeza.android.publus.common.util.matchesPath
import com.talbeza.android.publus.epub.advertisement.VideoRewardAd
import com.talbeza.android.publus.store.fragment.CustomStoreWebView
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import io.repro.android.Repro
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class WebViewHelper {
    private val urlParser: EbookWebViewURLParser
    val webViewClient: EbookWebViewClient
    private val chromeClient: ContentChromeClient
    /**
     * Screen-level listener that receives the page events; it is separate from the ebook listener
     * that setListener hands to both clients.
     */
    var listener: WebViewListener? = null
    /**
     * Cleared by onPageStarted and set by a main-frame error or by finishing a page while offline;
     * the chrome client checks it at 100% progress before making the view visible.
     */
    var hasError = false
    /**
     * Last URL from onPageFinished that parsed as a java.net.URL; a malformed URL leaves the
     * previous value in place.
     */
    var currentUrl: URL? = null

    /**
     * A page's events, for the screen that shows it (every member has an empty default).
     */
    interface WebViewListener {
        /** True cancels the load of [url]. */
        fun shouldBlockUrl(url: String?): Boolean = false
        fun onWebViewProgressChanged(view: WebView?, progress: Int) {}
        fun onHistoryUpdated(canGoBack: Boolean) {}
        fun onError() {}
        /** A load that the page's own client let through (not the coin purchase pages). */
        fun onUrlLoading() {}
        fun onWebViewPageStarted(url: String?) {}
        fun onPageVisible() {}
        fun onProgressCompleted(url: String?) {}
        fun onWebViewPageFinished(url: String?) {}
    }

    /**
     * The parser is built first because both clients are constructed with it.
     */
    init {
        urlParser = ServerConfig.createUrlParser()
        webViewClient = PageWebViewClient(urlParser)
        chromeClient = ChromeWebViewClient(urlParser)
    }

    /**
     * Sets the ebook-level listener on both clients; this does not touch the WebViewListener
     * property of the same name.
     */
    fun setListener(ebookListener: EbookWebViewListener?) {
        webViewClient.listener = ebookListener
        chromeClient.listener = ebookListener
    }

    /**
     * The promise is resolved through ContentIdsJsCallback, which fills productIds from the script
     * result; attach must run before evaluate so the evaluator is bound to this view.
     */
    fun fetchProductId(view: WebView): Promise<List<String>, Unit, Unit> {
        val client = webViewClient
        val deferred = DeferredObject<List<String>, Unit, Unit>()
        val productIds = ArrayList<String>()
        val script = "window.PublusX1.subscription.get_product_Id();".trimMargin()
        client.jsEvaluator.attach(view)
        client.jsEvaluator.evaluate(view, script, ContentIdsJsCallback(productIds, deferred))
        return deferred.promise()
    }

    /**
     * Call this before loading any page so that every event reaches the listener; Repro tracks the
     * view through the same page client.
     */
    fun registerClients(view: WebView) {
        view.webViewClient = webViewClient
        view.webChromeClient = chromeClient
        Repro.startWebViewTracking(view, webViewClient)
    }

    fun updateProductInfo(view: WebView) {
        val client = webViewClient
        client.jsEvaluator.attach(view)
        // The callback is null, so the script runs without any result coming back.
        client.jsEvaluator.evaluate(view, "window.PublusX1.product.update_product_info();", null)
    }

    inner class PageWebViewClient(parser: EbookWebViewURLParser) : EbookWebViewClient(parser) {
        /**
         * Starts each load with a clean error flag and marks a CustomStoreWebView as not ready
         * until onPageFinished decides again.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            WebViewUtil.logCookies("ON_PAGE_STARTED", url)
            this@WebViewHelper.listener?.onWebViewPageStarted(url)
            (view as? CustomStoreWebView)?.isReady = false
            hasError = false
            super.onPageStarted(view, url, favicon)
        }

        /**
         * The pre-API-23 callback has no request to inspect, so every error is handled as a
         * main-frame failure: the listener is told and the view is hidden.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            WebViewUtil.logCookies("ON_RECEIVED_ERROR", failingUrl)
            this@WebViewHelper.listener?.onError()
            hasError = true
            view?.visibility = View.GONE
        }

        @TargetApi(23)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only main-frame failures hide the view; a failing subresource such as an image is
            // just logged.
            if (request != null && request.isForMainFrame) {
                WebViewUtil.logCookies("ON_RECEIVED_ERROR", view?.url)
                this@WebViewHelper.listener?.onError()
                hasError = true
                view?.visibility = View.GONE
            } else {
                Log.e(TAG, "request is not for main frame (URL: ${request?.url})")
            }
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            this@WebViewHelper.listener?.onPageVisible()
        }

        /**
         * After each history change, reports whether the view can go back; nothing is reported
         * when the view is null.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            view?.let {
                this@WebViewHelper.listener?.onHistoryUpdated(it.canGoBack())
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            WebViewUtil.logCookies("ON_PAGE_FINISHED", url)
            this@WebViewHelper.listener?.onWebViewPageFinished(url)

            (view as? CustomStoreWebView)?.also {
                url?.also { url ->
                    it.isReady = !isSlotGameUrl(url, it.context)
                } ?: run { it.isReady = true }
            }

            url?.let {
                try {
                    currentUrl = URL(it)
                } catch (e: MalformedURLException) {
                    Log.d(TAG, "parse URL failed onPageFinished ($url)")
                }
            }

            // Finishing while offline counts as an error, and the flag stays set until the next
            // onPageStarted.
            if (view != null && !NetworkHelper.isNetworkAvailable(view.context)) {
                hasError = true
            }
            super.onPageFinished(view, url)
        }

        /**
         * Runs in this order: purchase-success rewrite, listener veto, base-client decision, then
         * onUrlLoading for loads the base client allows, except the coin purchase paths.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            WebViewUtil.logCookies("ON_PAGE_LOADING", url)
            view?.also { wv ->
                url?.also { current ->
                    //購入成功の URL
                    val purchaseSuccessURL = wv.context.getString(R.string.url_purchase_success)
                    // Example: a success URL with content_id=42&cty=1 becomes a viewer URL on the
                    // given authority with cid=42&cty=1; lin and cti are copied the same way. The
                    // "author" parameter is passed on as the author property.
                    if (current.startsWith(purchaseSuccessURL)) {
                        try {
                            val parts = Uri.parse(current)
                            val uri = Uri.Builder()
                            val seriesType = parts.getQueryParameter("series_type")
                            val seriesId = parts.getQueryParameter("series_id")
                            val seriesName = parts.getQueryParameter("series_name")
                            val seasonName = parts.getQueryParameter("author")
                            val contentId = parts.getQueryParameter("content_id")
                            val contentName = parts.getQueryParameter("content_name")
                            val content_special = parts.getQueryParameter("coin")

                            val popContent = uri.scheme(wv.context.getString(R.string.protocol))
                                .authority("store.example")
                                .path(wv.context.getString(R.string.viewer))
                                .appendQueryParameter("cid", contentId)
                                .appendQueryParameter("cty", parts.getQueryParameter("cty"))
                                .appendQueryParameter("lin", parts.getQueryParameter("lin"))
                                .appendQueryParameter("cti", parts.getQueryParameter("cti"))
                                .build()
                                .toString()

                            WebViewHelper.trackPurchase(seriesType, seriesId, seriesName, seasonName, contentId, contentName, content_special)
                            clearAdvertisementKey(wv.context, contentId)
                            // The base client receives the rewritten viewer URL in place of the
                            // success URL, so the listener veto and onUrlLoading are skipped for
                            // this link.
                            return super.shouldOverrideUrlLoading(view, popContent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } ?: kotlin.run {
                    // With a non-null view, the URL must be non-null; a null URL throws here.
                    throw java.lang.NullPointerException()
                }
            }

            // A veto from the listener returns true, so WebView cancels the load and the base
            // client is never consulted.
            this@WebViewHelper.listener?.also { ls ->
                if (ls.shouldBlockUrl(url)) {
                    Log.d(TAG, "prevent page loading ($url)")
                    return true
                }
            }
            val uw = super.shouldOverrideUrlLoading(view, url)
            // onUrlLoading is considered only when the base client lets WebView load the URL
            // (false).
            if (!uw) {
                when {
                    // The three coin purchase paths on the configured host are excluded from
                    // onUrlLoading.
                    url != null && (urlParser.hostMatches(url) && url.matchesPath("/accounts/content/purchase_by_coin", urlParser.baseUrl) ||
                    urlParser.hostMatches(url) && url.matchesPath("/accounts/coin/buy?coin_product_id", urlParser.baseUrl) ||
                    urlParser.hostMatches(url) && url.matchesPath("/cart/purchase_by_coin", urlParser.baseUrl)) -> {}
                    else -> { this@WebViewHelper.listener?.onUrlLoading() }
                }
            }
            return uw
        }
    }

    private inner class ChromeWebViewClient(parser: EbookWebViewURLParser) : ContentChromeClient(parser) {
        /**
         * WebView reports progress from 0 to 100, so 100 marks a completed load.
         */
        private val completeProgress = 100
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == completeProgress) {
                WebViewUtil.logCookies("ON_PROGRESS_COMPLETED", view?.url)
                this@WebViewHelper.listener?.onProgressCompleted(view?.url)

                // The view is shown again only if no error occurred since the page started; the
                // error handlers hid it.
                if (!hasError) view?.visibility = View.VISIBLE
            }
            super.onProgressChanged(view, newProgress)
            // The listener gets every progress value, including 100, after the base client has
            // handled it.
            this@WebViewHelper.listener?.onWebViewProgressChanged(view, newProgress)
        }
    }

    companion object {
        private val TAG = com.talbeza.android.publus.common.webview.WebViewHelper::class.java.simpleName

        /**
         * Null fields are sent as empty strings. The coin is included only when it parses to a
         * non-zero float: "0" and "abc" are dropped, while "1.5" is kept as the original string. A
         * seriesType that matches none of the three types sends no event.
         */
        fun trackPurchase(seriesType: String?, seriesId: String?, seriesName: String?, author: String?, contentId: String?, contentName: String?, coin: String?) {
            val props: MutableMap<String, Any> = LinkedHashMap()
            props[ReproConstants.Properties.SERIES_ID.value] = seriesId ?: ""
            props[ReproConstants.Properties.SERIES_NAME.value] = seriesName ?: ""
            props[ReproConstants.Properties.AUTHOR.value] = author ?: ""
            props[ReproConstants.Properties.CONTENT_ID.value] = contentId ?: ""
            props[ReproConstants.Properties.CONTENT_NAME.value] = contentName ?: ""
            coin?.let {
                try {
                    if (it.toFloat() != 0f) {
                        props[ReproConstants.Properties.COIN.value] = it
                    }
                } catch (e: NumberFormatException) {
                }
            }

            when (seriesType) {
                BookshelvesFragment.TypeSeries.CHAPTER.type -> {
                    ReproAnalytics.trackEvent("【完了】購入_話", props)
                }
                BookshelvesFragment.TypeSeries.BOOK.type -> {
                    ReproAnalytics.trackEvent("【完了】購入_巻", props)
                }
                BookshelvesFragment.TypeSeries.MAGAZINE.type -> {
                    ReproAnalytics.trackEvent("【完了】購入_雑誌", props)
                }
            }
        }


        /**
         * Removes contentId from the set of content IDs stored under VideoRewardAd's key. A null
         * ID or an ID that is not in the set writes nothing, and apply() persists the change
         * asynchronously.
         */
        fun clearAdvertisementKey(context: Context, contentId: String?) {
            contentId?.let {
                val ad = VideoRewardAd.getInstance(context)
                val pref = PreferenceManagerFix.getDefaultSharedPreferences(ad.context)
                val editor = pref.edit()
                // The set returned by SharedPreferences must not be modified in place
                val set = pref.getStringSet(VideoRewardAd.contentIdKey, LinkedHashSet())?.toMutableSet()
                if (set?.contains(it) == true) {
                    set.remove(it)
                    editor.putStringSet(VideoRewardAd.contentIdKey, set)
                    editor.apply()
                }
            }
        }

        fun isSlotGameUrl(url: String, context: Context?): Boolean {
            context?.let {
                val protocol = "${it.getString(R.string.protocol)}"
                val server = "store.example"
                val slotGame = "${it.getString(R.string.url_slot_game)}"
                val notSlotGame = "${it.getString(R.string.url_not_slot_game)}"

                val notSlotGameUrl = protocol + "://" + server + notSlotGame
                if (!url.contains(notSlotGameUrl) && url.contains(server + slotGame)) {
                    return true
                }
            }
            return false
        }
    }
}
