/*
 * Injects calls to functions defined by the shown page into a CustomStoreWebView and passes the
 * page's answers to listeners. Each helper loads a javascript: URL, so its code runs in the
 * current page. The tracking, static-ad and leave-page scripts answer via window.HTMLOUT, whose
 * method names are JsBridge's, so a JsBridge must be registered on the WebView under that name for
 * any answer to arrive. The listeners are single shared fields on the object, so the last one
 * assigned for each kind gets all callbacks.
 */
package com.talbeza.android.publus.store.fragment

import android.text.TextUtils
import android.webkit.JavascriptInterface
import org.json.JSONObject

object WebViewBridge {

    interface StaticAdListener {
        fun onStaticAd(url: String)
    }

    interface TrackingListener {
        fun onTrackingData(
                contentTitle: String,
                seriesId: String,
                seriesTitle: String,
                format: Int)
    }

    interface LeavePageListener {
        fun onLeavePage()
    }

    /**
     * If a listener is null when its reply arrives, the reply is parsed and then ignored.
     */
    var trackingListener: TrackingListener? = null
    var staticAdListener: StaticAdListener? = null
    var leavePageListener: LeavePageListener? = null




    fun loadTrackingScript(webview: CustomStoreWebView) {
        val script =  "javascript:(" +
                "function(){ var result = get_data_attributes(); window.HTMLOUT.getTrackingData(result); }" +
                ")()"

        webview.loadUrl(script)
    }

    fun closeRentalDialog(webview: CustomStoreWebView) {
        val script = "javascript:(" +
                "function(){ var result = close_rental_dialog();}" +
                ")()"

        webview.loadUrl(script)
    }

    /**
     * The try/catch makes a missing or throwing nativeLeavePage report false, which
     * isLeaveCommentPage handles exactly like a page that answers false.
     */
    fun checkLeaveCommentPage(webview: CustomStoreWebView) {
        val script = "javascript:(" +
                "function (){var result;" +
                "try {result = nativeLeavePage()} catch(e) {result = false}" +
                ";window.HTMLOUT.isLeaveCommentPage(result);}" +
                ")()"
        webview.loadUrl(script)
    }

    fun checkStaticAdStatus(webview: CustomStoreWebView) {
        val script = "javascript:(" +
                "function (){ var result = popup_status(); window.HTMLOUT.getShowStaticAd(result); }" +
                ")()"
        webview.loadUrl(script)
    }

    class JsBridge {
        @JavascriptInterface
        fun getTrackingData(result: String) {

            val json = JSONObject(result)

            // optString yields "" and optInt yields 0 for absent keys, so a reply lacking format
            // arrives at the listener as format 0.
            val contentTitle = json.optString("content_title")
            val seriesId = json.optString("series_id")
            val seriesTitle = json.optString("series_title")
            val format = json.optInt("format")

            this@WebViewBridge.trackingListener?.onTrackingData(contentTitle, seriesId, seriesTitle, format)
        }

        @JavascriptInterface
        fun getShowStaticAd(result: String) {

            // No listener is called for an empty reply or for one whose reward_cp_coin_url is
            // missing or empty.
            if (TextUtils.isEmpty(result)) {
                return
            }

            val json = JSONObject(result)

            val url = json.optString("reward_cp_coin_url")

            if (url.isNotEmpty()) {
                this@WebViewBridge.staticAdListener?.onStaticAd(url)
            }
        }

        @JavascriptInterface
        fun isLeaveCommentPage(result: String) {

            // The listener is called only for the exact string "false"; all other replies are
            // dropped.
            if (result == "false") {
                this@WebViewBridge.leavePageListener?.onLeavePage()
            }
        }

        @JavascriptInterface
        fun isShowDialog(result: String) {

            if (result == "false") {

            } else {

            }
        }

        @JavascriptInterface
        fun getHeightMiniStore(heightContent: Int) {
        }
    }


}
