/*
 * Watches page load progress and, when a page on the base host finishes loading at the
 * cart-complete path, runs a script through EbookWebViewJsEvaluator that collects the content of
 * every meta tag whose property contains content-id- followed by a digit. The comma-joined result
 * is split, each piece is parsed as a Long, and any non-empty list goes to listener. The
 * loadTriggered flag limits the script to one run per completion notice. The evaluator is attached
 * on every progress call, so on older platforms the bridge is already in place when evaluate is
 * called.
 */
package com.talbeza.android.ebook.common.webview

import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView

@Suppress("WeakerAccess")
open class ContentChromeClient(private val urlParser: EbookWebViewURLParser) : WebChromeClient() {
    private val tag = javaClass.simpleName
    private val completeProgress = 100
    private var loadTriggered = false
    private val jsEvaluator = EbookWebViewJsEvaluator("EbookWebView")
    var listener: WebViewListener? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (view != null) {
            // Only takes effect below KitKat, where the script result has to come back through the
            // JavaScript bridge.
            jsEvaluator.attach(view)
        }

        // NOTE: 取得はprogressChanged時に行い、addJavascriptInterfaceも同じタイミングにしている
        // 重複した取得を防ぐためフラグを設定する
        if (newProgress == completeProgress && !loadTriggered) {
            loadTriggered = true
            view?.url?.let { fragment ->
                if (urlParser.hostMatches(fragment) && urlParser.matchesPath(fragment, EbookWebViewURLParser.PathRegexp.CART_COMPLETE)) {
                    view?.let {
                        // NOTE: 結果を単一の文字列で受け取るため、値をカンマ区切りで連結している。
                        // 値にカンマが含まれると区切り文字と区別できなくなる
                        val script = """|(function() {
                            |  var values = [];
                            |  var metas = document.getElementsByTagName('meta');
                            |  for (var i = 0; i < metas.length; i++) {
                            |    var meta = metas[i];
                            |    var property = meta.attributes['property'];
                            |    if (property && property.value && property.value.match(/content-id-\d/)) {
                            |      values.push(meta.content);
                            |    }
                            |  }
                            |  return values.join(',');
                            |})()""".trimMargin()
                        jsEvaluator.evaluate(it, script, object : EbookWebViewJsEvaluator.WebViewJsCallback {
                            @JavascriptInterface
                            override fun receive(result: String) {
                                val ids = result
                                        .trim(* charArrayOf())
                                        .split(',')
                                        .map {
                                            // Pieces that are not whole numbers are dropped
                                            // instead of failing the whole list; for example, an
                                            // empty result splits into one empty string, which
                                            // becomes null here.
                                            try {
                                                it.toLong()
                                            } catch (e: NumberFormatException) {
                                                null
                                            }
                                        }.filterNotNull()
                                // No callback fires when nothing parsed, so the listener never
                                // receives an empty list.
                                if (ids.isNotEmpty()) {
                                    listener?.onContentIdsReceived(ids)
                                }
                            }
                        })
                    }
                }
            }
        } else {
            // 完了以外のprogress、または完了の重複通知でフラグを解除する
            loadTriggered = false
        }
        super.onProgressChanged(view, newProgress)
    }
}
