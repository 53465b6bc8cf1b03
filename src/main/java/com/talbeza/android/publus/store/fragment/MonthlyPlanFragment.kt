/*
 * Shows the store's monthly plan page in a WebView hosted by a StoreWebViewActivityComics, with a
 * second WebView that shows NetworkHelper's online and offline pages and carries the reload link
 * back to the store page. Callers set url and listener before the view is built, onAttach keeps
 * the activity, and onCreateView configures the WebView, wires WebViewHelper callbacks to
 * WebClientListener, hands StoreBridge its callbacks, registers a network receiver and loads url.
 * From then on, page start and finish events drive the loading indicators, history clearing and
 * Listener notifications. shouldBlockUrl decides per URL whether the app handles it itself: tabs,
 * sharing, ads, reward sites and external links. onDestroy detaches the WebView's clients and
 * destroys it on a later main-thread message.
 */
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
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class MonthlyPlanFragment : BaseWebViewFragment() {
    companion object {}

    /**
     * Set in onAttach by casting the context, so attaching to any other activity type throws
     * ClassCastException.
     */
    lateinit var storeActivity: StoreWebViewActivityComics
    /**
     * Read without checks by every callback below, so it must be assigned before the page starts
     * loading.
     */
    lateinit var listener: Listener
    lateinit var viewLoading: RelativeLayout
    /**
     * While true, a page start makes webView INVISIBLE; the next page finish sets it back to
     * false.
     */
    var clearHistoryPending = false
    /**
     * Set by callers before the view exists. If not yet assigned, reading url at view creation
     * throws UninitializedPropertyAccessException.
     */
    lateinit var url: String
    /**
     * Set by loadPage from checkCoinUpdateNeeded; the next page finish clears it and calls
     * renderHeaderCoin.
     */
    var pendingReload = false
    private lateinit var progressBar: RelativeLayout
    private lateinit var reloadIcon: ImageView
    private lateinit var baseBack: RelativeLayout
    /**
     * Set at page finish when offline on a page that shouldNotReload names; it makes the network
     * page's reload link go back instead of reloading. Cleared in onWebViewPageStarted.
     */
    private var goBackRequested = false
    /**
     * Despite the name, it becomes true once onCreateView has assigned webView, and it guards
     * webView access in canGoBack, loadPage and onDestroy.
     */
    private var finishedLoading = false
    private var historyResetPending = false
    private var networkReceiver: NetworkingStatusSynBroadcastReseiver? = null
    private val logTag: String = "MonthlyPlanFragment"
    /**
     * False only between a pull release and the next page finish; while false, a page start shows
     * progressBar.
     */
    private var progressEnabled = true
    private var lastEventTime: Long = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // When restored from saved state no view is built, so view stays null and the view == null
        // checks in onPause, onResume and the JavaScript helpers return early.
        if (savedInstanceState != null) {
            return null
        }
        val rootView: View? = inflater.inflate(R.layout.fragment_store_web_view_monthly_plan, container, false)
        progressBar = rootView?.findViewById<View?>(R.id.reload_progress_monthly_plan) as RelativeLayout
        hideProgressBar()
        rootView?.run {
            baseBack = findViewById(R.id.base_back_monthly_plan)
            baseBack.visibility = View.GONE
        }
        rootView?.run{
            viewLoading = findViewById(R.id.view_loading)
        }
        // The helper receives WebClientListener for page events and the activity through
        // setListener; it must exist before registerClients below and before showWebView.
        webViewClient = WebViewHelper().apply {
            listener = WebClientListener()
            setListener(storeActivity)
        }
        rootView?.run {
            // Assigned before it is set up: showWebView below reads the property.
            webView = findViewById<CustomStoreWebView>(R.id.web_view_monthly_plan)
            webView.also { webView ->
                webView.setInitialScale(1)
                webView.settings.let{ settings ->
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.allowFileAccess = false
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    // Each request from this WebView carries the API client id, after a space, at
                    // the end of the default user agent.
                    settings.setUserAgentString(settings.userAgentString + ' ' + ClientIdProvider.getApiClientId(storeActivity))
                    settings.mediaPlaybackRequiresUserGesture = false
                    with(webViewClient) {
                        registerClients(webView)
                        // Page scripts reach StoreBridge.JsBridge as window.HTMLOUT.
                        webView.addJavascriptInterface(StoreBridge.JsBridge(), "HTMLOUT")
                    }
                }
                webView.gestureListener = GestureListener()
                // url must already be set here; loadPage stores it into this property while
                // finishedLoading is false.
                webView.loadUrl(url)
                showWebView()
            }
        }
        // These callbacks are stored on StoreBridge itself, so the most recent fragment to build
        // its view is the one that receives them.
        StoreBridge.leavePageListener = ReloadCallback()
        StoreBridge.staticAdListener = PageFinishedCallback()
        rootView?.run {
            reloadIcon = findViewById(R.id.reload_icon_monthly_plan)
            reloadIcon.visibility = View.GONE
        }
        finishedLoading = true
        // Any receiver from an earlier view is unregistered first, so only one stays registered.
        networkReceiver?.unregister()
        networkReceiver = NetworkingStatusSynBroadcastReseiver.create(storeActivity, NetworkStatusListener())
        ReaderAnalytics.setActivity(storeActivity)
        StoreBridge.trackingListener = ShareCallback()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        storeActivity = context as StoreWebViewActivityComics
    }

    /**
     * pauseTimers pauses timers for all WebViews in the process. It is skipped while a rewarded
     * video is showing or the version up alert has been shown, so those keep running.
     */
    override fun onPause() {
        super.onPause()
        if (view == null) return
        if (RewardedVideoAdManager.getInstance(storeActivity).isShowing.not()) {
            if ((storeActivity.application as PublusApplication).versionUpAlertShown.not()) {
                webView.pauseTimers()
            }
        }
    }

    /**
     * The WebView is torn down only if it was built. Its clients are replaced first, and destroy
     * is posted for the zoom controls timeout plus 100 ms later, through WebViewDestroyer.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (finishedLoading) {
            webView.run {
                stopLoading()
                unregisterForContextMenu(this)
                webChromeClient = null
                webViewClient = WebViewClient()
                removeAllViews()
                with(storeActivity) {
                    val delay = ViewConfiguration.getZoomControlsTimeout()
                    val handler = Handler(mainLooper)
                    handler.postDelayed(WebViewDestroyer(this@run), delay + 100)
                }
            }
        }
        // Runs even when no view was built, since the receiver is created only in onCreateView.
        networkReceiver?.unregister()
    }

    override fun onResume() {
        super.onResume()
        if (view == null) return
        // First use of webViewNetwork here creates it lazily; the network view is hidden when the
        // helper returns true.
        if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            webViewNetwork.visibility = View.GONE
        }
        // resumeTimers undoes any pauseTimers from onPause.
        webView.resumeTimers()
        webViewClient.updateProductInfo(webView)
    }

    fun renderHeaderCoin() {
        view?.let {
            // The javascript: URL calls render_header_coin() in the loaded page, with no page
            // load.
            webView.loadUrl("javascript:(function () { "
                    + "render_header_coin();"
                    + " })()")
        }
    }

    fun displayCurrentCoin() {
        view?.let {
            webView.loadUrl("javascript:display_current_coin()")
        }
    }

    fun canGoBack(): Boolean {
        // Before onCreateView has assigned webView there is no history, so back is never offered.
        if (!finishedLoading) {
            return false
        }
        return webView.canGoBack()
    }

    fun canReload(): Boolean {
        // Reload is allowed only when the helper's client reports a logged-in user.
        return webViewClient.webViewClient.isLoggedIn()
    }

    /**
     * The URL already shown is not loaded again: with webView on X, loadPage(X) returns at once.
     * The template string turns a null currentUrl into "null", so a null value counts as different
     * and shows the loading overlay when reload is true. Before the view exists, the URL is only
     * stored for onCreateView, though pendingReload is still set.
     */
    fun loadPage(url: String, checkCoinUpdateNeeded: Boolean = true, reload: Boolean = true) {
        pendingReload = checkCoinUpdateNeeded
        if (finishedLoading) {
            val currentUrl = webView.url
            if (currentUrl != null && ViewVisibilityUtils.isSameUrl(currentUrl, url)) {
                return
            }
            if (reload && "${webViewClient.currentUrl}" != url) {
                showWebView()
            }
            webView.loadUrl(url)
        } else {
            this.url = url
        }
    }

    fun updateWebView() {
        StoreBridge.checkLeaveCommentPage(webView)
    }

    /**
     * Makes the given WebView visible and loads NetworkHelper's online page when cached is true,
     * its offline page otherwise.
     */
    class WebViewLoader(private val webView: WebView, private val cached: Boolean) : Runnable {
        override fun run() {
            webView.visibility = View.VISIBLE
            webView.loadUrl(if (cached) NetworkHelper.onlineUrl else NetworkHelper.offlineUrl)
        }
    }

    /**
     * Built on first access from the current view. Cache-else-network mode lets its pages show
     * without a connection, and reloadClient catches the reload link.
     */
    val webViewNetwork: WebView by lazy {
        val networkView = view?.findViewById<View>(R.id.web_network_monthly_plan) as WebView
        val settings = networkView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        networkView.webViewClient = reloadClient
        settings.userAgentString = settings.userAgentString + " " + ClientIdProvider.getApiClientId(storeActivity)
        networkView
    }

    /**
     * Shows the store page, baseBack and the viewLoading overlay; hideLoadingDelayed hides the
     * overlay and baseBack again.
     */
    fun showWebView() {
        webView.visibility = View.VISIBLE
        baseBack.visibility = View.VISIBLE
        showViewLoading()
    }

    /**
     * A zero delay still queues the work, so it runs after the current main-thread callback
     * returns.
     */
    fun hideLoadingDelayed() {
        val handler = Handler(storeActivity.mainLooper)
        handler.postDelayed(object: Runnable {
            override fun run() {
                baseBack.visibility = View.GONE
                webView.visibility = View.VISIBLE
                viewLoading.visibility = View.GONE
            }
        }, 0L)
    }
    /**
     * Showing is skipped while baseBack or progressBar is visible, so only one indicator appears;
     * hiding always applies. The view is looked up on each call, and a missing one is ignored.
     */
    private fun setInternalLoadingVisible(visible: Boolean) {
        if (visible) {
            if (baseBack.visibility == View.VISIBLE || progressBar.visibility == View.VISIBLE) {
                return
            }
        }
        view?.findViewById<View>(R.id.prgLoadingInternal)?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
    private fun hideProgressBar() { progressBar.visibility = View.GONE }
    private fun showProgressBar() { progressBar.visibility = View.VISIBLE }
    private fun showViewLoading() { viewLoading.visibility = View.VISIBLE }

    /** The page answered that it may be left. */
    inner class ReloadCallback : StoreBridge.LeavePageListener {
        /**
         * Forwarded as a back request to the listener.
         */
        override fun onLeavePage() {
            listener.onBack()
        }
    }

    inner class PageFinishedCallback : StoreBridge.StaticAdListener {
        /**
         * The static ad URL from the page is reported to the listener as a finished page.
         */
        override fun onStaticAd(url: String) {
            listener.onPageFinished(url)
        }
    }

    inner class ShareCallback : StoreBridge.TrackingListener {
        override fun onTrackingData(type: String, stringId: String, title: String, imageId: Int) {
            // Tracking data from the page goes straight to the activity's advertisement state.
            storeActivity.setAdvertisement(type, stringId, title, imageId)
        }
    }

    inner class GestureListener : CustomStoreWebView.GestureListener {
        /**
         * Scrolling up reports load done on the monthly plan start page and a page request on any
         * other page.
         */
        override fun onScrollUp() {
            val url = webView.url ?: return
            handleMonthlyPlanNavigation(storeActivity, url)
        }

        override fun onScrollDown() {
            // Scrolling down always requests a page with both flags true.
            listener.onPageRequest(true, true)
        }

        override fun onPull(offset: Float, rotation: Float, alpha: Float) {
            updateReloadIcon(offset, rotation, alpha)
        }

        override fun onPullRelease() {
            // The next onWebViewPageStarted then shows the progress bar instead of hiding it;
            // onWebViewPageFinished sets this back to true.
            progressEnabled = false
            webView.reload()
            // The level update needs the network; the reload itself runs either way.
            if (NetworkHelper.isNetworkAvailable(storeActivity)) {
                storeActivity.updateLevel()
            }
        }
    }

    inner class NetworkStatusListener : NetworkingStatusSynBroadcastReseiver.ConnectionListener {
        override fun onConnectionChanged(connected: Boolean) {
            // Network changes are ignored when no activity is started.
            if (!ActivityStateTracker.hasStartedActivities()) {
                return
            }
            // When disconnected it always acts; when connected it acts only if the network view is
            // not GONE. A reconnect while the store page is showing normally does nothing.
            if (webViewNetwork.visibility != View.GONE || !connected) {
                // Shows the online or offline page after a short delay
                if (connected) {
                    webViewNetwork.postDelayed(NetworkOnlineRunnable(), 500)
                } else {
                    webViewNetwork.postDelayed(NetworkOfflineRunnable(), 500)
                }
            }
        }

        private inner class NetworkOnlineRunnable : Runnable {
            override fun run() {
                webViewNetwork.visibility = View.VISIBLE
                webViewNetwork.loadUrl(NetworkHelper.onlineUrl)
            }
        }

        private inner class NetworkOfflineRunnable : Runnable {
            override fun run() {
                webViewNetwork.visibility = View.VISIBLE
                webViewNetwork.loadUrl(NetworkHelper.offlineUrl)
            }
        }
    }

    /**
     * Used only by the network WebView. The reload link blanks and hides that view, then goes back
     * if goBackRequested or else reloads the store page and tells the listener. Returning true
     * keeps the network view from loading the link itself.
     */
    private val reloadClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The network page asks for a reload of the store page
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

    private fun updateReloadIcon(offset: Float, rotation: Float, alpha: Float) {
        // A negative pull offset hides the icon and leaves its other properties unchanged.
        if (offset < 0) {
            reloadIcon.visibility = View.GONE
            return
        }
        if (reloadIcon.visibility != View.VISIBLE) {
            reloadIcon.visibility = View.VISIBLE
        }
        reloadIcon.translationY = offset
        reloadIcon.rotation = rotation
        // imageAlpha takes an Int, so a fractional alpha is truncated: 127.9 becomes 127.
        reloadIcon.imageAlpha = alpha.toInt()
    }

    private fun handleMonthlyPlanNavigation(context: Context, url: String) {
        // A match on the monthly plan start URL, compared with isSameUrl, reports load done; any
        // other URL requests a page with both flags false.
        if (isMonthlyPlanUrl(context, url)) {
            listener.onPageLoadDone()
        } else {
            listener.onPageRequest(false, false)
        }
    }

    fun isMonthlyPlanPage(): Boolean {
        if (view == null) {
            return false
        }
        // Also false when the WebView has no current URL.
        return isMonthlyPlanUrl(storeActivity, webView.url ?: return false)
    }

    private fun isMonthlyPlanUrl(context: Context, url: String): Boolean {
        val startUrl = AppURLs.WebView.MONTHLY_PLAN.getURL(context).toString()
        return ViewVisibilityUtils.isSameUrl(url, startUrl)
    }

    private fun handlePageStart(url: String?) {
        // Clearing history when the start page begins loading means back navigation does not
        // return past it.
        if (url != null && isMonthlyPlanUrl(storeActivity, url)) {
            webView.clearHistory()
        }
        if (url != null) {
            handleMonthlyPlanNavigation(storeActivity, url)
        }
    }

    private inner class WebClientListener : WebViewHelper.WebViewListener {
        override fun onUrlLoading() {
        }

        override fun onPageVisible() {

        }

        /**
         * Completed progress hides the pull-to-reload progress bar and reports the URL, like a
         * page start does.
         */
        override fun onProgressCompleted(url: String?) {
            hideProgressBar()
            if (url != null) {
                handleMonthlyPlanNavigation(storeActivity, url)
            }
        }

        /**
         * Returns true when the app handles the URL itself and the WebView must not load it. The
         * checks run in order and the first match wins: the network check, tab URLs, advertisement
         * URLs, share links, the toolbar and leave-page links, launch reward ads, reward-site
         * moves, then non-internal URLs.
         */
        override fun shouldBlockUrl(url: String?): Boolean {
            // When the helper returns false, every URL that does not contain the viewer URL is
            // blocked here.
            if (url != null && !NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                val viewerUrl = AppURLs.WebView.VIEWER.getURL(storeActivity).toString()
                if (!url.contains(viewerUrl)) {
                    return true
                }
            }
            if (url != null) {
                // A URL that belongs to a tab is reported with its tab id instead of loading here.
                val tabId = storeActivity.findTabIdByUrl(url)
                if (tabId != null) {
                    listener.onUrlResult(tabId, url)
                    return true
                }
                if (storeActivity.isAdvertisementUrl(url)) {
                    StoreBridge.loadTrackingScript(webView)
                    StoreBridge.closeRentalDialog(webView)
                    return true
                }
            }
            if (url != null) {
                val shareUrl = getString(R.string.share_sns_url)
                if (url.startsWith(shareUrl)) {
                    // The rest after the share prefix selects the target. For a URL made of the
                    // share prefix, the LINE prefix and "a%20b", contents becomes "a b".
                    val type = url.substring(shareUrl.length)
                    val prefix = getString(R.string.share_line_url)
                    if (type.startsWith(prefix)) {
                        var contents = type.substring(prefix.length)
                        try {
                            // If decoding throws, the still-encoded text is shared.
                            contents = URLDecoder.decode(contents, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                        }

                        val intent = Intent(Intent.ACTION_SEND).apply {
                            this.type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, contents)
                        }
                        val packageManager = storeActivity.packageManager
                        // MATCH_DEFAULT_ONLY limits the results to activities that startActivity
                        // could choose for this intent.
                        val infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        var found = false
                        for (info in infos) {
                            // The first activity whose package starts with the configured LINE
                            // package name becomes the explicit target; with none found, the
                            // listener handles sharing.
                            if (info.activityInfo.packageName.startsWith(getString(R.string.share_line_package_name))) {
                                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                                found = true
                                break
                            }
                        }
                        if (found) {
                            startActivity(intent)
                        } else {
                            listener.onShare()
                        }
                    } else {
                        // Share types other than LINE are opened as URIs by the system.
                        UiUtils.openUri(storeActivity, Uri.parse(type))
                    }
                    return true
                }
            }
            if (url != null) {
                when (url) {
                    // The close-toolbar link is swallowed with no action.
                    getString(R.string.url_close_toolbar) -> return true
                    getString(R.string.url_leave_page) -> {
                        listener.onLeavePage()
                        return true
                    }
                }
            }
            // Receives the possibly null URL as it is; a handled launch ad makes the activity load
            // its launches.
            if (LaunchRewardAd.getInstance(storeActivity).handleUrl(url)) {
                storeActivity.loadAdlimeLaunches()
                return true
            }
            if (url != null) {
                try {
                    val u = URL(url)
                    // The helper's current URL is the page being left.
                    val previousUrl = webViewClient.currentUrl
                    // Moving from the store site to a reward site reloads the target in this
                    // WebView, with dpid appended when an advertising id is available and tracking
                    // is not limited. A null id appends dpid with an empty value.
                    if (previousUrl != null && UrlDomains.isStoreSiteUrl(previousUrl) && UrlDomains.isRewardSiteUrl(u, storeActivity)) {
                        val info = listener.getAdInfo()
                        val u2: String = if (info != null && !info.isLimitAdTrackingEnabled) {
                            try {
                                u.appendQueryParam("dpid", info.id ?: "").toString()
                            } catch (e: MalformedURLException) {
                                u.toString()
                            }
                        } else {
                            u.toString()
                        }
                        webView.loadUrl(u2)
                        return true
                    } else if (previousUrl != null && UrlDomains.isRewardSiteUrl(previousUrl, storeActivity) && !UrlDomains.isStoreSiteUrl(u) && !UrlDomains.isRewardSiteUrl(u, storeActivity)) {
                        val uri: Uri = Uri.parse(u.toString())
                        UiUtils.openUri(storeActivity, uri)
                        return true
                    }
                } catch ( e: MalformedURLException ) {
                    "parse loading URL failed preventWebViewPageLoading(${url})"
                }
            }

            // A null URL is checked as an empty string. Only a false result opens the external
            // browser.
            if (AppURLs.UrlUtils.isInternalUrl(storeActivity, url ?: "") == false) {
                AppURLs.UrlUtils.openInBrowser(storeActivity, url)
                return true
            }

            // Returning false lets the WebView load the URL itself.
            return false
        }

        override fun onWebViewPageStarted(url: String?) {
            // Nothing at page start runs unless the helper returns true. In that case the network
            // view is blanked and hidden, goBackRequested is reset, and the indicators follow
            // progressEnabled.
            if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE
                if (clearHistoryPending) {
                    webView.visibility = View.INVISIBLE
                }
                goBackRequested = false
                if (progressEnabled) {
                    hideProgressBar()
                } else {
                    showProgressBar()
                }
                setInternalLoadingVisible(true)
                handlePageStart(url)
            }

        }

        override fun onWebViewProgressChanged(webView: WebView?, progress: Int) {

        }

        override fun onWebViewPageFinished(url: String?) {
            run {
                hideProgressBar()
                setInternalLoadingVisible(false)
                progressEnabled = true

                // Runs the analytics setup off the main thread
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        // execute is called from the posted main-thread runnable, and the
                        // analytics setup runs in doInBackground on a background thread.
                        val asyncTask: AsyncTask<Any, Any, Any> = object : AsyncTask<Any, Any, Any>() {
                            override fun doInBackground(vararg params: Any): Any? {
                                AnalyticsSetup.setupAnalyticsUser(storeActivity)
                                return null
                            }
                        }
                        asyncTask.execute()
                    }
                })

                if (historyResetPending) {
                    webView.clearHistory()
                    historyResetPending = false
                } else if (!NetworkHelper.isNetworkAvailable(storeActivity)) {
                    // url here is this callback's parameter. When offline, finishing the comics
                    // page clears history.
                    url.let {
                        if (it == AppURLs.WebView.COMICS.getURL(storeActivity).toString()) {
                            webView.clearHistory()
                            historyResetPending = false
                        }
                    }
                }

                // Posted so onRefresh runs after this callback returns.
                if (listener.isReady() && !listener.isLoaded()) {
                    Handler(Looper.getMainLooper()).post(object : Runnable {
                        override fun run() {
                            listener.onRefresh()
                        }
                    })
                }

                if(!NetworkHelper.isNetworkAvailable(storeActivity)) {
                    // With no network, finishing a page that shouldNotReload names makes the next
                    // reload link go back instead.
                    if (AppURLs.UrlUtils.shouldNotReload(storeActivity, url ?: "")) {
                        goBackRequested = true
                    }
                }

                if (clearHistoryPending) {
                    clearHistoryPending = false
                }

                if (listener.isReady() && listener.isLoaded()) {
                    StoreBridge.checkStaticAdStatus(webView)
                }

                if (activity != null) {
                    // activity is checked just before, so !! does not throw here.
                    ReproAnalytics.syncMigrationId(activity!!.application, true)
                }
                // Coin rendering waits for the first page finish after a loadPage that asked for
                // it.
                if (pendingReload) {
                    pendingReload = false
                    renderHeaderCoin()
                }
                hideLoadingDelayed()
                // The resize script is injected after every finished page, after the loading
                // overlay is queued to hide.
                injectScript(webView, "js/webview_resize.js")
            }
        }

        override fun onError() {
            // Errors only run the helper's network check, which may show the network page.
            NetworkHelper.showOfflineIfDisconnected(webViewNetwork)
        }
    }

    /** The monthly plan tab's listener: the tab listener of [BaseWebViewFragment]. */
    interface Listener : BaseWebViewFragment.Listener

    /**
     * Removes the WebView from its parent and destroys it.
     */
    private class WebViewDestroyer(private val view: WebView) : Runnable {
        override fun run() {
            val parent = view.parent
            (parent as? ViewGroup)?.removeView(view)
            view.destroy()
        }
    }
}
