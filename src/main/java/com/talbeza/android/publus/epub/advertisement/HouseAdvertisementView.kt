/*
 * Shows a house advertisement as a LinearLayout that keeps a default image visible until a WebView
 * has loaded the ad URL, then swaps to the WebView. AdWebViewClient drives the state.
 * onPageStarted clears pageFinished and error and records currentUrl, and onReceivedError sets
 * error. onPageFinished reveals the WebView only when ad loading is enabled, the finished URL
 * matches currentUrl and no error was seen. Links followed after that go to the EPUB viewer, the
 * store screen or the external browser. A status script runs in the page once the page has
 * finished and sendAdStatus(true) has been called, in either order.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import java.net.MalformedURLException
import java.net.URL

class HouseAdvertisementView : LinearLayout {

    lateinit var defaultImageView: ImageView // 差し替わるまで(もしくは広告取得失敗時に)表示するデフォルト画像ImageView
    lateinit var webView: CustomAdWebView // ネットから取得した広告をロード表示するWebView
    var loaded: Boolean = false // 広告未ロードの場合だけ新たに広告をロードする
    lateinit var url: String // 広告をロードするURL
    var adType: String? = null
    var adId: String? = null
    internal lateinit var webViewClient: WebViewClient // WebViewの動作を変更し広告のロードに専念
    internal lateinit var webChromeClient: WebChromeClient // WebViewの動作を変更し広告のロードに専念
    internal var adLoadable = false // 広告ロード可能状態の有無 広告ロード状態時のみロードする
    var callbackAdvertisementListener: ExtAdvertisementCallback? = null // 広告のロード完了・失敗の通知先
    /**
     * Set true only by the first error-free finish of the most recently started URL and cleared at
     * each page start; it gates both link routing and the status script.
     */
    private var pageFinished: Boolean = false
    /**
     * URL of the page most recently started; onPageFinished compares against it so a finish for
     * any other URL does not reveal the ad.
     */
    private var currentUrl: String? = null
    /**
     * Set by onReceivedError and cleared at each page start; while true, onPageFinished neither
     * notifies the listener nor swaps the views.
     */
    private var error: Boolean = false
    /**
     * Holds a sendAdStatus(true) request so the script can still run when the page finishes later;
     * nothing in this class sets it back to false.
     */
    private var shouldSend: Boolean = false

    private constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    class AdWebViewClient(private val adWebView: CustomAdWebView, private val houseAdView: HouseAdvertisementView, private val initialUrl: String) : WebViewClient() {

        // Always returns true, so the WebView never navigates by itself. Before the ad page has
        // finished, or for the URL already current, the URL is loaded into the same WebView, which
        // keeps redirects inside the ad. After that, a new URL is treated as a followed link and
        // leaves the WebView.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val isFinished = houseAdView.pageFinished
            val isDifferentUrl = houseAdView.currentUrl != url
            if (isFinished && isDifferentUrl) {
                val openingUrl = try { URL(url) } catch (e: MalformedURLException) { null }
                val host = openingUrl?.host
                if (host == "bookstore.example" || host?.endsWith(".bookstore.example", ignoreCase = false) == true) {
                    if (!tryOpenEpubViewer(houseAdView, url)) {
                        openStoreWebView(houseAdView, url)
                    }
                } else {
                    AppURLs.openInBrowser(adWebView.context, url)
                }
            } else {
                view.loadUrl(url)
            }
            return true
        }

        // Resets per-page state before each load so an earlier error or finish does not carry over
        // to this page.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            setPageFinished(houseAdView, false)
            setError(houseAdView, false)
            setCurrentUrl(houseAdView, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // The listener hears about a finish here only when no error was recorded, because
            // onReceivedError already reports it through the same callback.
            val callbackAdvertisementListener = houseAdView.callbackAdvertisementListener
            if (!isError(houseAdView) && callbackAdvertisementListener != null) {
                callbackAdvertisementListener.onLoadFinished()
            }

            // 広告ロード可能状態でなければ何もしない
            if (!isAdLoadable(houseAdView)) {
                // Returning here also skips notifyAdStatus, so no status script is sent while ad
                // loading is disabled.
                return
            }

            val isFinished = isPageFinished(houseAdView)
            val isSameUrl = isEqual(houseAdView, url)
            // Only the first finish of the current URL counts: a finish for a superseded URL, a
            // repeated finish or one after an error leaves the default image showing.
            if (!isFinished && isSameUrl && !isError(houseAdView)) {

                // 表示切り替え処理を埋め込む。
                setPageFinished(houseAdView, true)
                getDefaultImageView(houseAdView).visibility = View.GONE
                getWebView(houseAdView).visibility = View.VISIBLE
            }
            // Retries a pending status send now that pageFinished may have become true.
            notifyAdStatus(houseAdView)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            val callbackAdvertisementListener = houseAdView.callbackAdvertisementListener
            if (callbackAdvertisementListener != null) {
                // Failure is reported through the same onLoadFinished call as success, so this
                // call alone does not tell the listener which one happened.
                callbackAdvertisementListener.onLoadFinished()
            }

            // エラー状態にする
            setError(houseAdView, true)
        }
    }

    class AdWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    // 広告URLをロードする
    fun loadAdUrl() {
        // 未ロードの場合のみ
        if (!loaded) {
            // url and webView are lateinit, so both must be assigned before this call or it
            // throws.
            webView.loadUrl(this.url)
        }
    }

    fun setCallbackADvertisementListener(callbackAdvertisementListener: ExtAdvertisementCallback) {
        this.callbackAdvertisementListener = callbackAdvertisementListener
    }

    /**
     * WebViewで広告のredirect先URLを開こうとした際にEPUBのビューワーリンクの場合はそれを開く
     * @return ビューワーで開いた場合はtrue, そうじゃない場合はfalse
     */
    private fun openEpubViewer(url: String): Boolean {
        // Any exception is caught and yields false, for example a non-numeric cid, a parameter
        // without '=' or a context that is not an EpubViewerActivity, so the caller falls back to
        // the store screen.
        try {
            // パスがviewer.htmlの場合のみビューワーを開く
            val path = url.substringBefore("?")
            if (path.substringAfterLast("/") == "viewer.html") {
                // URLからパラメータを抜き出す
                val params: List<String> = url.substringAfter("?").split("&")
                var line = -1
                var cid = -1L
                for (param in params) {
                    val keyAndValue = param.split("=")
                    // For a repeated key the last value wins; unknown keys are ignored.
                    when (keyAndValue[0]) {
                        "cid" -> {
                            cid = keyAndValue[1].toLong()
                        }
                        "lin" -> {
                            line = keyAndValue[1].toInt()
                        }
                    }
                }

                // コンテンツIDが取得できた場合にビューワーを開く
                if (cid != -1L) {
                    val context = context as EpubViewerActivity
                    // Any lin value other than 1, including a missing one that stays -1, opens the
                    // full content.
                    if (line == 1) {
                        // lin=1の場合はサンプルとして開く
                        EpubViewerActivity.openContentAsync(context, cid, ContentType.SAMPLE)
                    } else {
                        EpubViewerActivity.openContentAsync(context, cid, ContentType.FULL)
                    }
                    return true
                }
            }
        } catch (ignored: Exception) {
            // ストアを開くへのフォールバックなので無視
        }
        return false
    }

    private fun openStoreWebView(adLoadable: HouseAdvertisementView, url: String) {
        val intent = StoreWebViewActivityComics.newIntentForUrl(this.context, url)
        val flagMarkedIntent = StoreWebViewActivityComics.markOpenBlankPage(intent)
        this.context.startActivity(flagMarkedIntent)
    }

    /**
     * Passing true records a request, and onPageFinished passes false to retry one that is
     * pending. The script runs on whichever call finds both pageFinished and a recorded request.
     */
    fun sendAdStatus(isLoaded: Boolean) {
        if (isLoaded) {
            shouldSend = true
        }
        val isFinished = pageFinished
        // ページの読み込みが終わった、且つ送信要求を受けた時
        if (!isFinished || !shouldSend) return
        // A null adId or adType is sent as an empty string; the values are inserted between single
        // quotes as they are.
        val script = "var result = sendAwsAppAdView('${this.adId ?: ""}', '${this.adType ?: ""}')"
        // Loading a javascript: URL runs the wrapped function inside the page currently shown in
        // the WebView.
        webView.loadUrl("javascript:(function () { $script})();")
    }

    /**
     * Static helpers through which AdWebViewClient reads and writes the state of the view passed
     * in.
     */
    companion object {

        private val TAG = HouseAdvertisementView::class.java.simpleName // ログ出力用

        private fun notifyAdStatus(adLoadable: HouseAdvertisementView) {
            adLoadable.sendAdStatus(false)
        }

        private fun setPageFinished(adLoadable: HouseAdvertisementView, pageFinished: Boolean) {
            adLoadable.pageFinished = pageFinished
        }

        private fun isPageFinished(adLoadable: HouseAdvertisementView): Boolean {
            return adLoadable.pageFinished
        }

        private fun isEqual(adLoadable: HouseAdvertisementView, url: String?): Boolean {
            return adLoadable.currentUrl == url
        }

        private fun setCurrentUrl(adLoadable: HouseAdvertisementView, url: String?) {
            adLoadable.currentUrl = url
        }

        private fun setError(adLoadable: HouseAdvertisementView, error: Boolean) {
            adLoadable.error = error
        }

        private fun isError(adLoadable: HouseAdvertisementView): Boolean {
            return adLoadable.error
        }

        private fun isAdLoadable(adLoadable: HouseAdvertisementView): Boolean {
            return adLoadable.adLoadable
        }

        private fun getWebView(adLoadable: HouseAdvertisementView): CustomAdWebView {
            return adLoadable.webView
        }

        private fun getDefaultImageView(adLoadable: HouseAdvertisementView): ImageView {
            return adLoadable.defaultImageView
        }

        /**
         * True means the viewer was opened, so the caller does not open the store screen.
         */
        private fun tryOpenEpubViewer(adLoadable: HouseAdvertisementView, url: String): Boolean {
            return adLoadable.openEpubViewer(url)
        }

        private fun openStoreWebView(adLoadable: HouseAdvertisementView, url: String) {
            return adLoadable.openStoreWebView(adLoadable, url)
        }
    }
}
