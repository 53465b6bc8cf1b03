/*
 * Shows the URL given to newInstance in a WebView inside a transparent, cancelable dialog with a
 * close button and a progress bar. onCreate reads the URL from the arguments, onCreateView
 * configures the WebView, and onViewCreated loads the page once the view exists.
 * RecommendWebViewClient intercepts every navigation. Non-store links go to an external handler,
 * store root links are ignored, and other store links go to listener before the WebView is
 * destroyed and the dialog removed. Page start and finish toggle the progress bar, and main-frame
 * load errors raise a confirm dialog.
 */
package com.talbeza.android.publus.epub.dialog

import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.talbeza.android.ebook.common.webview.EbookWebView
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.UrlDomains
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.WebViewScripts
import com.talbeza.android.publus.common.util.showDialogSafely
import com.talbeza.android.publus.common.webview.WebViewUtil
import java.net.MalformedURLException
import java.net.URL

/**
 * オススメページをWebViewで表示するダイアログ。<br/>
 */
class RecommendCloseViewerDialog : DialogFragment() {
    /**
     * Empty until onCreate copies it from the arguments bundle; it is loaded as-is in
     * onViewCreated.
     */
    private var url: String = ""
    /**
     * Set by the host; if it is null, a tapped store link still closes the dialog but the URL is
     * dropped.
     */
    var listener: UrlListener? = null
    private lateinit var webView: EbookWebView
    private lateinit var progressBar: ProgressBar

    /**
     * Names used as fragment tags; the error dialog is shown under ERROR_DIALOG.name.
     */
    enum class FragmentTag {
        ERROR_DIALOG,
        RECOMMEND_DIALOG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // arguments!! throws when the dialog was built without newInstance; a missing key yields
        // the empty string.
        url = arguments!!.getString(URL_RECOMMEND_KEY, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_recommend_close_viewer, container, false)

        webView = view.findViewById(R.id.web_view)
        // Exposes WebViewScripts.WebBridge to page scripts under the name HTMLOUT, which needs the
        // JavaScript setting enabled just below.
        webView.addJavascriptInterface(WebViewScripts.WebBridge(), "HTMLOUT")
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // ユーザーエージェントにクライアントIDの値を含める
        settings.userAgentString = "${settings.userAgentString} ${ClientIdProvider.getApiClientId(activity!!)}"
        // Lets page media start playing without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = RecommendWebViewClient()
        // Resources.getSystem() gives full-screen metrics, not the dialog window's; a 1080 px wide
        // screen gives size 864 and a height of 864 * 19 / 12 = 1368.
        val size = Resources.getSystem().displayMetrics.let { (it.widthPixels * 0.8).toInt() }
        webView.layoutParams = FrameLayout.LayoutParams(size, size * 19 / 12).apply {
            gravity = Gravity.CENTER
            // Keeps half the close button's size free on every side of the centered WebView.
            val margin = webView.resources.getDimensionPixelSize(R.dimen.dialog_recommend_close_button_size) / 2
            setMargins(margin, margin, margin, margin)
        }

        view.findViewById<ImageButton>(R.id.viewer_store_close).setOnClickListener(CloseButtonListener(this))

        progressBar = view.findViewById(R.id.progress_bar)
        // Visible from the start because loading begins in onViewCreated; onPageFinished hides it.
        showProgressBar()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and touches outside the dialog dismiss it.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)

        // The transparent window background leaves only the WebView and the close button visible.
        dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)

        webView.loadUrl(url)
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    // FragmentManagerから自身を取り除いて閉じる
    private fun close() {
        // Does nothing once fragmentManager is null, that is, when the fragment is already
        // detached.
        fragmentManager?.let { it.beginTransaction().remove(this).commit() }
    }

    private fun showErrorDialog(message: String) {
        // context!! throws if the fragment is detached when the error arrives.
        val dialog = ConfirmDialogFragment.create(context!!, null, null, message)
        showDialogSafely(dialog, FragmentTag.ERROR_DIALOG.name)
    }

    inner class RecommendWebViewClient : WebViewClient() {
        /**
         * Returns true on every path, so the WebView never follows a link itself; each branch
         * decides where the URL goes.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                // A null url becomes "", which URL rejects, so it ends in the catch below.
                val targetUrl = URL(url ?: "")
                if (!targetUrl.isStoreUrl()) {
                    // Non-store links are opened through UiUtils.openUri and the dialog stays
                    // open.
                    UiUtils.openUri(activity!!, Uri.parse(targetUrl.toString()))
                    return true
                }
                if (targetUrl.isStoreUrl() && (targetUrl.path.isNullOrEmpty() || targetUrl.path == "/")) {
                    // ルートパスへの遷移は何もしない
                    return true
                }

                // The order matters: the listener gets the URL first, then the WebView is
                // destroyed (only while an activity is attached), then the dialog is removed.
                listener?.onUrlSelected(url ?: return true)
                activity?.let { WebViewUtil.destroyWebView(it, webView) }
                close()
                return true
            } catch (e: MalformedURLException) {
                // An unparseable URL is swallowed and the navigation is blocked.
                return true
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Shows the bar for every page load, paired with hideProgressBar in onPageFinished.
            showProgressBar()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgressBar()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // This overload can also fire for subresources; only main-frame failures show a
            // dialog under ERROR_DIALOG.
            if (request?.isForMainFrame == true) {
                showErrorDialog(getString(R.string.error_store_server_connection_failure_message))
            }
        }

        private fun URL.isStoreUrl(): Boolean {
            // Throws if the fragment has lost its context, before the domain check is handed to
            // UrlDomains.
            context!!
            return UrlDomains.isStoreSiteUrl(this)
        }
    }

    /**
     * Holds the dialog so the close button can call its private close().
     */
    private class CloseButtonListener(private val dialog: RecommendCloseViewerDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.close()
        }
    }

    /**
     * Implemented by the host to receive the store URL the user tapped in the page.
     */
    interface UrlListener {
        fun onUrlSelected(url: String)
    }

    companion object {
        private const val URL_RECOMMEND_KEY = "url_recommend"

        /**
         * Supplies the URL that onCreate reads; the arguments bundle survives fragment
         * re-creation.
         */
        fun newInstance(url: String): RecommendCloseViewerDialog = RecommendCloseViewerDialog().apply {
            arguments = Bundle().apply { putString(URL_RECOMMEND_KEY, url) }
        }
    }
}
