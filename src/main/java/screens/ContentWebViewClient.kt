package screens

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import callbacks.WebPageCallback

/**
 * The in-app WebView's client: [onPage] hears when a page starts (false) and finishes (true);
 * [onUrl] may take a link away from the WebView (it returns true when it did).
 */
class ContentWebViewClient(
    private val onPage: WebPageCallback,
    private val fragment: Fragment,
    private val onUrl: WebPageCallback,
) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (fragment.view != null) onPage.onPage(view, false)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (fragment.view != null) onPage.onPage(view, true)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        onUrl.onUrl(request.url.toString())
}
