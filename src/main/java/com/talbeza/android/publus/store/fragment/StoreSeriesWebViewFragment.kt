/*
 * Shows the store's series tab in a WebView and decides, link by link, whether the page loads
 * there, in another app, or not at all. onCreateView configures the main WebView, wires
 * WebViewHelper to the inner WebClientListener, and points StoreBridge's leave-page, static-ad and
 * tracking hooks at this fragment. A second, lazily created WebView (webViewNetwork) shows offline
 * and reload pages, and its urlInterceptor sends the main WebView back or reloads it. Flags such
 * as renderCoinPending, backToPrevious and progressEnabled carry state from one page event to the
 * next. loadPage may run before the view exists, in which case it only stores url for onCreateView
 * to load.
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

/**
 * Host activity events go out through listener, which the owner must assign before any page or
 * gesture callback fires, since every callback dereferences it.
 */
class StoreSeriesWebViewFragment : BaseWebViewFragment() {
    private lateinit var storeActivity: StoreWebViewActivityComics
    private lateinit var viewLoading: RelativeLayout
    /**
     * Becomes true at the end of onCreateView. loadPage, canGoBack and onDestroy read it to tell
     * whether the WebView fields are usable.
     */
    private var webViewReady =
        false
    /**
     * While set, a page start hides the main WebView (INVISIBLE). onWebViewPageFinished clears it.
     */
    private var historyResetPending =
        false
    /**
     * Holds the URL that loadPage received before the WebView was ready. onCreateView loads it.
     */
    lateinit var url: String
    /**
     * Copied from loadPage's renderCoin argument. The next finished page calls renderHeaderCoin
     * once and clears it.
     */
    private var renderCoinPending =
        false
    private var
        /**
         * Stays false from a pull release until the next page finishes.
         */
        progressEnabled =
        true
    private var
        pendingTime =
        -1L
    private var
        /**
         * Set on page finish when the network check fails and AppURLs.shouldNotReload accepts the
         * URL. Cleared at each page start. urlInterceptor reads it to choose goBack over reload.
         */
        backToPrevious: Boolean =
        false
    private var
        /**
         * When true, the next finished page clears the WebView history and resets the flag.
         */
        clearHistoryPending =
        false
    /** The series tab's listener: the tab listener of [BaseWebViewFragment]. */
    interface Listener : BaseWebViewFragment.Listener

