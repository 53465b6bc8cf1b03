/*
 * Shows a page from url in a dialog whose views come from getLayoutId and bindViews. bindViews
 * configures the WebView and attaches webViewClient, which shows a loading overlay and a progress
 * bar while a page loads and logs cookies at start and finish. Before show is called, the caller
 * must assign url and the views must already be bound, because show loads the page. Both
 * shouldOverrideUrlLoading overloads pass through isCloseUrl, which dismisses the dialog on a
 * match.
 */
package com.talbeza.android.publus.common.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.talbeza.android.ebook.common.webview.EbookWebView
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.webview.WebViewUtil

/**
 * Dialog that shows url in a WebView. It closes on the close-popup URL, on back, or on an
 * unhandled touch.
 */
class StaticAdDialog(context: Context): BaseDialog(context){

    private lateinit var webView: EbookWebView
    private lateinit var viewLoading: View
    private lateinit var progressBar: ProgressBar

    internal lateinit var url:String

    override fun getLayoutId(): Int {
        return R.layout.dialog_static_ad
    }

    override fun bindViews(view: View) {
        // Outside taps cancel the dialog; touches inside it that no view consumes go to
        // onTouchEvent.
        setCanceledOnTouchOutside(true)
        webView = view.findViewById(R.id.web_view)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            setAppCacheEnabled(true)
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        webView.webViewClient = webViewClient
        viewLoading = view.findViewById(R.id.view_loading)
        progressBar = view.findViewById(R.id.progress_bar)
    }

    private val webViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            WebViewUtil.logCookies("ON_PAGE_STARTED", url)
            progressBar.visibility = View.VISIBLE
            viewLoading.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if(isCloseUrl(url)) {
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        // Newer WebView versions call this request-based overload instead of the string one, so
        // both overloads check for the close URL.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request turns into the text "null" and goes to the default handling.
            return if(isCloseUrl(request?.url.toString())) {
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            WebViewUtil.logCookies("ON_PAGE_FINISHED", url)
            progressBar.visibility = View.GONE
            viewLoading.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        // The match is exact equality, so the close URL with an added query or fragment loads as
        // an ordinary page. On a match, the dialog is dismissed before the method returns true.
        private fun isCloseUrl(url: String?): Boolean {
            if(url != null && url == context.getString(R.string.url_close_popup)) {
                dismiss()
                return true
            }
            return false
        }
    }

    override fun show() {
        super.show()
        // Every show() reloads the url.
        webView.loadUrl(url)
    }

    /**
     * Dialog calls this only for touches that no view in the window consumed; the first
     * ACTION_DOWN of such a touch dismisses the dialog.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            dismiss()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Dismisses even when the dialog is not cancelable, a case in which super alone would
        // leave it open.
        dismiss()
    }

}
