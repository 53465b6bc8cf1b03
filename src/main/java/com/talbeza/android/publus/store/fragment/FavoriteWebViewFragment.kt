package com.talbeza.android.publus.store.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.AnalyticsSetup
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.UrlDomains
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.util.ActivityStateTracker
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.appendQueryParam
import com.talbeza.android.publus.common.webview.WebViewHelper
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.publus.store.activity.ViewVisibilityUtils
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

/**
 * A store page of the shop and the bookshelf: the shop tab (fragmentType 15), the bookshelf's
 * favorite page (14) and a page opened from the bookshelf (16, the web detail). Like the other
 * tabs, it shows [webView] under a loading cover, with an offline page ([lazyWebView]) over it
 * while the network is gone, hands tab URLs to the store screen, acts on the marker URLs and sends
 * outside links to the browser.
 */
class FavoriteWebViewFragment : BaseWebViewFragment() {

    /** The shop's and the bookshelf's listener: the tab listener of [BaseWebViewFragment]. */
    interface FragmentListener : BaseWebViewFragment.Listener

    /** Null when the bookshelf is hosted by a screen other than the store. */
    var listener: FragmentListener? = null

    /** The first page. Must be set before the view is created. */
    lateinit var url: String

    /** 14 the bookshelf's favorite page, 15 the shop tab, 16 a web detail page. */
    var fragmentType: Int = 15

    /** Watches the network for the offline page; the bookshelf releases it when it leaves. */
    var networkReceiver: NetworkingStatusSynBroadcastReseiver? = null

    /** True once the web view is set up; until then loadPage only keeps the URL. */
    var isInitialized = false
        private set

    private lateinit var viewLoading: RelativeLayout
    private lateinit var progressBar: RelativeLayout
    private lateinit var reloadIcon: ImageView
    private lateinit var baseBack: RelativeLayout

    /** Set by loadPage; the next finished page renders the header coins. */
    private var renderHeaderPending = false

    /** False after a pull-to-refresh, so the next page start shows the progress bar. */
    private var pageLoadCompleted = true

    /** Offline on a page that must not be reloaded: the offline page's reload link goes back. */
    private var goBackRequested = false

    /** This page's bridge listeners, registered while it is created and shown. */
    private val bridgeLeavePageListener = object : StoreBridge.LeavePageListener {
        override fun onLeavePage() {
            listener?.onBack()
        }
    }
    private val bridgeStaticAdListener = object : StoreBridge.StaticAdListener {
        override fun onStaticAd(url: String) {
            listener?.onPageFinished(url)
        }
    }
    private val bridgeTrackingListener = object : StoreBridge.TrackingListener {
        override fun onTrackingData(contentTitle: String, seriesId: String, seriesTitle: String, format: Int) {
            storeActivity?.setAdvertisement(contentTitle, seriesId, seriesTitle, format)
        }
    }

    /** The store screen, when it hosts this page. */
    private val storeActivity: StoreWebViewActivityComics?
        get() = activity as? StoreWebViewActivityComics

    /**
     * The offline page over the store page. Built on first use, which must follow view
     * creation.
     */
    val lazyWebView: WebView by lazy {
        val networkView = view?.findViewById<View>(R.id.web_network_favorite) as WebView
        networkView.settings.javaScriptEnabled = true
        networkView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        networkView.webViewClient = reloadClient
        networkView.settings.userAgentString = networkView.settings.userAgentString + " " + ClientIdProvider.getApiClientId(requireContext())
        networkView
    }

