/*
 * Takes the id list the page's JavaScript sends as a string such as "[23, 25, 27]", splits it into
 * strings, appends them to the caller's list and resolves the deferred with it.
 */
package com.talbeza.android.ebook.common.webview

import android.webkit.JavascriptInterface

class ContentIdsJsCallback(private val list: ArrayList<String>, private val deferred: org.jdeferred.impl.DeferredObject<List<String>, *, *>) : EbookWebViewJsEvaluator.WebViewJsCallback {
    @JavascriptInterface // API17 にこのアノテーションがないと webView.addJavascriptInterface() で登録しても呼べない
    override fun receive(value: String) {
        // 番号の配列を文字列化したものが渡される.
        // たとえば "[23, 25, 27]" のような形になる
        val ids = value.trim('"').replace("[", "").replace("]", "").split(',').filterNotNull()
        // The list belongs to the caller, so entries from earlier calls stay in it.
        list.addAll(ids)
        deferred.resolve(list)
    }
}
