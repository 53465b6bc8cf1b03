/*
 * Runs small JavaScript snippets in an EbookWebView page and routes the page's answers back to
 * whichever listeners are currently stored in this singleton. The dialog, leave and ad checks each
 * inject a script that calls a page function and then calls window.HTMLOUT with the result.
 * HTMLOUT uses the same method names as PopupJsBridge. The callbacks live in process-wide private
 * fields, so the last one set wins. checkDialogClose must store its callback before the page can
 * answer.
 */
package com.talbeza.android.publus.store.activity

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.talbeza.android.ebook.common.webview.EbookWebView
import org.json.JSONException
import org.json.JSONObject

object PopupScriptController {

    interface DialogCallback {
        fun onResult(result: Boolean)
    }

    interface LeaveListener {
        fun onLeave()
    }

    interface StaticAdListener {
        fun onAdLink(url: String)
    }

    /**
     * Shared by every caller and by PopupJsBridge; null means results are dropped.
     */
    private var dialogCallback: DialogCallback? = null
    private var leaveListener: LeaveListener? = null
    private var staticAdListener: StaticAdListener? = null

    @JvmStatic
    fun getDialogCallback(): DialogCallback? = dialogCallback

    @JvmStatic
    fun setLeaveListener(listener: LeaveListener?) {
        leaveListener = listener
    }

    @JvmStatic
    fun getLeaveListener(): LeaveListener? = leaveListener

    @JvmStatic
    fun setStaticAdListener(listener: StaticAdListener?) {
        staticAdListener = listener
    }

    @JvmStatic
    fun getStaticAdListener(): StaticAdListener? = staticAdListener

    @JvmStatic
    fun checkDialogClose(webView: EbookWebView, callback: DialogCallback) {
        dialogCallback = callback
        // If close_dialog is missing or throws, the script reports true.
        val jsURL = "javascript:(" +
                "function (){var result;try {result = close_dialog()} catch(e) {result = true};" +
                "window.HTMLOUT.isShowDialog(result);}" + ")()"
        webView.loadUrl(jsURL)
    }

    @JvmStatic
    fun checkLeavePage(webView: EbookWebView) {
        // A missing or throwing nativeLeavePage yields false, which makes isLeaveCommentPage fire
        // onLeave.
        val url = "javascript:(function (){var result;" +
                "try {result = nativeLeavePage()} catch(e) {result = false};" +
                "window.HTMLOUT.isLeaveCommentPage(result);}" + ")()"
        webView.loadUrl(url)
    }

    @JvmStatic
    fun checkStaticAd(webView: EbookWebView) {
        // No try/catch here: if popup_status throws, getShowStaticAd is never called.
        val url = "javascript:(function (){ var result = popup_status(); window.HTMLOUT.getShowStaticAd(result); }" + ")()"
        webView.loadUrl(url)
    }

    @JvmStatic
    fun updateRewardCoinPopup(webView: EbookWebView) {
        val url = "javascript:(function (){ popup_update(\"reward_cp_coin\") }" + ")()"
        webView.loadUrl(url)
    }

    @JvmStatic
    fun checkFavoriteStatus(webView: EbookWebView, contentId: Long) {
        // contentId is inserted as a bare number literal; nothing in this code receives a result.
        val jsURL = "javascript:(function (){ getFavoriteStatus($contentId) }" + ")()"
        webView.loadUrl(jsURL)
    }

    class PopupJsBridge {

        /**
         * Only the exact string "false" reports false; "true" or any other text reports true.
         */
        @JavascriptInterface
        fun isShowDialog(result: String) {
            if (result == "false") {
                dialogCallback?.onResult(false)
            } else {
                dialogCallback?.onResult(true)
            }
        }

        @JavascriptInterface
        fun isLeaveCommentPage(result: String) {
            if (result == "false") {
                leaveListener?.onLeave()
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
