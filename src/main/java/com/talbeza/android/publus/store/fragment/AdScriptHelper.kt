/*
 * Runs functions defined by the shown page in a CustomStoreWebView and turns the page's replies
 * into listener calls. Each helper builds a javascript: URL and loads it, so the script runs in
 * whatever page is current. The tracking, static-ad and leave-page scripts answer through
 * window.HTMLOUT, whose method names match JsBridge's, so a JsBridge must be added to the WebView
 * under that name before any reply can arrive. Listeners are single fields on a shared object, so
 * the last one assigned for each kind gets every callback.
 */
package com.talbeza.android.publus.store.fragment

import android.text.TextUtils
import android.webkit.JavascriptInterface
import org.json.JSONObject

object AdScriptHelper {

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
     * While a listener is null, the matching reply is still parsed and then dropped.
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
     * nativeLeavePage is called inside try/catch, so a page that lacks it, or where it throws,
     * reports false, and isLeaveCommentPage treats that like a page answering false.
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

            // optString and optInt give "" and 0 for missing keys, so a reply without format
            // reaches the listener as format 0.
            val contentTitle = json.optString("content_title")
            val seriesId = json.optString("series_id")
            val seriesTitle = json.optString("series_title")
            val format = json.optInt("format")

            this@AdScriptHelper.trackingListener?.onTrackingData(contentTitle, seriesId, seriesTitle, format)
        }

        @JavascriptInterface
        fun getShowStaticAd(result: String) {

            // An empty reply, or one without a non-empty reward_cp_coin_url, calls no listener.
            if (TextUtils.isEmpty(result)) {
                return
            }

            val json = JSONObject(result)

            val url = json.optString("reward_cp_coin_url")


            if (url.isNotEmpty()) {
                this@AdScriptHelper.staticAdListener?.onStaticAd(url)
            }
        }

        @JavascriptInterface
        fun isLeaveCommentPage(result: String) {

            // Only the exact string "false" fires the listener; any other reply is ignored.
            if (result == "false") {
                this@AdScriptHelper.leavePageListener?.onLeavePage()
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
