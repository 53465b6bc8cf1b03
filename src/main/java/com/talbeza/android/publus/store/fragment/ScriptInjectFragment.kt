/*
 * Reads a JavaScript file from the app's assets and evaluates it in a given WebView, through a
 * static helper on a base Fragment.
 */
package com.talbeza.android.publus.store.fragment

import android.webkit.WebView
import androidx.fragment.app.Fragment
import java.io.BufferedReader

/**
 * ストア関連画面に JavaScript を注入する処理を定義した Fragment.
 */
open class ScriptInjectFragment: Fragment() {
    companion object {
        @JvmStatic
        fun injectScript(fragment: ScriptInjectFragment, view: WebView,fileName: String) {

            // Any failure, such as a fragment with no activity or a missing asset, leaves script
            // null, so nothing is evaluated.
            val script: String? = try {
                fragment.activity!!.assets.open(fileName)
                        .bufferedReader().use(BufferedReader::readText)
            } catch(ex: Exception) {
                null
            }
            if(script != null) {
                view.evaluateJavascript(script, null)
            }
        }
    }
}
