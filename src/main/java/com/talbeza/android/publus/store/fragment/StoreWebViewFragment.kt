/*
 * Runs the store's main WebView inside a StoreWebViewActivityComics, plus a second WebView
 * (web_network_top) that the offline checks use, with its own client handling a reload link.
 * onCreateView builds a WebViewHelper whose listener is WebViewClientCallback, then configures and
 * loads the main WebView. The callback decides for each URL whether the fragment handles it
 * natively or lets the WebView load it, and switches loading indicators at page start and finish.
 * Flags such as goBackRequested, pageLoadCompleted and renderHeaderPending carry state between
 * these callbacks. onAttach must run before onCreateView, and listener must be set before any page
 * callback fires.
 */
package com.talbeza.android.publus.store.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.R
import com.talbeza.android.publus.AnalyticsSetup
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.UrlDomains
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.appendQueryParam
import com.talbeza.android.publus.common.webview.WebViewHelper
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.publus.store.activity.ViewVisibilityUtils
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class StoreWebViewFragment : BaseWebViewFragment() {

    private val logTag = "TopFragment"
    private val monthlyPlanPath = "monthly_plan"
    private val monthlyPlanSubscribePath = "monthly_plan/subscribe"
    /**
     * Loaded when onCreateView runs; loadPage writes here instead of loading while initialized is
     * still false.
     */
    lateinit var url: String
    lateinit var storeActivity: StoreWebViewActivityComics
    lateinit var listener: StoreWebViewListener
    lateinit var viewLoading: RelativeLayout
    lateinit private var progressBar: RelativeLayout
    lateinit private var reloadIcon: ImageView
    lateinit private var baseBack: RelativeLayout
    /**
     * Set when a page finishes offline on a URL that AppURLs says should not be reloaded; the
     * reload link then goes back instead of reloading. Every page start that passes the offline
     * check resets it.
     */
    private var goBackRequested = false
    private var historyClearPending = false
    /**
     * False only between a pull release and the next page finish, so that page start shows
     * progressBar instead of hiding it.
     */
    private var pageLoadCompleted = true
    private var lastLoadTime = -1L
    /**
     * Becomes true only at the end of a full onCreateView, where webView is assigned; canGoBack,
     * loadPage and onDestroy check it before touching webView.
     */
    var initialized = false
    /**
     * Set by loadPage and consumed once by the next page finish, which then calls
     * renderHeaderCoin.
     */
    var renderHeaderPending = false
    /**
     * While true, a page start hides webView as INVISIBLE; the next page finish clears it.
     */
    private var clearHistoryPending = false

    /**
     * First read must come after the view exists: with a null view the cast to WebView fails.
     * Cached pages are used before the network.
     */
    val webViewNetwork: WebView by lazy {
        (view?.findViewById<View>(R.id.web_network_top) as WebView).apply {
            settings.run {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            setWebViewClient(viewClient)
            // Appends the same client id that the main WebView's user agent gets.
            settings.userAgentString += " ${ClientIdProvider.getApiClientId(storeActivity)}"

        }
    }

    /** The store top's listener: the tab listener of [BaseWebViewFragment]. */
    interface StoreWebViewListener : BaseWebViewFragment.Listener

    /**
     * Intercepts the reload link shown in the offline WebView: it blanks and hides that view, then
     * either goes back (goBackRequested) or reloads the main page and notifies the listener. Any
     * other URL gets the default handling.
     */
    private val viewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(getString(R.string.url_reload))) {
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE
                if (goBackRequested) {
                    webView.goBack()
                } else {
                    webView.reload()
                    listener.onReloadRequested()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    inner class WebViewClientCallback : WebViewHelper.WebViewListener {
        override fun onUrlLoading() {
            // listenerが初期化済みであることの確認のみ行う
            listener
        }

        override fun onPageVisible() {
        }

        private fun isOwnSiteUrl(url: URL): Boolean {
            return UrlDomains.isStoreSiteUrl(url)
        }

        private fun isRewardSiteUrl(url: URL): Boolean {
            return UrlDomains.isRewardSiteUrl(url, storeActivity)
        }

        /**
         * Returns true when the fragment consumes the URL. The checks run in order and the first
         * match wins; a null url skips every let block and reaches the reward-ad check and then
         * the internal-URL test as "".
         */
        override fun shouldBlockUrl(url: String?): Boolean {
            url?.let {
                // When this returns false, every URL not containing the VIEWER URL is blocked.
                val isActivity = NetworkHelper.showOfflineIfDisconnected(webViewNetwork)
                if (!isActivity) {
                    if (!it.contains(AppURLs.WebView.VIEWER.getURL(storeActivity).toString())) {
                        return true
                    }

                }
            }
            url?.let {
                // A URL that maps to a tab is handed to the listener as a tab switch instead of
                // being loaded.
                storeActivity.findTabIdByUrl(it)?.let { tabId ->
                    listener.onUrlResult(tabId, it)
                    return true
                }
                // Ad URLs never navigate; the tracking script runs and the rental dialog is closed
                // in the current page.
                if (storeActivity.isAdvertisementUrl(it)) {
                    StoreWebBridge.loadTrackingScript(webView)
                    StoreWebBridge.closeRentalDialog(webView)
                    return true
                }
            }


            url?.let {
                if (it.startsWith(getString(R.string.share_sns_url))) {
                    // For example, share_sns_url + share_line_url + "a%20b" leaves shareText "a b"
                    // after the UTF-8 decode below.
                    val shareUrl = it.substring(getString(R.string.share_sns_url).length)
                    if (shareUrl.startsWith(getString(R.string.share_line_url))) {
                        var shareText = shareUrl.substring(getString(R.string.share_line_url).length)
                        try {
                            // If decoding fails, shareText keeps its encoded form.
                            shareText = URLDecoder.decode(shareText, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {

                        }
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareText)
                        }
                        val packageManager: PackageManager = storeActivity.packageManager
                        // MATCH_DEFAULT_ONLY limits the results to activities that accept the
                        // implicit intent.
                        val activities: MutableList<ResolveInfo> = packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        var existLineApp = false
                        // The first storeActivity whose package starts with the LINE package prefix
                        // gets the intent explicitly. If there is none, listener.onShare() handles
                        // the share instead.
                        for (ai in activities) {
                            if (ai.activityInfo.packageName.startsWith(getString(R.string.share_line_package_name))) {
                                sendIntent.setClassName(ai.activityInfo.packageName, ai.activityInfo.name)
                                existLineApp = true
                                break
                            }
                        }
                        if (existLineApp){
                            startActivity(sendIntent)
                        }else{
                            listener.onShare()
                        }
                        return true
                    } else {
                        // A share target other than the one matched above is opened by URI with
                        // the prefix removed.
                        UiUtils.openUri(storeActivity, Uri.parse(shareUrl))
                        return true
                    }
                }
            }

            url?.let {
                // Swallowed with no action, so the WebView never loads it.
                if (it == getString(R.string.url_close_toolbar)) {
                    return true
                }
                if (it == getString(R.string.url_leave_page)) {
                    listener.onLeavePage()
                    return true
                }
            }

            val loader = LaunchRewardAd.getInstance(storeActivity)
            // Reward-ad launch URLs make the activity load the launch list.
            if (loader.handleUrl(url)) {
                storeActivity.loadAdlimeLaunches()
                return true
            }

            url?.let {
                try {
                    val newUrl = URL(it)
                    // With no current URL the reward-site checks are skipped and control falls
                    // through to the internal-URL test.
                    val oldUrl = webViewClient.currentUrl ?: return@let
                    // Moving from the store site to a reward site stays in this WebView. When ad
                    // info exists and tracking is not limited, a dpid parameter with the
                    // advertising id is added; a null id gives an empty value.
                    if (isOwnSiteUrl(oldUrl) && isRewardSiteUrl(newUrl)) {
                        var targetUrl = newUrl.toString()
                        // クリック報酬サイトに遷移する際に端末ユニークIDを利用したトラッキングが許可されている場合に端末ユニークIDをパラメーターに付与する
                        listener.getAdInfo()?.let {
                            if (!it.isLimitAdTrackingEnabled()) {
                                try {
                                    targetUrl = newUrl.appendQueryParam("dpid", it.id ?: "").toString()
                                } catch (e: MalformedURLException) {
                                    // 解析失敗した場合は無加工のURLを使用する
                                }

                            }
                        }
                        webView.loadUrl(targetUrl)
                        return true
                    }
                    // Leaving a reward site for a site that is neither store nor reward opens
                    // outside the app.
                    if (isRewardSiteUrl(oldUrl) && !isOwnSiteUrl(newUrl) && !isRewardSiteUrl(newUrl)) {
                        UiUtils.openUri(storeActivity, Uri.parse(newUrl.toString()))
                        return true
                    }
                } catch (e: MalformedURLException) {
                    "parse loading URL failed preventWebViewPageLoading($url)".toString()
                }
            }


            // Non-internal URLs go to the browser; returning false lets the WebView load the URL
            // itself.
            if (!AppURLs.isInternalUrl(storeActivity, url ?: "")) {
                AppURLs.openInBrowser(storeActivity, url)
                return true
            }
            return false
        }

        override fun onHistoryUpdated(visible: Boolean) {
            listener.onSetVisible(visible)

        }

        /**
         * Shows prgLoadingInternal only when neither baseBack nor progressBar is visible, so only
         * one indicator is on screen at a time.
         */
        private fun setLoadingVisible(isLoading: Boolean) {
            if (isLoading) {
                if (baseBack.visibility != View.VISIBLE && progressBar.visibility != View.VISIBLE) {
                    view?.let {
                        it.findViewById<View>(R.id.prgLoadingInternal)?.visibility = View.VISIBLE
                    }
                }
            } else {
                view?.let {
                    it.findViewById<View>(R.id.prgLoadingInternal)?.visibility = View.GONE
                }
            }
        }

        /**
         * All work is gated on showOfflineIfDisconnected returning true; otherwise nothing on this
         * path runs.
         */
        override fun onWebViewPageStarted(url: String?) {
            if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE;
                if (clearHistoryPending) {
                    webView.visibility = View.INVISIBLE
                }
                goBackRequested = false

                // After a pull release pageLoadCompleted is false, so the pull progress bar stays
                // up until the page finishes.
                if (pageLoadCompleted) {
                    hideProgressBar()
                } else {
                    progressBar.visibility = View.VISIBLE
                }
                setLoadingVisible(true)

                url?.let {
                    // Clearing history on the store top stops Back from returning past it.
                    if (isStoreUrl(storeActivity, it)) {
                        webView.clearHistory()
                    }
                    handleStoreUrl(storeActivity, it)
                }

            }

        }

        /**
         * Hides the pull progress bar and repeats the store/non-store notification for the current
         * URL.
         */
        override fun onProgressCompleted(url: String?) {
            hideProgressBar()
            url?.let {
                handleStoreUrl(storeActivity, it)
            }
        }


        override fun onWebViewProgressChanged(p0: WebView?, p1: Int) {
        }

        /**
         * Ends the load: hides both indicators and marks the load complete.
         */
        override fun onWebViewPageFinished(url: String?) {
            hideProgressBar()
            setLoadingVisible(false)
            pageLoadCompleted = true
            // Analytics user setup runs on a background thread, started from the main looper.
            Handler(Looper.getMainLooper()).post(Runnable {
                object : AsyncTask<Void, Void, Void?>() {
                    override fun doInBackground(vararg p0: Void?): Void? {
                        AnalyticsSetup.setupAnalyticsUser(storeActivity)
                        return null
                    }
                }.execute()
            })
            // historyClearPending is consumed here; offline on the COMICS URL, history is cleared
            // as well.
            if (historyClearPending) {
                webView.clearHistory()
                historyClearPending = false
            }
            else{
                if (!NetworkHelper.isNetworkAvailable(storeActivity)) {
                    if (url == AppURLs.WebView.COMICS.getURL(storeActivity).toString()) {
                        webView.clearHistory()
                        historyClearPending = false
                    }
                }
            }
            // Posted so onRefresh runs after this callback returns.
            if (listener.isReady() && !listener.isLoaded()) {
                Handler(Looper.getMainLooper()).post(Runnable {
                    listener.onRefresh()
                })
            }


            if (!NetworkHelper.isNetworkAvailable(storeActivity) && AppURLs.shouldNotReload(storeActivity, url ?: "")) {
                goBackRequested = true
            }
            if (clearHistoryPending) {
                clearHistoryPending = false
            }


            // Ad status is checked only once the listener reports both ready and loaded.
            if (listener.isReady() && listener.isLoaded()) {
                StoreWebBridge.checkStaticAdStatus(webView)
            }
            if (getActivity() != null) {
                ReproAnalytics.syncMigrationId(getActivity()!!.application, true)
            }
            if (renderHeaderPending) {
                renderHeaderPending = false
                renderHeaderCoin()
            }
            // Ends the loading cover that showWebView put up.
            hideViewLoadingDelayed()

            injectScript(webView, "js/webview_resize.js")
        }

        override fun onError() {
            NetworkHelper.showOfflineIfDisconnected(webViewNetwork)
        }

    }

    /**
     * Returns null when restoring from saved state, leaving initialized false, so methods gated on
     * view or initialized return early.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (null != savedInstanceState) {
            return null
        }
        val v = inflater.inflate(R.layout.fragment_store_web_view, container, false)

        v?.let {
            progressBar = it.findViewById<RelativeLayout>(R.id.reload_progress_top)
            hideProgressBar()
        }
        v?.let {
            baseBack = it.findViewById<RelativeLayout>(R.id.base_back_top)
            baseBack.visibility = View.GONE
        }
        v?.let {
            viewLoading = it.findViewById<RelativeLayout>(R.id.view_loading)
        }

        // Created before the WebView is configured because registerClients below needs it;
        // setListener uses storeActivity from onAttach.
        webViewClient = WebViewHelper().apply {
            listener = WebViewClientCallback()
            setListener(storeActivity)
        }


        v?.let {
            webView = it.findViewById<View>(R.id.web_view_top) as CustomStoreWebView
            webView.let {
                // Scale 1 together with the wide viewport and overview mode starts the page zoomed
                // out to its full width.
                it.setInitialScale(1)
                it.settings.run {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = false
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    userAgentString += " ${ClientIdProvider.getApiClientId(storeActivity)}"
                    mediaPlaybackRequiresUserGesture = false
                }

                // Clients are registered before the first loadUrl so the callbacks also cover the
                // initial page.
                webViewClient.registerClients(it)
                it.addJavascriptInterface(StoreWebBridge.JsBridge(), "HTMLOUT")
                it.gestureListener = GestureCallback()
                it.loadUrl(url)
                showWebView()

            }

        }


        // These listeners are stored on StoreWebBridge itself, so the most recently created
        // fragment replaces any earlier ones.
        StoreWebBridge.leavePageListener = (object : StoreWebBridge.LeavePageListener {
            override fun onLeavePage() {
                listener.onBack()
            }
        })
        StoreWebBridge.adLinkListener = (object : StoreWebBridge.AdLinkListener {
            override fun onAdLink(absUrl: String) {
                listener.onPageFinished(absUrl)
            }

        })
        v?.let {
            reloadIcon = it.findViewById<ImageView>(R.id.reload_icon_top)
            reloadIcon.visibility = View.GONE
        }
        initialized = true
        ReaderAnalytics.setActivity(storeActivity)
        StoreWebBridge.trackingDataListener = (object : StoreWebBridge.TrackingDataListener {
            override fun onTrackingData(contentTitle: String, seriesId: String, seriesTitle: String, contentFormat: Int) {
                storeActivity.setAdvertisement(contentTitle, seriesId, seriesTitle, contentFormat)
            }

        })
        return v

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Throws ClassCastException if the hosting activity is not StoreWebViewActivityComics.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        storeActivity = context as StoreWebViewActivityComics
    }

    override fun onPause() {
        super.onPause()
        if (view == null) {
            return
        }
        // WebView timers stay running while a rewarded video is showing or once the version-up
        // alert has been shown.
        if (!RewardedVideoAdManager.getInstance(storeActivity).showing) {
            if (!(storeActivity.application as PublusApplication).versionUpAlertShown) {
                webView.pauseTimers()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only when onCreateView built the view; otherwise webView was never assigned.
        if (initialized) {
            webView.let { webView: WebView ->
                webView.stopLoading()
                unregisterForContextMenu(webView)
                webView.webChromeClient = null
                webView.webViewClient = WebViewClient()
                webView.removeAllViews()
            }
            // The WebView is destroyed only after the zoom-controls timeout plus 100 ms; for
            // example, a 3000 ms timeout gives 3100 ms.
            val timeToWait = ViewConfiguration.getZoomControlsTimeout().toLong() + 100
            val handler = Handler(storeActivity.mainLooper)
            handler.postDelayed(object : Runnable {
                override fun run() {
                    webView.let { webView: WebView ->
                        val parent = webView.parent
                        if (parent is ViewGroup) {
                            parent.removeView(webView)
                        }
                        webView.destroy()
                    }
                }
            }, timeToWait)
        }
    }

    /**
     * resumeTimers balances the pauseTimers call in onPause; the offline view is hidden again when
     * the check passes.
     */
    override fun onResume() {
        super.onResume()
        if (view == null) {
            return
        }
        if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            webViewNetwork.visibility = View.GONE
        }
        webView.resumeTimers()
        webViewClient.updateProductInfo(webView)
    }

    inner class GestureCallback : CustomStoreWebView.GestureListener {
        override fun onScrollUp() {
            handleStoreUrl(storeActivity, webView.url ?: return)
        }

        override fun onScrollDown() {
            listener.onPageRequest(true, true)
        }

        /**
         * Dragging above the start hides the icon; otherwise it follows the pull. The alpha is
         * truncated, so 127.9 becomes 127.
         */
        override fun onPull(translationY: Float, rotation: Float, alpha: Float) {
            if (translationY < 0) {
                reloadIcon.visibility = View.GONE
            } else {
                if (reloadIcon.visibility != View.VISIBLE) {
                    reloadIcon.visibility = View.VISIBLE
                }
                reloadIcon.translationY = translationY
                reloadIcon.rotation = rotation
                reloadIcon.imageAlpha = alpha.toInt()
            }
        }

        /**
         * Marks the load incomplete so the next page start keeps the pull progress bar up; the
         * level update runs only when the network is available.
         */
        override fun onPullRelease() {
            pageLoadCompleted = false
            webView.reload()
            val act: StoreWebViewActivityComics = storeActivity
            if (NetworkHelper.isNetworkAvailable(act)) {
                act.updateLevel()
            }
        }
    }

    fun renderHeaderCoin() {
        if (view == null) {
            return
        }
        // Calls the page's render_header_coin function; it does nothing before the view exists.
        webView.loadUrl("javascript:(function () { " + "render_header_coin();" + " })()");
    }

    fun displayCurrentCoin() {
        if (view == null) {
            return
        }
        webView.loadUrl("javascript:display_current_coin()");
    }

    fun canGoBack(): Boolean {
        return if (!initialized) {
            false
        } else webView.canGoBack();

    }

    fun isClientReady(): Boolean {
        return webViewClient.webViewClient.isLoggedIn()
    }

    /**
     * Loading the URL already shown is a no-op, though renderHeaderPending is still set. A null
     * currentUrl becomes the string "null", which never equals baseUrl, so the loading cover is
     * shown.
     */
    fun loadPage(baseUrl: String, isRenderHeader: Boolean = true, handleUrl: Boolean = true) {
        renderHeaderPending = isRenderHeader
        if (initialized) {
            val oldOrigUrl = webView.url ?: null

            oldOrigUrl?.let {
                if (ViewVisibilityUtils.isSameUrl(oldOrigUrl, baseUrl)) {
                    return
                }
            }
            if (handleUrl && webViewClient.currentUrl.toString() != baseUrl) {
                showWebView()
            }
            webView.loadUrl(baseUrl)
        } else {
            url = baseUrl
        }
    }

    fun clearCache() {
        StoreWebBridge.checkLeaveCommentPage(webView)
    }

    fun showWebView() {
        webView.visibility = View.VISIBLE
        baseBack.visibility = View.VISIBLE
        showViewLoading()
    }

    private fun showViewLoading() {
        viewLoading.visibility = View.VISIBLE
    }

    /**
     * A zero delay still posts to the main looper, so the views change after the current message
     * finishes.
     */
    fun hideViewLoadingDelayed() {
        val handler = Handler(storeActivity.mainLooper)
        val delay: Long = 0
        handler.postDelayed(object : Runnable {
            override fun run() {
                baseBack.visibility = View.GONE
                webView.visibility = View.VISIBLE
                viewLoading.visibility = View.GONE
            }
        }, delay)
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE;
    }

    fun isCurrentUrlStore(): Boolean {
        return if (view == null) {
            false
        } else webView.url?.let { isStoreUrl(storeActivity, it) } ?: false

    }

    /**
     * Store-top URLs report the load as done; any other URL requests the page bar with both flags
     * false.
     */
    private fun handleStoreUrl(ctx: Context, absUrl: String) {
        if (isStoreUrl(ctx, absUrl)) {
            listener.onPageLoadDone()
        } else {
            listener.onPageRequest(false, false)
        }
    }

    companion object {

        /**
         * Matches the URL against the STORE address using ViewVisibilityUtils.isSameUrl.
         */
        private fun isStoreUrl(ctx: Context, url: String): Boolean {
            return ViewVisibilityUtils.isSameUrl(url, AppURLs.WebView.STORE.getURL(ctx).toString());
        }
    }

}
