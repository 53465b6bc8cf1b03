package com.talbeza.android.publus.common.util

import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.talbeza.android.ebook.common.webview.EbookWebView
import org.json.JSONObject

object WebViewScripts {
    @JvmStatic
    fun injectGiftStyle(view: EbookWebView) {
        var js = "function (){"

        // If the page has no element with id gift, the script throws inside the page only.
        js += "document.getElementById('gift').style.width = '100%'"
        js += "}"
        view.loadUrl("javascript:($js)()")
    }

    /**
     * Only the annotated methods are callable from page JavaScript, and they run on a background
     * thread.
     */
    class WebBridge {
        // The reported value is accepted but not acted on
        @JavascriptInterface
        fun isShowDialog(value: String) {
        }

        // The reported value is accepted but not acted on
        @JavascriptInterface
        fun isLeaveCommentPage(value: String) {
        }

        // パラメータ文字列をJSONとみなして reward_cp_coin_url の値を参照する
        @JavascriptInterface
        fun getShowStaticAd(jsResult: String?) {
            jsResult ?: return
            if(!TextUtils.isEmpty(jsResult)) {
                // Empty or null input is ignored; text that is not a JSON object throws
                // JSONException.
                JSONObject(jsResult).optString("reward_cp_coin_url")
            }
        }

        // The reported height is accepted but not acted on
        @JavascriptInterface
        fun getHeightMiniStore(height: Int) {
        }
    }
}
