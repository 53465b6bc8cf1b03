/*
 * Links native code and the store page in both directions: the check functions inject JavaScript
 * with loadUrl, and the page answers through window.HTMLOUT, whose methods are those of
 * JsBridgeInterface. The three callbacks sit in this singleton, so every WebView and bridge
 * instance shares them, and each registration replaces the last. A callback must be set before its
 * check runs; checkDialogClose sets its own. Bridge methods run on a WebView thread, not the UI
 * thread.
 */
package com.talbeza.android.publus.store.activity

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.talbeza.android.ebook.common.webview.EbookWebView
import org.json.JSONObject

object WebViewScriptBridge {
    /**
     * Replaced on each checkDialogClose call; while it is null, isShowDialog does nothing.
     */
    private var dialogCallback: DialogResultCallback? = null
    /**
     * Both listeners may be set to null, after which the matching bridge method does nothing.
     */
    private var leaveCallback: LeaveCommentCallback? = null
    private var staticAdCallback: StaticAdCallback? = null

    fun getDialogCallback(): DialogResultCallback? {
        return dialogCallback
    }

    fun setLeaveListener(callback: LeaveCommentCallback?) {
        leaveCallback = callback
    }

    fun getLeaveListener(): LeaveCommentCallback? {
        return leaveCallback
    }

    fun setStaticAdListener(listener: StaticAdCallback?) {
        staticAdCallback = listener
    }

    fun getStaticAdListener(): StaticAdCallback? {
        return staticAdCallback
    }

    /**
     * WebView のダイアログ表示状態を HTMLOUT 経由で受け取る
     * @param callback ダイアログ結果
     */
    fun checkDialogClose(webView: EbookWebView, callback: DialogResultCallback?) {
        // Stored before the script runs, so the page's answer reaches this callback.
        dialogCallback = callback
        // ダイアログの表示状態を WebView 経由で取得する。
        val command = "javascript:(" +
                "function (){" +
                "var result;" +
                "try {" +
                "result = close_dialog()" +
                "} catch(e) {" +
                "result = true" +
                "};" +
                "window.HTMLOUT.isShowDialog(result);" +
                "}" +
                ")()"
        // If close_dialog is missing or throws, the page reports true, so isShowDialog calls
        // onResult(true).
        webView.loadUrl(command)
    }

    /**
     * コメントページから離れるかどうかを HTMLOUT 経由で受け取る
     * @param webView 対象の WebView
     */
    fun checkLeavePage(webView: EbookWebView) {
        // A thrown or missing nativeLeavePage yields false, and isLeaveCommentPage treats "false"
        // as leaving, so onLeave fires in that case.
        val command = "javascript:(" +
                "function (){" +
                "var result;" +
                "try {" +
                "result = nativeLeavePage()" +
                "} catch(e) {" +
                "result = false" +
                "};" +
                "window.HTMLOUT.isLeaveCommentPage(result);" +
                "}" +
                ")()"
        webView.loadUrl(command)
    }

    /**
     * 広告表示
     * popup_status() の結果を HTMLOUT 経由で受け取り、表示するスタティック広告を判定する
     */
    fun checkStaticAd(webView: EbookWebView) {
        // There is no try block here: if popup_status throws, getShowStaticAd is never called and
        // the static-ad listener hears nothing.
        val command = "javascript:(" +
                "function (){ " +
                "var result = popup_status(); " +
                "window.HTMLOUT.getShowStaticAd(result); " +
                "}" +
                ")()"
        webView.loadUrl(command)
    }

    /**
     * 広告表示
     * JS の popup_update を実行する
     */
    fun updateRewardCoinPopup(webView: EbookWebView) {
        // Nothing is reported back through HTMLOUT from this call.
        val command = "javascript:(" +
                "function (){ " +
                "popup_update(\"reward_cp_coin\")" +
                " }" +
                ")()"
        webView.loadUrl(command)
    }

    /**
     * Asks the page to draw the coin count in its header.
     */
    fun renderHeaderCoin(webView: EbookWebView) {
        webView.loadUrl("javascript:(function () { " + "render_header_coin();" + " })()")
    }

    /**
     * お気に入りステータスを取得する JS を呼ぶ
     * @param contentId 取得対象のcontentId
     */
    fun checkFavoriteStatus(webView: EbookWebView, contentId: Long) {
        // contentId is written as a number literal, so 42 gives getFavoriteStatus(42).
        val command = "javascript:(" +
                "function (){ " +
                "getFavoriteStatus(" + contentId + ")" +
                " }" +
                ")()"
        webView.loadUrl(command)
    }

    /**
     * ダイアログ表示の結果を返す
     */
    interface DialogResultCallback {
        /**
         * @param result ダイアログが閉じるかどうか
         */
        fun onResult(result: Boolean)
    }

    /**
     * コメントページから離れる場合に呼ばれる
     */
    interface LeaveCommentCallback {
        fun onLeave()
    }

    interface StaticAdCallback {
        /**
         * 広告表示
         * @param data webView で取得したリワード広告の URL
         */
        fun onStaticAd(data: String)
    }

    /**
     * WebView から HTMLOUT として呼ばれる JavaScript インターフェース
     */
    class JsBridgeInterface {

        @JavascriptInterface
        fun isShowDialog(value: String?) {
            // Only the exact string "false" gives onResult(false); null or any other text,
            // including "true", gives onResult(true).
            if (value == "false") {
                dialogCallback?.onResult(false)
            } else {
                dialogCallback?.onResult(true)
            }
        }

        @JavascriptInterface
        fun isLeaveCommentPage(value: String?) {
            if (value == "false") {
                leaveCallback?.onLeave()
            }
        }

        @JavascriptInterface
        fun getShowStaticAd(jsResult: String?) {
            if (TextUtils.isEmpty(jsResult)) {
                return
            }

            // JSONObject throws JSONException if the text is not a JSON object, and nothing in
            // this method catches it.
            val json = JSONObject(jsResult)
            // optString returns an empty string when the key is absent, so {} produces no
            // callback.
            val rewardCoinPopupUrl = json.optString("reward_cp_coin_url")
            if (rewardCoinPopupUrl.isNotEmpty()) {
                staticAdCallback?.onStaticAd(rewardCoinPopupUrl)
            }
        }

        /**
         * miniStore から呼ばれる処理（空実装）
         */
        @JavascriptInterface
        fun getHeightMiniStore(height: Int) {
        }
    }
}
