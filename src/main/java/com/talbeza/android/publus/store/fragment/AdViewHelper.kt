/*
 * Sends JavaScript calls into a CustomStoreWebView and maps the page's answers onto listeners.
 * Every helper loads a javascript: URL, so the code runs in the page currently shown. The
 * tracking, static-ad and leave-page scripts reply through window.HTMLOUT, which matches
 * JsBridge's method names, so a JsBridge has to be registered on the WebView under that name for
 * replies to arrive. The listener fields live on a single shared object, so only the most recently
 * set listener of each kind is called.
 */
package com.talbeza.android.publus.store.fragment

import android.text.TextUtils
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * JavaScript をハンドリングするモジュール
 */

object AdViewHelper {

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
     * A reply that arrives while its listener is null is parsed and then discarded.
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
     * The try/catch makes a page without nativeLeavePage, or one where it throws, report false,
     * which isLeaveCommentPage handles the same as an explicit false.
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

            // Missing keys become "" through optString and 0 through optInt; for example, a reply
            // with no format passes format 0.
            val contentTitle = json.optString("content_title")
            val seriesId = json.optString("series_id")
            val seriesTitle = json.optString("series_title")
            val format = json.optInt("format")

            this@AdViewHelper.trackingListener?.onTrackingData(contentTitle, seriesId, seriesTitle, format)
        }

        @JavascriptInterface
        fun getShowStaticAd(result: String) {

            // Nothing is forwarded for an empty reply or for a reply whose reward_cp_coin_url is
            // missing or empty.
            if (TextUtils.isEmpty(result)) {
                return
            }

            val json = JSONObject(result)

            val url = json.optString("reward_cp_coin_url")

            if (url.isNotEmpty()) {
                this@AdViewHelper.staticAdListener?.onStaticAd(url)
            }
        }

        @JavascriptInterface
        fun isLeaveCommentPage(result: String) {

            // The listener fires only for the exact string "false"; every other reply is ignored.
            if (result == "false") {
                this@AdViewHelper.leavePageListener?.onLeavePage()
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