    /**
     * The offline page's client: its reload link hides the offline page and reloads the store
     * page (or goes back, when the page must not be reloaded).
     */
    private val reloadClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(getString(R.string.url_reload))) {
                lazyWebView.loadUrl("about:blank")
                lazyWebView.visibility = View.GONE
                if (goBackRequested) {
                    webView.goBack()
                } else {
                    webView.reload()
                    listener?.onReloadRequested()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_store_web_view_favorite, container, false)
        progressBar = rootView.findViewById(R.id.reload_progress_favorite)
        progressBar.visibility = View.GONE
        baseBack = rootView.findViewById(R.id.base_back_favorite)
        baseBack.visibility = View.GONE
        viewLoading = rootView.findViewById(R.id.view_loading)
        reloadIcon = rootView.findViewById(R.id.reload_icon_favorite)
        reloadIcon.visibility = View.GONE

        webViewClient = WebViewHelper().apply {
            listener = PageListener()
            setListener(activity as? WebViewListener)
        }
        webView = rootView.findViewById(R.id.web_view_favorite)
        webView.setInitialScale(1)
        webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            useWideViewPort = true
            loadWithOverviewMode = true
            userAgentString = userAgentString + ' ' + ClientIdProvider.getApiClientId(requireContext())
            mediaPlaybackRequiresUserGesture = false
        }
        webViewClient.registerClients(webView)
        webView.addJavascriptInterface(StoreBridge.JsBridge(), "HTMLOUT")
        webView.gestureListener = GestureListener()
        webView.loadUrl(url)
        showWebView()

        StoreBridge.leavePageListener = bridgeLeavePageListener
        StoreBridge.staticAdListener = bridgeStaticAdListener
        StoreBridge.trackingListener = bridgeTrackingListener
        networkReceiver = NetworkingStatusSynBroadcastReseiver.create(requireContext(), NetworkStatusListener())
        isInitialized = true
        activity?.let { ReaderAnalytics.setActivity(it) }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        StoreBridge.leavePageListener = bridgeLeavePageListener
        StoreBridge.staticAdListener = bridgeStaticAdListener
        StoreBridge.trackingListener = bridgeTrackingListener
        if (NetworkHelper.showOfflineIfDisconnected(lazyWebView)) {
            lazyWebView.visibility = View.GONE
        }
        webView.resumeTimers()
        webViewClient.updateProductInfo(webView)
    }

    override fun onPause() {
        super.onPause()
        // WebView timers are process-wide. They keep running while a rewarded video is showing or
        // after the version-up alert has been shown.
        val context = context ?: return
        if (!RewardedVideoAdManager.getInstance(context).showing) {
            if (!((context.applicationContext as? PublusApplication)?.versionUpAlertShown ?: false)) {
                webView.pauseTimers()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (StoreBridge.leavePageListener === bridgeLeavePageListener) StoreBridge.leavePageListener = null
        if (StoreBridge.staticAdListener === bridgeStaticAdListener) StoreBridge.staticAdListener = null
        if (StoreBridge.trackingListener === bridgeTrackingListener) StoreBridge.trackingListener = null
        networkReceiver?.unregister()
        networkReceiver = null
        if (isInitialized) {
            val view = webView
            view.stopLoading()
            unregisterForContextMenu(view)
            view.webChromeClient = null
            view.webViewClient = WebViewClient()
            view.removeAllViews()
            // Destruction waits until the zoom controls have timed out.
            Handler(Looper.getMainLooper()).postDelayed(WebViewDestroyer(view), ViewConfiguration.getZoomControlsTimeout() + 100L)
        }
    }

    /** The page of this fragment's type that back and the menu treat as its root. */
    private fun rootUrl(context: Context): String {
        return when (fragmentType) {
            14 -> AppURLs.WebView.FAVORITE.getURL(context).toString()
            15 -> AppURLs.WebView.SHOP.getURL(context).toString()
            else -> url
        }
    }

    /**
     * Loads [url] unless it is the page shown. Before the view exists, only the URL is kept.
     * [renderHeader] renders the header coins after the page finished; [showLoading] shows the
     * loading cover while a different page loads.
     */
    fun loadPage(url: String, renderHeader: Boolean = true, showLoading: Boolean = true) {
        renderHeaderPending = renderHeader
        if (!isInitialized) {
            this.url = url
            return
        }
        val current = webView.url
        if (current != null && ViewVisibilityUtils.isSameUrl(current, url)) {
            return
        }
        if (showLoading && webViewClient.currentUrl?.toString() != url) {
            showWebView()
        }
        webView.loadUrl(url)
    }

    fun reload() {
        if (isInitialized) webView.reload()
    }

    fun canGoBack(): Boolean = isInitialized && webView.canGoBack()

    fun goBack() {
        if (canGoBack()) webView.goBack()
    }

    /**
     * Back on this page: goes back in its history and returns false; with no history left it
     * returns true, so the caller closes the page.
     */
    fun handleBackPress(): Boolean {
        if (canGoBack()) {
            webView.goBack()
            return false
        }
        return true
    }

    /** The page returns to its root with an empty history (the bookshelf's refresh). */
    fun resetWebViewState() {
        if (!isInitialized) return
        val context = context ?: return
        webView.clearHistory()
        webView.loadUrl(rootUrl(context))
    }

    /** The page shown, or the configured one while none has finished. */
    fun getCurrentUrl(): URL {
        webViewClient.takeIf { isInitialized }?.currentUrl?.let { return it }
        return try {
            URL(url)
        } catch (e: MalformedURLException) {
            AppURLs.WebView.FAVORITE.getURL(requireContext())
        }
    }

    /** The user is logged in on this page. */
    fun canReload(): Boolean = isInitialized && webViewClient.webViewClient.isLoggedIn()

    /** The page shown is this fragment's root page. */
    fun isRootPage(): Boolean {
        if (view == null || !isInitialized) return false
        val current = webView.url ?: return false
        return ViewVisibilityUtils.isSameUrl(current, rootUrl(requireContext()))
    }

    fun renderHeaderCoin() {
        if (view == null) return
        webView.loadUrl("javascript:(function () { render_header_coin(); })()")
    }

    fun displayCurrentCoin() {
        if (view == null) return
        webView.loadUrl("javascript:display_current_coin()")
    }

    /** Shows the loading cover over the page. */
    fun showWebView() {
        webView.visibility = View.VISIBLE
        baseBack.visibility = View.VISIBLE
        viewLoading.visibility = View.VISIBLE
    }

    /** Removes the loading cover once the current main-thread work is done. */
    fun showWebViewDelayed() {
        Handler(Looper.getMainLooper()).post {
            if (view != null) {
                baseBack.visibility = View.GONE
                webView.visibility = View.VISIBLE
                viewLoading.visibility = View.GONE
            }
        }
    }

    /** The root page reports load done; any other page asks for the menu to hide. */
    private fun handleStoreUrl(context: Context, url: String) {
        if (ViewVisibilityUtils.isSameUrl(url, rootUrl(context))) {
            listener?.onPageLoadDone()
        } else {
            listener?.onPageRequest(false, false)
        }
    }

    private fun setInternalLoadingVisible(visible: Boolean) {
        if (visible && (baseBack.visibility == View.VISIBLE || progressBar.visibility == View.VISIBLE)) {
            return
        }
        view?.findViewById<View>(R.id.prgLoadingInternal)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private inner class PageListener : WebViewHelper.WebViewListener {
        override fun onUrlLoading() {
        }

        override fun onPageVisible() {
        }

        override fun onHistoryUpdated(canGoBack: Boolean) {
            listener?.onSetVisible(canGoBack)
        }

        override fun onWebViewProgressChanged(view: WebView?, progress: Int) {
        }

        override fun onProgressCompleted(url: String?) {
            progressBar.visibility = View.GONE
            val context = context ?: return
            if (url != null) handleStoreUrl(context, url)
        }

        /**
         * Returning true stops the page from loading the URL. The checks run in order: offline
         * (only the viewer loads), tab URLs, ad URLs, share links, the close and leave markers,
         * the launch reward, the reward-site hops, then outside URLs go to the browser.
         */
        override fun shouldBlockUrl(url: String?): Boolean {
            val context = context ?: return false
            if (url != null && !NetworkHelper.showOfflineIfDisconnected(lazyWebView)) {
                if (!url.contains(AppURLs.WebView.VIEWER.getURL(context).toString())) {
                    return true
                }
            }
            val store = storeActivity
            if (url != null && store != null) {
                val tabId = store.findTabIdByUrl(url)
                if (tabId != null) {
                    listener?.onUrlResult(tabId, url)
                    return true
                }
                if (store.isAdvertisementUrl(url)) {
                    StoreBridge.loadTrackingScript(webView)
                    StoreBridge.closeRentalDialog(webView)
                    return true
                }
            }
            if (url != null && url.startsWith(getString(R.string.share_sns_url))) {
                val shareUrl = url.substring(getString(R.string.share_sns_url).length)
                val linePrefix = getString(R.string.share_line_url)
                if (shareUrl.startsWith(linePrefix)) {
                    var shareText = shareUrl.substring(linePrefix.length)
                    try {
                        shareText = URLDecoder.decode(shareText, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    // The LINE app gets the text when it is installed; otherwise the listener
                    // offers to install it.
                    val line = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            .firstOrNull { it.activityInfo.packageName.startsWith(getString(R.string.share_line_package_name)) }
                    if (line != null) {
                        intent.setClassName(line.activityInfo.packageName, line.activityInfo.name)
                        startActivity(intent)
                    } else {
                        listener?.onShare()
                    }
                } else {
                    activity?.let { UiUtils.openUri(it, Uri.parse(shareUrl)) }
                }
                return true
            }
            if (url == getString(R.string.url_close_toolbar)) {
                return true
            }
            if (url == getString(R.string.url_leave_page)) {
                listener?.onLeavePage()
                return true
            }
            if (LaunchRewardAd.getInstance(context).handleUrl(url)) {
                store?.loadAdlimeLaunches()
                return true
            }
            if (url != null) {
                try {
                    val newUrl = URL(url)
                    val oldUrl = webViewClient.currentUrl
                    // From the store to the reward site, the advertising id goes along as dpid
                    // unless ad tracking is limited.
                    if (oldUrl != null && UrlDomains.isStoreSiteUrl(oldUrl) && UrlDomains.isRewardSiteUrl(newUrl, context)) {
                        var target = newUrl.toString()
                        val info = listener?.getAdInfo()
                        if (info != null && !info.isLimitAdTrackingEnabled) {
                            try {
                                target = newUrl.appendQueryParam("dpid", info.id ?: "").toString()
                            } catch (e: MalformedURLException) {
                            }
                        }
                        webView.loadUrl(target)
                        return true
                    }
                    // From the reward site to a third site, the page opens outside the app.
                    if (oldUrl != null && UrlDomains.isRewardSiteUrl(oldUrl, context) && !UrlDomains.isStoreSiteUrl(newUrl) && !UrlDomains.isRewardSiteUrl(newUrl, context)) {
                        activity?.let { UiUtils.openUri(it, Uri.parse(newUrl.toString())) }
                        return true
                    }
                } catch (e: MalformedURLException) {
                }
            }
            if (!AppURLs.isInternalUrl(context, url ?: "")) {
                AppURLs.openInBrowser(context, url)
                return true
            }
            return false
        }

        override fun onWebViewPageStarted(url: String?) {
            if (NetworkHelper.showOfflineIfDisconnected(lazyWebView)) {
                lazyWebView.loadUrl("about:blank")
                lazyWebView.visibility = View.GONE
                goBackRequested = false
                progressBar.visibility = if (pageLoadCompleted) View.GONE else View.VISIBLE
                setInternalLoadingVisible(true)
                val context = context ?: return
                if (url != null) {
                    // Reaching the root page empties the back history.
                    if (ViewVisibilityUtils.isSameUrl(url, rootUrl(context))) {
                        webView.clearHistory()
                    }
                    handleStoreUrl(context, url)
                }
            }
        }

        override fun onWebViewPageFinished(url: String?) {
            progressBar.visibility = View.GONE
            setInternalLoadingVisible(false)
            pageLoadCompleted = true
            val context = context ?: return
            Handler(Looper.getMainLooper()).post {
                object : AsyncTask<Unit, Unit, Unit>() {
                    override fun doInBackground(vararg params: Unit) {
                        AnalyticsSetup.setupAnalyticsUser(context)
                    }
                }.execute()
            }
            val listener = listener
            if (listener != null && listener.isReady() && !listener.isLoaded()) {
                Handler(Looper.getMainLooper()).post { listener.onRefresh() }
            }
            if (!NetworkHelper.isNetworkAvailable(context) && AppURLs.shouldNotReload(context, url ?: "")) {
                goBackRequested = true
            }
            if (listener != null && listener.isReady() && listener.isLoaded()) {
                StoreBridge.checkStaticAdStatus(webView)
            }
            activity?.let { ReproAnalytics.syncMigrationId(it.application, true) }
            if (renderHeaderPending) {
                renderHeaderPending = false
                renderHeaderCoin()
            }
            showWebViewDelayed()
            injectScript(webView, "js/webview_resize.js")
        }

        override fun onError() {
            NetworkHelper.showOfflineIfDisconnected(lazyWebView)
        }
    }

    private inner class GestureListener : CustomStoreWebView.GestureListener {
        override fun onScrollUp() {
            val context = context ?: return
            handleStoreUrl(context, webView.url ?: return)
        }

        override fun onScrollDown() {
            listener?.onPageRequest(true, true)
        }

        override fun onPull(yRatio: Float, xRatio: Float, alpha: Float) {
            // A negative distance hides the icon; otherwise it follows the pull.
            if (yRatio < 0) {
                reloadIcon.visibility = View.GONE
                return
            }
            reloadIcon.visibility = View.VISIBLE
            reloadIcon.translationY = yRatio
            reloadIcon.rotation = xRatio
            reloadIcon.imageAlpha = alpha.toInt()
        }

        override fun onPullRelease() {
            pageLoadCompleted = false
            webView.reload()
            val store = storeActivity ?: return
            if (NetworkHelper.isNetworkAvailable(store)) {
                store.updateLevel()
            }
        }
    }

    /**
     * The network came or went while a screen is started: the offline page shows, or the online
     * page replaces it.
     */
    private inner class NetworkStatusListener : NetworkingStatusSynBroadcastReseiver.ConnectionListener {
        override fun onConnectionChanged(networkAvailable: Boolean) {
            if (!ActivityStateTracker.hasStartedActivities() || view == null) {
                return
            }
            if (lazyWebView.visibility != View.GONE || !networkAvailable) {
                lazyWebView.postDelayed(DelayedUrlLoader(lazyWebView, networkAvailable), 500)
            }
        }
    }
}