    private val TAG: String =
        "SeriesFragment"
    lateinit var listener: Listener
    private lateinit var progressBar: RelativeLayout
    private lateinit var reloadIcon: ImageView
    private lateinit var baseBack: RelativeLayout
    private val monthlyPlanKey: String =
        "monthly_plan"
    /**
     * Evaluates to "monthly_plan/subscribe".
     */
    private val subscribePath: String =
        "$monthlyPlanKey/subscribe"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState,
        )
        // On restore no view is built, and the lateinit view fields stay unassigned. onDestroy
        // checks webViewReady and isSeriesUrl checks view for this case.
        if (savedInstanceState != null) {
            return null
        }
        // The view is inflated without being attached; returning it makes it the fragment's view.
        val rootView = inflater.inflate(
            R.layout.fragment_store_web_view_series,
            container,
            false,
        )
        // progressBar must be assigned before hideProgressBar runs, because that method reads the
        // lateinit field.
        rootView?.run {
            progressBar =
                findViewById(R.id.reload_progress_series)
            hideProgressBar()
        }
        rootView?.run {
            // Stays hidden until showWebView makes it visible as part of the loading overlay.
            baseBack =
                findViewById(R.id.base_back_series)
            baseBack.visibility =
                View.GONE
        }
        rootView?.run {
            viewLoading =
                findViewById(R.id.view_loading)
        }
        // The helper gets this fragment's WebClientListener for navigation decisions and the host
        // activity as a second listener.
        webViewClient =
            WebViewHelper()
        webViewClient.listener =
            WebClientListener()
        webViewClient.setListener(
            storeActivity,
        )
        // The cast throws ClassCastException if the layout element is not a CustomStoreWebView.
        webView =
            rootView?.findViewById<View>(
                R.id.web_view_series,
            ) as CustomStoreWebView
        webView.run {
            // Passes 1 as the initial scale percentage, together with the wide viewport and
            // overview settings below.
            setInitialScale(
                1,
            )
            settings.run {
                javaScriptEnabled =
                    true
                domStorageEnabled =
                    true
                // Pages in this WebView cannot read local files.
                allowFileAccess =
                    false
                useWideViewPort =
                    true
                loadWithOverviewMode =
                    true
                // UAの末尾にクライアントIDを付与
                userAgentString =
                    userAgentString + ' ' + ClientIdProvider.getApiClientId(
                        storeActivity,
                    )
                // Lets page media start without a user tap.
                mediaPlaybackRequiresUserGesture =
                    false
            }
            // The WebView is handed to the helper, which installs its clients on it.
            this@StoreSeriesWebViewFragment.webViewClient.registerClients(
                this,
            )
            // Pages reach StoreBridge.JsBridge as the JavaScript global HTMLOUT.
            addJavascriptInterface(
                StoreBridge.JsBridge(),
                "HTMLOUT",
            )
            // Scroll and pull gestures from CustomStoreWebView reach GestureHandler.
            gestureListener = GestureHandler()
            // url must already be set through loadPage before the view is created. Reading
            // an unset lateinit here throws.
            loadUrl(
                this@StoreSeriesWebViewFragment.url,
            )
            showWebView()
        }
        // These three StoreBridge hooks are single slots. Each newly created view reassigns them
        // to its own fragment.
        ResetListener(
            this@StoreSeriesWebViewFragment,
        ).run {
            StoreBridge.leavePageListener = this
        }
        UrlChangeListener(
            this@StoreSeriesWebViewFragment,
        ).run {
            StoreBridge.staticAdListener = this
        }
        rootView?.run {
            reloadIcon =
                findViewById(R.id.reload_icon_series)
            reloadIcon.visibility =
                View.GONE
        }
        // Set only after the WebView is fully configured. Until then loadPage only records
        // url, and canGoBack returns false.
        webViewReady =
            true
        // ReaderAnalytics receives the host activity before any page finishes.
        ReaderAnalytics.setActivity(
            storeActivity,
        )
        ComicsOpenListener(
            this@StoreSeriesWebViewFragment,
        ).run {
            StoreBridge.trackingListener = this
        }
        return rootView
    }

    /**
     * Turns WebView gestures into tab requests, reload-icon motion and pull-to-refresh.
     */
    inner class GestureHandler : CustomStoreWebView.GestureListener {
        /**
         * Runs openUrl on the page now shown. If the WebView has no URL yet, it returns without
         * calling the listener.
         */
        override fun onScrollUp() {
            this@StoreSeriesWebViewFragment.storeActivity.run {
                this@StoreSeriesWebViewFragment.openUrl(
                    this,
                    this@StoreSeriesWebViewFragment.webView.url ?: return,
                )
            }
        }

        /**
         * Passes (true, true) to onPageRequest. openUrl passes (false, false) for non-series
         * pages.
         */
        override fun onScrollDown() {
            this@StoreSeriesWebViewFragment.listener.onPageRequest(
                true,
                true,
            )
        }

        /**
         * Forwards drag values unchanged. A negative reloadY makes updateReloadIcon hide the icon.
         */
        override fun onPull(
            reloadY: Float,
            reloadAngle: Float,
            reloadOpacity: Float,
        ) {
            this@StoreSeriesWebViewFragment.updateReloadIcon(
                reloadY,
                reloadAngle,
                reloadOpacity,
            )
        }

        /**
         * Clearing progressEnabled makes onWebViewPageStarted show the progress bar for this reload. The
         * level is updated only when a network is available.
         */
        override fun onPullRelease() {
            this@StoreSeriesWebViewFragment.progressEnabled = false
            this@StoreSeriesWebViewFragment.webView.reload()
            this@StoreSeriesWebViewFragment.storeActivity.run {
                if (NetworkHelper.isNetworkAvailable(
                        this,
                    )
                ) {
                    this.updateLevel()
                }
            }
        }
    }

    /**
     * Receives WebViewHelper's navigation and page-lifecycle callbacks and acts on them through
     * the fragment's views and listener.
     */
    inner class WebClientListener : WebViewHelper.WebViewListener {
        override fun onUrlLoading() {
            this@StoreSeriesWebViewFragment.listener
        }

        /**
         * Returns true to keep the WebView from loading url. Checks run in order: viewer-only rule
         * when showOfflineIfDisconnected returns false, tab URLs, advertisement URLs, share links,
         * toolbar-close and leave-page URLs, reward-ad launches, reward-site hops, then external
         * URLs. Only an internal URL that passes every check returns false and loads in place.
         */
        override fun shouldBlockUrl(url: String?): Boolean {
            if (url != null) {
                if (!NetworkHelper.showOfflineIfDisconnected(
                        this@StoreSeriesWebViewFragment.webViewNetwork,
                    )
                ) {
                    // ビューア以外のURLは遷移させない
                    val shelfViewUrl =
                        AppURLs.WebView.VIEWER.getURL(
                            this@StoreSeriesWebViewFragment.storeActivity,
                        ).toString()
                    // This is a substring test, so a viewer URL with extra path or query still
                    // passes.
                    if (!url.contains(
                            shelfViewUrl,
                        )
                    ) {
                        return true
                    }
                }
            }
            // A URL that belongs to a tab is handed to the listener with its tab id instead of
            // loading here.
            this@StoreSeriesWebViewFragment.storeActivity.run {
                if (url != null) {
                    val tabId: Int? =
                        this.findTabIdByUrl(
                            url,
                        )
                    if (tabId != null) {
                        this@StoreSeriesWebViewFragment.listener.onUrlResult(
                            tabId,
                            url,
                        )
                        return true
                    } else if (this.isAdvertisementUrl(
                            url,
                        )
                    ) {
                        // For an advertisement URL, the tracking script and the rental-dialog
                        // close are sent to the current page, and the navigation itself is
                        // dropped.
                        StoreBridge.loadTrackingScript(
                            this@StoreSeriesWebViewFragment.webView,
                        )
                        StoreBridge.closeRentalDialog(
                            this@StoreSeriesWebViewFragment.webView,
                        )
                        return true
                    }
                }
            }
            // Inside run, this is the URL string. getString still resolves to the fragment.
            url?.run {
                val shareSnsUrl: String =
                    getString(
                        R.string.share_sns_url,
                    )
                if (startsWith(
                        shareSnsUrl,
                    )
                ) {
                    // shareUrl is whatever follows the share prefix, e.g. shareSnsUrl followed by
                    // shareLineUrl and text.
                    val shareUrl: String =
                        this.substring(
                            shareSnsUrl.length,
                        )
                    val shareLineUrl: String =
                        getString(
                            R.string.share_line_url,
                        )
                    if (shareUrl.startsWith(
                            shareLineUrl,
                        )
                    ) {
                        // For shareSnsUrl + shareLineUrl + "Hello%20World", webText becomes "Hello
                        // World" after decoding. If decoding throws, the raw text is shared.
                        var webText: String =
                            shareUrl.substring(
                                shareLineUrl.length,
                            )
                        try {
                            webText =
                                URLDecoder.decode(
                                    webText,
                                    "UTF-8",
                                )
                        } catch (e: UnsupportedEncodingException) {
                            // ignore
                        }
                        val intent =
                            Intent(
                                Intent.ACTION_SEND,
                            )
                        intent.run {
                            type =
                                "text/plain"
                            putExtra(
                                Intent.EXTRA_TEXT,
                                webText,
                            )
                        }

                        // Picks the first matching activity whose package starts with the LINE
                        // package name, and pins the intent to it so no chooser appears.
                        var lineAppExist: Boolean =
                            false
                        this@StoreSeriesWebViewFragment.storeActivity.packageManager.run {
                            for (resolveInfo in this.queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY,
                            )) {
                                val packageName: String =
                                    resolveInfo.activityInfo.packageName
                                val lineNamePackage: String =
                                    getString(
                                        R.string.share_line_package_name,
                                    )
                                if (packageName.startsWith(
                                        lineNamePackage,
                                    )
                                ) {
                                    intent.setClassName(
                                        resolveInfo.activityInfo.packageName,
                                        resolveInfo.activityInfo.name,
                                    )
                                    lineAppExist =
                                        true
                                    break
                                }
                            }
                        }

                        // Without such an app, the listener handles sharing through onShare.
                        if (lineAppExist) {
                            this@StoreSeriesWebViewFragment.startActivity(
                                intent,
                            )
                        } else {
                            this@StoreSeriesWebViewFragment.listener.onShare()
                        }
                        return true
                    }
                    // Share links for other targets open through UiUtils with the remainder as the
                    // URI.
                    UiUtils.openUri(
                        this@StoreSeriesWebViewFragment.storeActivity,
                        Uri.parse(
                            shareUrl,
                        ),
                    )
                    return true
                }
            }
            // A null url never equals these strings, so it falls through to the later checks.
            if (url ==
                getString(R.string.url_close_toolbar)
            ) {
                // ツールバーを閉じるURLは読み込まない
                return true
            }

            if (url ==
                getString(R.string.url_leave_page)
            ) {
                this@StoreSeriesWebViewFragment.listener.onLeavePage()
                return true
            }
            // The reward-ad handler may claim the URL. After that, the activity reloads its ad
            // launches and the navigation is dropped.
            if (LaunchRewardAd.getInstance(
                    this@StoreSeriesWebViewFragment.storeActivity,
                ).handleUrl(
                    url,
                )
            ) {
                this@StoreSeriesWebViewFragment.storeActivity.run {
                    this.loadAdlimeLaunches()
                }
                return true
            }

            if (url != null) {
                try {
                    // This local shadows the String parameter. A malformed string throws here and
                    // skips both reward branches below.
                    val url =
                        URL(
                            url,
                        )
                    val currentUrl: URL? =
                        this@StoreSeriesWebViewFragment.webViewClient.currentUrl
                    // Store page to reward site: the target loads in the main WebView instead,
                    // with a dpid query carrying the advertising ID when one was obtained and
                    // tracking is not limited.
                    if (currentUrl != null && this@WebClientListener.isStoreUrl(
                            currentUrl,
                        ) &&
                        this@WebClientListener.isRewardSiteUrl(
                            url,
                        ) ) {
                        val info: AdvertisingIdClient.Info? =
                            this@StoreSeriesWebViewFragment.listener.getAdInfo()
                        // info.id may be null, in which case an empty dpid value is appended. If
                        // appending fails, the bare URL is used.
                        val dest: String =
                            if (info != null && !info.isLimitAdTrackingEnabled) {
                                // 広告IDが取得できて、広告トラッキングが有効なら、広告IDをdpidクエリとして付与
                                try {
                                    url.appendQueryParam(
                                        "dpid",
                                        info.id ?: "",
                                    ).toString()
                                } catch (e: MalformedURLException) {
                                    url.toString()
                                }
                            } else {
                                url.toString()
                            }
                        this@StoreSeriesWebViewFragment.webView.loadUrl(
                            dest,
                        )
                        return true
                    } else if (currentUrl != null &&
                        this@WebClientListener.isRewardSiteUrl(
                            currentUrl,
                        ) &&
                        !this@WebClientListener.isStoreUrl(
                            url,
                        ) &&
                        !this@WebClientListener.isRewardSiteUrl(
                            url,
                        ) ) {
                            UiUtils.openUri(
                                this@StoreSeriesWebViewFragment.storeActivity,
                                Uri.parse(
                                    url.toString(),
                                ),
                            )
                            return true
                        }
                } catch (e: MalformedURLException) {
                    val sb =
                        StringBuilder(
                            "parse loading URL failed preventWebViewPageLoading(",
                        )
                    sb.append(
                        url,
                    )
                    sb.append(
                        ')',
                    )
                }
            }

            // A null url is tested as an empty string. Anything not internal goes to the browser
            // and is blocked here.
            if (!AppURLs.isInternalUrl(
                    this@StoreSeriesWebViewFragment.storeActivity,
                    url ?: "",
                )
            ) {
                AppURLs.openInBrowser(
                    this@StoreSeriesWebViewFragment.storeActivity,
                    url,
                )
                return true
            }
            return false
        }

        /**
         * Acts only when showOfflineIfDisconnected returns true. The network WebView is blanked
         * and hidden, progress and the internal spinner are set, and the URL is reported through
         * onNetworkPageStarted.
         */
        override fun onWebViewPageStarted(url: String?) {
            if (NetworkHelper.showOfflineIfDisconnected(
                    this@StoreSeriesWebViewFragment.webViewNetwork,
                )
            ) {
                this@StoreSeriesWebViewFragment.run {
                    // Loading about:blank clears any offline or reload page before the network
                    // view is hidden.
                    this.webViewNetwork.loadUrl(
                        "about:blank",
                    )
                    this.webViewNetwork.visibility = View.GONE
                    if (this.historyResetPending) {
                        this.webView.visibility =
                            View.INVISIBLE
                    }
                    // Cleared so that a reload URL seen before the next finished page reloads
                    // instead of going back.
                    this.backToPrevious = false
                    // progressEnabled is false only during pull-to-refresh, so the progress bar
                    // shows just for that reload. onWebViewPageFinished sets it back to true.
                    if (this.progressEnabled) {
                        this.hideProgressBar()
                    } else {
                        this.showProgressBar()
                    }
                    // The internal spinner appears only if neither the loading overlay (baseBack)
                    // nor the pull progress bar is visible.
                    this@StoreSeriesWebViewFragment.setInternalLoadingVisible(
                        true,
                    )
                    this@StoreSeriesWebViewFragment.onNetworkPageStarted(
                        url,
                    )
                }
            }
        }

        override fun onWebViewProgressChanged(
            view: WebView?,
            newProgress: Int,
        ) {
            // nothing to do.
        }

        /**
         * Hides the progress bar and reports the completed URL through openUrl, so the listener
         * learns whether it is the series page.
         */
        override fun onProgressCompleted(url: String?) {
            this@StoreSeriesWebViewFragment.hideProgressBar()
            this@StoreSeriesWebViewFragment.storeActivity.run {
                if (url != null) {
                    this@StoreSeriesWebViewFragment.openUrl(
                        this,
                        url,
                    )
                }
            }
        }

        /**
         * Resets loading UI and progressEnabled, then handles history, listener refresh,
         * back-or-reload choice, static-ad check, migration sync, pending coin render and the
         * resize script, in that order.
         */
        override fun onWebViewPageFinished(url: String?) {
            this@StoreSeriesWebViewFragment.run {
                hideProgressBar()
                setInternalLoadingVisible(
                    false,
                )
                progressEnabled =
                    true
                // 分析用のユーザー設定をバックグラウンドで行う
                Handler(
                    Looper.getMainLooper(),
                ).post(
                    object : Runnable {
                        override fun run() {
                            @Suppress("DEPRECATION")
                            object : AsyncTask<Unit, Unit, Unit>() {
                                override fun doInBackground(vararg params: Unit) {
                                    AnalyticsSetup.setupAnalyticsUser(storeActivity)
                                }
                            }
                                .execute()
                        }
                    },
                )
                // A pending history clear wins. Otherwise, when the network check fails, only an
                // exact string match with the comics URL clears history.
                if (clearHistoryPending) {
                    webView.clearHistory()
                    clearHistoryPending =
                        false
                } else if (!NetworkHelper.isNetworkAvailable(
                        storeActivity,
                    )
                ) {
                    val shelfUrl =
                        AppURLs.WebView.COMICS.getURL(storeActivity).toString()
                    if (url == shelfUrl) {
                        webView.clearHistory()
                        clearHistoryPending =
                            false
                    }
                }
                // When the listener is ready but not yet loaded, onRefresh is posted, so it runs
                // after this callback returns.
                if (listener.isReady()) {
                    if (!listener.isLoaded()) {
                        Handler(
                            Looper.getMainLooper(),
                        ).post(
                            object : Runnable {
                                override fun run() {
                                    listener.onRefresh()
                                }
                            },
                        )
                    }
                }

                // When offline on a URL that shouldNotReload accepts, backToPrevious makes the
                // next reload URL go back one page instead.
                if (!NetworkHelper.isNetworkAvailable(
                        storeActivity,
                    )
                ) {
                    if (AppURLs.shouldNotReload(
                            storeActivity,
                            url ?: "",
                        )
                    ) {
                        backToPrevious =
                            true
                    }
                }
                if (historyResetPending) {
                    historyResetPending =
                        false
                }
                // The static-ad check runs only once the listener reports both ready and loaded.
                if (listener.isReady() && listener.isLoaded()) {
                    StoreBridge.checkStaticAdStatus(webView)
                }
                // getActivity() is null once the fragment is detached. The sync is then skipped.
                if (getActivity() != null) {
                    ReproAnalytics.syncMigrationId(
                        getActivity()!!.application,
                        true,
                    )
                }
                // The flag is cleared before rendering, so the header coin renders once per
                // loadPage call.
                if (renderCoinPending) {
                    renderCoinPending =
                        false
                    renderHeaderCoin()
                }
                // The overlay is hidden through a zero-delay post, which runs after this callback
                // completes.
                hideLoadingDelayed()
                injectScript(
                    this@StoreSeriesWebViewFragment.webView,
                    "js/webview_resize.js",
                )
            }
        }

        override fun onPageVisible() {
            // 未実装、なにもしない
        }

        /**
         * Only asks NetworkHelper to show the offline state on the network WebView. The result is
         * not used.
         */
        override fun onError() {
            this@StoreSeriesWebViewFragment.webViewNetwork.run {
                NetworkHelper.showOfflineIfDisconnected(
                    this,
                )
            }
        }

        /**
         * The listener's visibility switch follows whether the WebView can go back.
         */
        override fun onHistoryUpdated(canGoBack: Boolean) {
            this@StoreSeriesWebViewFragment.listener.onSetVisible(
                canGoBack,
            )
        }

        /**
         * Store and reward-site checks are made on parsed URLs through UrlDomains.
         */
        private fun isStoreUrl(url: URL): Boolean =
            this@StoreSeriesWebViewFragment.storeActivity.run {
                UrlDomains.isStoreSiteUrl(
                    url,
                )
            }

        private fun isRewardSiteUrl(url: URL): Boolean {
            return UrlDomains.isRewardSiteUrl(
                url,
                this@StoreSeriesWebViewFragment.storeActivity,
            )
        }
    }

    /**
     * Makes view visible and loads NetworkHelper's online or offline URL, chosen by online.
     */
    class WebViewLoader(
        private val view: WebView,
        private val online: Boolean,
    ) : Runnable {
        override fun run() {
            view.visibility = View.VISIBLE
            val url: String =
                if (online) {
                    NetworkHelper.onlineUrl
                } else {
                    NetworkHelper.offlineUrl
                }
            view.loadUrl(
                url,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )
    }

    /**
     * The cast throws ClassCastException under any other host. storeActivity must be set here,
     * because onCreateView reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(
            context,
        )
        storeActivity = context as StoreWebViewActivityComics
    }

    /**
     * view is null after an early return on restore; the WebView fields are then unset.
     * pauseTimers pauses timers for all WebViews in the process, and is skipped while a rewarded
     * ad shows or the version-up alert has been shown.
     */
    override fun onPause() {
        super.onPause()
        if (view == null) return
        // リワード広告表示中の場合はtimerを停止しない
        val rewardedVideoAdManager =
            RewardedVideoAdManager.getInstance(
                storeActivity,
            )
        val runningOnForeground = rewardedVideoAdManager.showing
        if (!runningOnForeground) {
            if ((
                    storeActivity.application as PublusApplication
                ).versionUpAlertShown
            ) {
                return
            }
            webView.pauseTimers()
        }
    }

    /**
     * The WebView is stopped and detached from its clients now, and destroyed later by
     * WebViewDestroyer.
     */
    override fun onDestroy() {
        super.onDestroy()
        // No WebView exists when onCreateView returned early on restore; the WebView teardown is
        // skipped then. The view itself is already gone by onDestroy.
        if (webViewReady) {
            val webView: WebView =
                this@StoreSeriesWebViewFragment.webView
            webView.run {
                stopLoading()
                unregisterForContextMenu(
                    this,
                )
                // Inside run, webViewClient is the WebView's own client. Replacing it with a plain
                // WebViewClient keeps later callbacks away from WebViewHelper.
                webChromeClient =
                    null
                webViewClient =
                    WebViewClient()
                removeAllViews()
                // The destroy is delayed by the zoom-controls timeout plus 100 ms, e.g. 3100 ms if
                // the timeout is 3000 ms.
                Handler(
                    storeActivity.mainLooper,
                ).postDelayed(
                    WebViewDestroyer(
                        this,
                    ),
                    (
                        (
                            ViewConfiguration.getZoomControlsTimeout() +
                                100L
                        )
                    ),
                )
            }
        }
    }

    /**
     * Skipped without a view, as in onPause. If showOfflineIfDisconnected returns true, the
     * network WebView is hidden; timers resume and the helper refreshes product info for the page.
     */
    override fun onResume() {
        super.onResume()
        if (view == null) return
        if (NetworkHelper.showOfflineIfDisconnected(
                this@StoreSeriesWebViewFragment.webViewNetwork,
            )
        ) {
            this@StoreSeriesWebViewFragment.webViewNetwork.visibility = View.GONE
        }
        webView.resumeTimers()
        webViewClient.updateProductInfo(
            webView,
        )
    }

    /**
     * Sends StoreBridge's leave-comment-page check to the current page.
     */
    fun refreshCoins() {
        StoreBridge.checkLeaveCommentPage(
            this@StoreSeriesWebViewFragment.webView,
        )
    }

    /**
     * reloadOpacity is truncated for imageAlpha, e.g. 127.9 becomes 127. The icon is hidden while
     * reloadY is negative.
     */
    fun updateReloadIcon(
        reloadY: Float,
        reloadAngle: Float,
        reloadOpacity: Float,
    ) {
        this@StoreSeriesWebViewFragment.run {
            if (reloadY < 0f) {
                reloadIcon.visibility =
                    View.GONE
            } else {
                if (reloadIcon.visibility !=
                    View.VISIBLE
                ) {
                    reloadIcon.visibility =
                        View.VISIBLE
                }
                reloadIcon.translationY =
                    reloadY
                reloadIcon.rotation =
                    reloadAngle
                reloadIcon.imageAlpha =
                    reloadOpacity.toInt()
            }
        }
    }

    /**
     * Calls the page's render_header_coin through a javascript: URL. Nothing runs when the
     * fragment has no view.
     */
    fun renderHeaderCoin() {
        this@StoreSeriesWebViewFragment.view?.run {
            this@StoreSeriesWebViewFragment.webView.loadUrl(
                "javascript:(function () { " +
                    "render_header_coin();" +
                    " })()",
            )
        }
    }

    /**
     * Calls the page's display_current_coin the same way, only when a view exists.
     */
    fun displayCurrentCoin() {
        this@StoreSeriesWebViewFragment.view?.run {
            this@StoreSeriesWebViewFragment.webView.loadUrl(
                "javascript:display_current_coin()",
            )
        }
    }

    /**
     * Returns false until onCreateView has finished configuring the WebView.
     */
    fun canGoBack(): Boolean =
        if (webViewReady) webView.canGoBack() else false

    fun isPageLoading(): Boolean = webViewClient.webViewClient.isLoggedIn()

    /**
     * Before the view is ready, only url and renderCoinPending are stored. Afterwards, the same
     * URL is skipped (renderCoinPending still applies to the next finish). When resetOnChange is
     * set and the helper's current URL differs, the loading overlay is shown before loading.
     */
    fun loadPage(
        url: String,
        renderCoin: Boolean = true,
        resetOnChange: Boolean = true,
    ) {
        renderCoinPending =
            renderCoin
        if (webViewReady) {
            // 同じURLはロードしない
            webView.url?.run {
                if (ViewVisibilityUtils.isSameUrl(
                        this,
                        url,
                    )
                ) {
                    return
                }
            }
            if (resetOnChange) {
                // A null currentUrl stringifies to "null", which never equals a real URL, so the
                // overlay is shown.
                if (webViewClient.currentUrl.toString() != url) {
                    showWebView()
                }
            }
            webView?.loadUrl(url)
        } else {
            this.url = url
        }
    }

    /**
     * Shows the WebView with the baseBack and loading overlays on top. hideLoadingDelayed takes
     * the overlays down after the page finishes.
     */
    fun showWebView() {
        this@StoreSeriesWebViewFragment.run {
            webView.visibility =
                View.VISIBLE
            baseBack.visibility =
                View.VISIBLE
            showLoading()
        }
    }

    private fun showLoading() {
        viewLoading.visibility = View.VISIBLE
    }

    /**
     * Showing is suppressed while either overlay is visible. Hiding always applies, and both do
     * nothing when the fragment has no view.
     */
    private fun setInternalLoadingVisible(visible: Boolean) {
        if (visible) {
            if (baseBack.visibility == View.VISIBLE) return

            if (progressBar.visibility == View.VISIBLE) return
            view?.findViewById<View>(R.id.prgLoadingInternal)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.prgLoadingInternal)?.visibility = View.GONE
        }
    }

    /**
     * A delay of 0 still defers the change to a later main-looper message.
     */
    fun hideLoadingDelayed() {
        // 読み込み表示を閉じてWebViewを表示する
        val timer =
            Handler(storeActivity.mainLooper)
        timer.run {
            postDelayed(
                object : Runnable {
                    override fun run() {
                        this@StoreSeriesWebViewFragment.run {
                            baseBack.visibility =
                                View.GONE
                            webView.visibility =
                                View.VISIBLE
                            viewLoading.visibility =
                                View.GONE
                        }
                    }
                },
                0,
            )
        }
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    private fun showProgressBar() {
        progressBar.visibility =
            View.VISIBLE
    }

    /**
     * Created on first access from the current view. Accessing it without a view fails the cast
     * and throws. The lazy body runs after construction, so urlInterceptor is already assigned,
     * and pages come from cache when possible.
     */
    val webViewNetwork: WebView by
    lazy {
        val webView = view?.findViewById<View>(R.id.web_network_series) as WebView
        webView.run {
            settings.run {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            webViewClient = urlInterceptor
            settings.run {
                val uaSuffix: String = ClientIdProvider.getApiClientId(storeActivity)
                userAgentString = "$userAgentString $uaSuffix"
            }
        }
        webView
    }

    // 表示中のURLがシリーズページならtrueを返します。
    fun isSeriesUrl(): Boolean {
        if (view != null) {
            return webView.url?.run {
                isSeriesPage(
                    storeActivity,
                    this,
                )
            } ?: false
        }
        return false
    }

    /**
     * A series page ends the load through onPageLoadDone. Any other page asks the listener for a
     * page with (false, false).
     */
    private fun openUrl(
        context: Context,
        url: String,
    ) {
        if (isSeriesPage(
                context,
                url,
            )
        ) {
            listener.onPageLoadDone()
        } else {
            listener.onPageRequest(
                false,
                false,
            )
        }
    }

    /**
     * A series page clears the WebView history before it is reported, so back navigation from it
     * starts empty.
     */
    private fun onNetworkPageStarted(urlToLoad: String?) {
        val storeActivity = this.storeActivity
        urlToLoad?.run {
            if (isSeriesPage(
                    storeActivity,
                    this,
                )
            ) {
                webView.clearHistory()
            }
            openUrl(
                storeActivity,
                this,
            )
        }
    }

    /**
     * StoreBridge's static-ad callback reaches the listener as onPageFinished with the same URL.
     */
    private inner class UrlChangeListener(
        private val fragment: StoreSeriesWebViewFragment,
    ) : StoreBridge.StaticAdListener {
        override fun onStaticAd(url: String) {
            fragment.listener.onPageFinished(
                url,
            )
        }
    }

    /**
     * A leave-page event from StoreBridge calls the listener's onBack. This differs from the
     * url_leave_page link, which calls onLeavePage.
     */
    private inner class ResetListener(
        private val fragment: StoreSeriesWebViewFragment,
    ) : StoreBridge.LeavePageListener {
        override fun onLeavePage() {
            fragment.listener.onBack()
        }
    }

    /**
     * Tracking data from the page is passed unchanged to the host activity's setAdvertisement.
     */
    private inner class ComicsOpenListener(
        private val fragment: StoreSeriesWebViewFragment,
    ) : StoreBridge.TrackingListener {
        override fun onTrackingData(
            comicsId: String,
            adId: String,
            origin: String,
            trackingVersion: Int,
        ) {
            val storeActivity = fragment.storeActivity
            storeActivity.setAdvertisement(
                comicsId,
                adId,
                origin,
                trackingVersion,
            )
        }
    }

    /**
     * Removes the WebView from its parent when it has one (the safe cast skips others), then
     * destroys it.
     */
    private class WebViewDestroyer(
        private val view: WebView,
    ) : Runnable {
        override fun run() {
            (
                (
                    this.view.parent as? ViewGroup?
                )?.removeView(
                    this.view,
                )
            )
            this.view.destroy()
        }
    }

    // 再読み込みURLが読み込まれたら、エラー表示を閉じて元のページを戻るか再読み込みする
    private val urlInterceptor:
        WebViewClient =
        object :
            WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String,
            ): Boolean {
                val reloadRedirectUrl: String =
                    this@StoreSeriesWebViewFragment.getString(
                        R.string.url_reload,
                    )
                if (url.startsWith(
                        reloadRedirectUrl,
                    )
                ) {
                    this@StoreSeriesWebViewFragment.run {
                        this.webViewNetwork.loadUrl(
                            "about:blank",
                        )
                        this.webViewNetwork.visibility = View.GONE
                        // backToPrevious was set on the last offline finish. Otherwise the page
                        // reloads and the listener is told through onReloadRequested.
                        if (this.backToPrevious) {
                            this@StoreSeriesWebViewFragment.webView.goBack()
                        } else {
                            webView.reload()
                            this.listener.onReloadRequested()
                        }
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(
                    view,
                    url,
                )
            }
        }

    companion object {
        /**
         * Compares url with the series URL from AppURLs through ViewVisibilityUtils.isSameUrl, not
         * with plain string equality.
         */
        private fun isSeriesPage(
            context: Context,
            url: String,
        ): Boolean =
            ViewVisibilityUtils.isSameUrl(
                url,
                AppURLs.WebView.SERIES.getURL(
                    context,
                ).toString(),
            )
    }
}
