/*
 * Calls functions defined by the shown page in a CustomStoreWebView and routes the page's replies
 * and events to listeners. Each helper loads a javascript: URL that runs in the current page.
 * Replies to the tracking, static-ad and leave-page scripts come back through window.HTMLOUT,
 * matching JsBridge's method names, so a JsBridge must be added to the WebView under that name.
 * The page can also call onLevelUp on its own. Each listener kind has one shared field on the
 * object, so the last listener assigned receives every call.
 */
package com.talbeza.android.publus.store.fragment

import android.text.TextUtils
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

object StoreBridge {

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

    interface LevelUpListener {
        fun onLevelUp()
    }

    var trackingListener: TrackingListener? = null
    var staticAdListener: StaticAdListener? = null
    var leavePageListener: LeavePageListener? = null
    /**
     * Like the other listeners, while it is null the matching page call has no effect.
     */
    var levelUpListener: LevelUpListener? = null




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
     * Because of the try/catch, a page where nativeLeavePage is missing or throws reports false,
     * and isLeaveCommentPage then fires onLeavePage just as for an explicit false.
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

    /**
     * The id is written into the call as a number literal; for example, id 42 runs
     * getFavoriteStatus(42). JsBridge has no method that receives a reply to it.
     */
    fun requestFavoriteStatus(webview: CustomStoreWebView, id: Long) {
        val script = "javascript:(" +
                "function (){ getFavoriteStatus(" + id +") }" +
                ")()"
        webview.loadUrl(script)
    }


    class JsBridge {
        @JavascriptInterface
        fun getTrackingData(result: String?) {

            // Null, empty or malformed results are dropped. Missing keys become "" for strings and
            // 0 for format.
            if (TextUtils.isEmpty(result)) return

            val json = try {
                JSONObject(result)
            } catch (e: JSONException) {
                return
            }

            val contentTitle = json.optString("content_title")
            val seriesId = json.optString("series_id")
            val seriesTitle = json.optString("series_title")
            val format = json.optInt("format")

            this@StoreBridge.trackingListener?.onTrackingData(contentTitle, seriesId, seriesTitle, format)
        }

        @JavascriptInterface
        fun getShowStaticAd(result: String) {

            // An empty reply stops here; after parsing, only a non-empty reward_cp_coin_url
            // reaches the listener.
            if (TextUtils.isEmpty(result)) {
                return
            }

            val json = JSONObject(result)

            val url = json.optString("reward_cp_coin_url")


            if (url.isNotEmpty()) {
                this@StoreBridge.staticAdListener?.onStaticAd(url)
            }
        }

        @JavascriptInterface
        fun isLeaveCommentPage(result: String) {

            // Any reply other than exactly "false" is ignored.
            if (result == "false") {
                this@StoreBridge.leavePageListener?.onLeavePage()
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

        /**
         * Called by the page with no arguments and forwarded as is to levelUpListener, if one is
         * set.
         */
        @JavascriptInterface
        fun onLevelUp() {
            this@StoreBridge.levelUpListener?.onLevelUp()

        }
    }


}
