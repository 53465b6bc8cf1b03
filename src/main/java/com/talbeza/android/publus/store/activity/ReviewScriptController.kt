/*
 * Sends the same JavaScript probes as PopupScriptController to an EbookWebView, but keeps its own
 * separate set of review callbacks. Calls made through one controller never reach the listeners of
 * the other. Each check runs a page function and reports the answer through window.HTMLOUT, whose
 * method names match ReviewJsBridge. The callbacks sit in singleton fields, so the most recent
 * registration replaces the earlier one. checkDialogClose must set dialogCallback before the
 * page's answer arrives.
 */
package com.talbeza.android.publus.store.activity

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.talbeza.android.ebook.common.webview.EbookWebView
import org.json.JSONException
import org.json.JSONObject

object ReviewScriptController {

    interface ReviewDialogCallback {
        fun onResult(result: Boolean)
    }

    interface ReviewLeaveListener {
        fun onDismissed()
    }

    interface ReviewStaticAdListener {
        fun onAdLink(url: String)
    }

    /**
     * Null fields silently swallow the matching bridge results.
     */
    private var dialogCallback: ReviewDialogCallback? = null
    private var leaveListener: ReviewLeaveListener? = null
    private var staticAdListener: ReviewStaticAdListener? = null

    @JvmStatic
    fun getDialogCallback(): ReviewDialogCallback? = dialogCallback

    @JvmStatic
    fun setLeaveListener(listener: ReviewLeaveListener?) {
        leaveListener = listener
    }

    @JvmStatic
    fun getLeaveListener(): ReviewLeaveListener? = leaveListener

    @JvmStatic
    fun setStaticAdListener(listener: ReviewStaticAdListener?) {
        staticAdListener = listener
    }

    @JvmStatic
    fun getStaticAdListener(): ReviewStaticAdListener? = staticAdListener

    @JvmStatic
    fun checkDialogClose(webView: EbookWebView, callback: ReviewDialogCallback) {
        dialogCallback = callback
        // A missing or failing close_dialog counts as true, so a page without that function lets
        // the dialog close.
        val jsURL = "javascript:(" +
                "function (){var result;try {result = close_dialog()} catch(e) {result = true};" +
                "window.HTMLOUT.isShowDialog(result);}" + ")()"
        webView.loadUrl(jsURL)
    }

    @JvmStatic
    fun checkLeavePage(webView: EbookWebView) {
        // An exception in nativeLeavePage turns into false, which triggers onDismissed.
        val url = "javascript:(function (){var result;" +
                "try {result = nativeLeavePage()} catch(e) {result = false};" +
                "window.HTMLOUT.isLeaveCommentPage(result);}" + ")()"
        webView.loadUrl(url)
    }

    @JvmStatic
    fun checkStaticAd(webView: EbookWebView) {
        // popup_status is called without a guard, so an error there skips the native callback
        // entirely.
        val url = "javascript:(function (){ var result = popup_status(); window.HTMLOUT.getShowStaticAd(result); }" + ")()"
        webView.loadUrl(url)
    }

    @JvmStatic
    fun updateRewardCoinPopup(webView: EbookWebView) {
        // Fire-and-forget call: popup_update's return value is ignored.
        val url = "javascript:(function (){ popup_update(\"reward_cp_coin\") }" + ")()"
        webView.loadUrl(url)
    }

    @JvmStatic
    fun checkFavoriteStatus(webView: EbookWebView, contentId: Long) {
        val jsURL = "javascript:(function (){ getFavoriteStatus($contentId) }" + ")()"
        webView.loadUrl(jsURL)
    }

    class ReviewJsBridge {

        @JavascriptInterface
        fun isShowDialog(result: String) {
            // The page's boolean arrives as text; any value other than "false", such as "true",
            // maps to onResult(true).
            if (result == "false") {
                dialogCallback?.onResult(false)
            } else {
                dialogCallback?.onResult(true)
            }
        }

        @JavascriptInterface
        fun isLeaveCommentPage(result: String) {
            // "true" or any other value does nothing; only "false" calls onDismissed.
            if (result == "false") {
                leaveListener?.onDismissed()
            }
        }

        @Throws(JSONException::class)
        @JavascriptInterface
        fun getShowStaticAd(jsResult: String) {
            if (TextUtils.isEmpty(jsResult)) return
            val adResult = JSONObject(jsResult)
            val adId = adResult.optString("reward_cp_coin_url")
            if (adId.isNotEmpty()) {
                staticAdListener?.onAdLink(adId)
            }
        }

        @JavascriptInterface
        fun getHeightMiniStore(height: Int) {
            // Height notifications are not handled.
        }
    }
}
