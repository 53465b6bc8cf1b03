/*
 * Connects a store WebView's page script to native listeners in both directions. The four loader
 * functions run javascript: URLs that call page functions, and three of those scripts hand their
 * results to window.HTMLOUT under method names that match JsBridge's. The JsBridge methods check
 * or parse that result and forward it to the listener held in the matching field of this object.
 * Because the listeners live on a singleton, they are shared by every JsBridge instance, and
 * setting one replaces the previous listener.
 */
package com.talbeza.android.publus.store.fragment

import android.text.TextUtils
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * ストアのWebViewとのブリッジ処理を行うクラス。
 */
object StoreWebBridge {
    /**
     * A null listener means the matching page result is dropped without any notice.
     */
    var adLinkListener: AdLinkListener? = null
    var trackingDataListener: TrackingDataListener? = null
    var leavePageListener: LeavePageListener? = null

    interface LeavePageListener {
        /**
         * ページを離れる際の処理を行う。
         */
        fun onLeavePage()
    }

    interface TrackingDataListener {
        /**
         * トラッキングを開始する。
         *
         * @param contentTitle コンテンツタイトル
         * @param seriesId シリーズID
         * @param seriesTitle シリーズタイトル
         * @param contentFormat コンテンツフォーマット
         */
        fun onTrackingData(contentTitle: String, seriesId: String, seriesTitle: String,
                           contentFormat: Int)
    }

    interface AdLinkListener {
        /**
         * 広告リンクを受け取る。
         *
         * @param url 広告リンク
         */
        fun onAdLink(url: String)
    }

    /**
     * ストアWebViewのブリッジクラス
     */
    class JsBridge {
        /**
         * webviewで開いている画面がLeaving画面か判定する。
         *
         * @param jsResult スクリプト処理結果
         */
        @JavascriptInterface
        fun isLeaveCommentPage(jsResult: String?) {
            // Only the exact string "false" fires the callback, and checkLeaveCommentPage's script
            // also sends false when nativeLeavePage throws. Null, "true" or any other value does
            // nothing.
            if ("false" == jsResult) {
                // Leaving画面でなければ
                leavePageListener?.onLeavePage()
            }
        }

        /**
         * ダイアログ表示有無を判定する。
         *
         * @param jsResult スクリプト処理結果
         */
        @JavascriptInterface
        fun isShowDialog(jsResult: String?) {
            if ("false" == jsResult) {
                // ダイアログ表示無し
            } else {
                // ダイアログ表示
            }
        }

        /**
         * トラッキング用のデータを取得する。
         *
         * @param jsResult スクリプト処理結果
         */
        @JavascriptInterface
        fun getTrackingData(jsResult: String?) {
            // Null or empty input returns here, before JSONObject is ever constructed.
            if (TextUtils.isEmpty(jsResult)) return

            // Malformed JSON is swallowed, so the listener is not called for it.
            val jObject = try {
                JSONObject(jsResult)
            } catch (e: JSONException) {
                return
            }
            // The opt getters default missing keys to "" for strings and to 0 for format, so a
            // partial object still reaches the listener. For example, {"series_id":"12"} is
            // delivered as ("", "12", "", 0).
            val contentTitle = jObject.optString("content_title")
            val seriesId = jObject.optString("series_id")
            val seriesTitle = jObject.optString("series_title")
            val format = jObject.optInt("format")
            trackingDataListener?.onTrackingData(contentTitle, seriesId, seriesTitle, format)
        }

        /**
         * 広告リンクを取得する。
         *
         * @param jsResult スクリプト処理結果
         */
        @JavascriptInterface
        fun getShowStaticAd(jsResult: String?) {
            if (TextUtils.isEmpty(jsResult)) return

            val jObject = JSONObject(jsResult)
            // A missing key yields "", which the next check filters out, so no empty link is ever
            // delivered.
            val staticAdLink = jObject.optString("reward_cp_coin_url")
            if (staticAdLink.isNotEmpty()) {
                adLinkListener?.onAdLink(staticAdLink)
            }
        }

        /**
         * ミニストアの高さを取得する。
         *
         * @param heightPx ミニストアの高さ
         */
        @JavascriptInterface
        fun getHeightMiniStore(heightPx: Int) {
        }
    }

    /**
     * WebView 上のJavaScript を呼び出して広告リンクを返してもらう
     */
    fun checkStaticAdStatus(storeWebView: CustomStoreWebView) {
        // The statement is wrapped in an immediately invoked function inside a javascript: URL, so
        // loadUrl runs it against the current page. The link arrives later through
        // JsBridge.getShowStaticAd, not as a return value.
        StringBuilder().apply {
            append("javascript:(")
            append("function (){ var result = popup_status(); window.HTMLOUT.getShowStaticAd(result); }")
            append(")()")
            storeWebView.loadUrl(toString())
        }
    }

    /**
     * WebView 上のJavaScript を呼び出してレンタルダイアログを閉じる
     *
     * @param storeWebView CustomStoreWebView
     */
    fun closeRentalDialog(storeWebView: CustomStoreWebView) {
        //レンタルダイアログを閉じるJSを実行
        StringBuilder().apply {
            append("javascript:(")
            // Nothing is passed back to native code, so callers get no confirmation that the
            // dialog closed.
            append("function(){ var result = close_rental_dialog();}")
            append(")()")
            storeWebView.loadUrl(toString())
        }
    }


    /**
     * WebView 上のJavaScript を呼び出してトラッキング用のデータを取得する
     */
    fun loadTrackingScript(storeWebView: CustomStoreWebView) {
        StringBuilder().apply {
            append("javascript:(")
            // The data arrives asynchronously in JsBridge.getTrackingData, which parses it as
            // JSON.
            append("function(){ var result = get_data_attributes(); window.HTMLOUT.getTrackingData(result); }")
            append(")()")
            storeWebView.loadUrl(toString())
        }
    }

    /**
     * WebView 上のJavaScript を呼び出して Leaving画面か確認する
     */
    fun checkLeaveCommentPage(storeWebView: CustomStoreWebView) {
        StringBuilder().apply {
            append("javascript:(")
            // The try/catch makes pages without nativeLeavePage still report false.
            // isLeaveCommentPage treats that as "not a Leaving page" and calls onLeavePage.
            append("function (){var result;try {result = nativeLeavePage()} catch(e) {result = false};window.HTMLOUT.isLeaveCommentPage(result);}")
            append(")()")
            storeWebView.loadUrl(toString())
        }
    }
}
