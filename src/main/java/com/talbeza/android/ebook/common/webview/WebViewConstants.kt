/*
 * Holds an empty companion object and nothing else.
 */
package com.talbeza.android.ebook.common.webview

class WebViewConstants {
    companion object
}
