/*
 * Shows the store web pages in an EbookWebView and decides the first page from the launch intent:
 * a store-scheme auto-login link, a deep link or store push, an internal target URL, or else the
 * store top. StoreUrlCallback inspects every navigation and either lets the WebView load it or
 * handles it here: handing it to the series or comics store activity, sharing it, opening it
 * outside, or running a menu action the page agreed to. Menu buttons and the back key store a code
 * in pendingMenuAction, confirmLeavePage asks the page, and the page's answer runs
 * performPendingMenuAction and then openCommentTargetContent. Coin buying and subscriptions share
 * the isPurchasing lock and the pending fields, and retry dialogs come back through
 * onDialogButtonClicked and onDialogResult by their FragmentTag. A second WebView, webViewNetwork,
 * shows the offline page, and the splash, tutorial and first-login coin dialogs are ordered
 * through splashFinished and the two preference stores.
 */
package com.talbeza.android.publus.store.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManagerFix
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.cashier.BookReceiptType
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingServiceCallback
import com.talbeza.android.ebook.cashier.buying.BuyingError
import com.talbeza.android.ebook.cashier.buying.PaymentError
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmCallback
import com.talbeza.android.ebook.cashier.buying.ConfirmationCallback
import com.talbeza.android.ebook.cashier.buying.IabSupportChecker
import com.talbeza.android.ebook.cashier.buying.ProductBuyException
import com.talbeza.android.ebook.cashier.buying.ReceiptError
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.ebook.common.webview.EbookWebView
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.AnalyticsSetup
import com.talbeza.android.publus.startCoinBuyingFlow
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.activity.BookshelvesActivity
import com.talbeza.android.publus.common.AppFlyerConst
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.CoinProductLoader
import com.talbeza.android.publus.common.CoinPurchase
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.formatCookieDate
import com.talbeza.android.publus.common.ProductInfoLoader
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.UrlDomains
import com.talbeza.android.publus.common.activityhost.ActivityHost
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.sync.SyncThread
import com.talbeza.android.publus.common.util.DetectableSoftKeyLayout
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.appendQueryParam
import com.talbeza.android.publus.common.util.fetchAdvertisingId
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.common.view.StaticAdDialog
import com.talbeza.android.publus.common.webview.WebViewBinder
import com.talbeza.android.publus.common.webview.WebViewController
import com.talbeza.android.publus.common.webview.WebViewHelper
import com.talbeza.android.publus.common.webview.WebViewUtil
import com.talbeza.android.publus.epub.AutoLoginUrlBuilder
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.epub.api.ApiFactory
import com.talbeza.android.publus.store.preference.CoinRewardPrefStore
import com.talbeza.android.publus.store.preference.TutorialPrefStore
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern

/**
 * ストア画面を開くActivity。
 */
class StoreWebViewActivity :
    GenericPublusApplicationActivity(),
    BuyingListener,
    BuyingView,
    BuyingServiceCallback,
    WebViewListener,
    CoinDialog.CloseListener,
    SplashScreenFragment.DismissListener,
    TutorialDialogFragment.TutorialFinishedListener {

    /**
     * Created in onCreate only after the isFinishing check and unregistered in onDestroy with a
     * safe call, so it stays null when onCreate returned early.
     */
    private var networkingReceiver: NetworkingStatusSynBroadcastReseiver? = null
    private lateinit var progressBar: ProgressBar
    /**
     * Assigned in setupWebView, which looks the view up again on every call. onResume, onPause and
     * onDestroy all use it, so every route through onCreate calls setupWebView before the
     * isFinishing check.
     */
    internal lateinit var webView: EbookWebView
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var globalMenu: RelativeLayout
    private lateinit var backButton: ImageButton
    /**
     * A WebViewHelper rather than a WebViewClient. It reports page events to StoreUrlCallback and
     * this activity, and registerClients attaches it to webView both in setupWebView and again on
     * every onResume.
     */
    private lateinit var webViewClient: WebViewHelper

    /**
     * Read by onFinished(success) to fetch the product being bought. A null value there means no
     * coin purchase is waiting, and that clears the purchase state.
     */
    private var pendingStoreUrl: String? = null
    /**
     * Set to the product id in onSubscribeProduct and reset by clearPendingBookPurchase.
     */
    private var pendingProductUrl: String? = null
    /**
     * Shared lock for coin buying and subscriptions. A running coin purchase therefore also blocks
     * onSubscribeProduct, and a running subscription blocks onBuyCoin.
     */
    private var isPurchasing: Boolean = false
    /**
     * The coin buyer's pending question from showPurchaseDialog or hidePurchaseDialog. A newer
     * request replaces it. onDialogButtonClicked or onDialogResult answers it exactly once and
     * then nulls it.
     */
    private var pendingCoinRetry: ConfirmCallback? = null
    /**
     * Set by requestConfirmation. It is answered and nulled in the same way as pendingCoinRetry,
     * but through the RETRY_BOOK_DIALOG tag.
     */
    private var pendingBookRetry: ConfirmationCallback? = null
    /**
     * Assigned after the isFinishing check in onCreate. It is recreated in state by
     * onLoginCompleted and saved or restored through components.
     */
    private lateinit var sessionComposable: ActivityHostPresenter

    /**
     * Filled by GaidDoneCallback after each onResume and read by shouldBlockUrl to add the dpid
     * parameter. It stays null until the first successful fetch.
     */
    private var advertisingInfo: AdvertisingIdClient.Info? = null
    /**
     * Set when the contact page finishes loading. While set, back actions 5 and 6 load the store
     * top instead of going back. Any navigation that shouldBlockUrl lets through clears it, and so
     * does onWebViewPageStarted when its offline check passes.
     */
    private var reloadPendingFlag: Boolean = false
    /**
     * Set by onNewIntent for a store-scheme intent. The next finished page then clears the WebView
     * history, so back cannot return to pages from before that link.
     */
    private var clearHistoryPending: Boolean = false

    /**
     * Created on first use by checkCoinReward and reused afterwards, so a second reward only
     * updates the text of the same dialog.
     */
    private var counterDialog: CoinDialog? = null

    private var messageDialog: StaticAdDialog? = null

    /**
     * Taken from the intent extra in onCreate and onNewIntent. While it is true, a page start that
     * passes the offline check hides webView as INVISIBLE. The next finished page resets it to
     * false.
     */
    var openBlankPageFromViewer: Boolean = false
    /**
     * Set by onWebViewPageFinished while offline, for URLs that AppURLs.shouldNotReload accepts.
     * The reload link of the offline page then goes back instead of reloading, and the next page
     * start that passes the offline check resets it.
     */
    var goBackOnReload: Boolean = false
    private var isReloading: Boolean = false
    /**
     * Becomes true only in onDismiss, when the splash ends. onResume and LaunchReadyListener show
     * the tutorial on a plain launch only after this.
     */
    private var splashFinished: Boolean = false

    private lateinit var rootView: DetectableSoftKeyLayout
    private lateinit var toolbar: Toolbar
    private lateinit var searchButton: ImageButton
    private lateinit var myPageButton: ImageButton
    private lateinit var bookshelfButton: ImageButton
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var comicsButton: ImageButton
    private lateinit var favoriteButton: ImageButton

    /**
     * Cookie name read from the cookies of the root store URL. A missing or non-numeric value
     * counts as 0.
     */
    private val cartItemCountKey = "cart_item_count"
    private val facebookAuthPath = "/accounts/auth/facebook"
    /**
     * Preference flag. Once it is true, the database success dialog in onCreate is never shown
     * again.
     */
    private val showDialogFlagKey = "pref_show_dialog_flag"

    override val readerAnalyticsScreenName: String by lazy {
        getString(R.string.screen_name_store)
    }

    private val titleLogo: ImageView by lazy(LogoViewAction(this))

    /**
     * -1 means no action is waiting. Buttons and onBackPressed store a code from 1 to 13, and
     * performPendingMenuAction runs it and resets it to -1. For example, back sets 5, the page
     * agrees to leave, and action 5 goes back or finishes.
     */
    internal var pendingMenuAction: Int = -1

    private val tutorialTopRepository: TutorialPrefStore by lazy {
        TutorialPrefStore(this)
    }

    /**
     * Registered through LocalBroadcastManager for the OPEN_TARGET_SERIES_ID action in onCreate
     * and unregistered in onDestroy. Each broadcast loads that series detail page into the current
     * webView.
     */
    private val seriesDetailReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.getAction()) {
                "OPEN_TARGET_SERIES_ID" -> {
                    if (intent != null) {
                        openSeriesTarget(intent)
                    }
                }
            }
        }
    }

    /**
     * Lazy, so sessionComposable is read only when the list is first used in onSaveInstanceState
     * or onRestoreInstanceState.
     */
    private val components: List<ActivityHost> by lazy {
        listOf(sessionComposable)
    }

    /**
     * -1 means no content. onCreate and onNewIntent set it from the intent, and
     * openCommentTargetContent uses it once and resets it to -1.
     */
    private var openTargetContentId: Long = -1
    private val retryLimit = 3

    /**
     * Stays not passed until onClose runs or a reward of 0 is read. Until then, every finished
     * page schedules checkCoinReward(false).
     */
    private val coinRewardRepository: CoinRewardPrefStore by lazy {
        CoinRewardPrefStore(this)
    }

    /**
     * Attached only to webViewNetwork. It catches the reload link of the offline page and acts on
     * the main webView instead.
     */
    private val storeWebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, href: String): Boolean {
            val url_reload: String = getString(R.string.url_reload)
            // This is a prefix test, so a reload link that carries extra path or query text still
            // matches.
            val isReloadUrl = href.startsWith(url_reload)
            if (isReloadUrl) {
                // The offline page is cleared and hidden before the main webView goes back or
                // reloads, so the error page is not left covering the result.
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE
                if (goBackOnReload) {
                    webView.goBack()
                } else {
                    webView.reload()
                }
                return true
            } else {
                // Every other link in the offline page follows the default WebViewClient
                // behaviour.
                return super.shouldOverrideUrlLoading(view, href)
            }
        }
    }

    // WebView that shows the network error page
    val webViewNetwork: WebView by lazy {
        // Configured once, on first access, because of the lazy delegate. JavaScript is on and the
        // cache is used before the network, so the client id is appended to the user agent only
        // that one time, for example "UA" becomes "UA <clientId>".
        findViewById<WebView>(R.id.web_network).also { view ->
            val settings: WebSettings = view.settings
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            view.webViewClient = storeWebViewClient
            settings.userAgentString = settings.userAgentString + " " + ClientIdProvider.getApiClientId(this)
        }
    }

    /**
     * MotionEvent coordinates in pixels: a fling must travel more than 120 px sideways and drift
     * no more than 250 px vertically.
     */
    private val swipeDistanceThreshold = 120
    private val swipeVerticalLimit = 250
    /**
     * The fling velocity limit, in pixels per second as GestureDetector reports it.
     */
    private val swipeVelocityThreshold = 200

    private var swipeGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // A fling that drifts more than swipeVerticalLimit vertically is left to the
                // default handling. A null e1 throws here, and the empty catch handles it the same
                // way.
                if (Math.abs(e1!!.y - e2.y) > swipeVerticalLimit) {
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
                // A swipe to the right goes back
                if (!(e1.x - e2.x > swipeDistanceThreshold && Math.abs(velocityX) > swipeVelocityThreshold) &&
                    e2.x - e1.x > swipeDistanceThreshold && Math.abs(velocityX) > swipeVelocityThreshold
                ) {
                    // For example, a fling moving 150 px right with 40 px vertical drift at 300
                    // px/s goes back, while a 100 px move or a leftward fling does nothing.
                    goBackFromSwipe()
                }
            } catch (e: Exception) {
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    private val isAutoOpenEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_web_view)
        // The store screen is locked to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // forceLogoutShown comes from the base activity. The AUTO receipt product details are
        // requested only while it is false.
        if (!forceLogoutShown.get()) {
            CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
        }
        // A null state means a fresh start rather than a recreation, so the splash and the launch
        // logs happen only once per launch.
        if (savedInstanceState == null) {
            // The splash appears only on a plain launch. A push intent whose URL fails
            // isDeepLinkUrl is not a store push, so it also gets the splash. The label then
            // depends only on whether the push id extra is present.
            if (!hasOpenTargetContentId(intent) && !hasOpenTargetUrl(intent) && !isCustomSchemeIntent(intent) &&
                !isDeepLinkIntent(intent) && !isStorePushNotification(intent) &&
                !intent.hasExtra(ExtraKey.TAB_CLICK.keyName)
            ) {
                val splashTime = resources.getInteger(R.integer.splash_time_millisec).toLong()
                val fragment = SplashScreenFragment.newInstance(splashTime)
                // With the listener set, onDismiss runs when the splash ends, and that is where
                // the storage check and the tutorial happen for plain launches.
                fragment.listener = this
                UiUtils.showDialogSafely(this, fragment, "splash")
                logAppLaunch(
                    if (intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName)) "Push\u901a\u77e5\u958b\u5c01" else "\u8d77\u52d5",
                    intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName)
                )
            } else {
                // Launches without a splash never reach onDismiss, so the storage check runs here
                // straight away.
                showLaunchPromptIfNeeded()
                if (isCustomSchemeIntent(intent)) {
                    logAppLaunch("\u30ab\u30b9\u30bf\u30e0URL\u30b9\u30ad\u30fc\u30e0")
                }
                if (isDeepLinkIntent(intent)) {
                    // A deep link launch logs its full data string as the URL dimension.
                    logAppLaunch("\u30c7\u30a3\u30fc\u30d7\u30ea\u30f3\u30af", null, intent.dataString)
                }
                if (isStorePushNotification(intent)) {
                    logAppLaunch(
                        "Push\u901a\u77e5\u958b\u5c01",
                        intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName),
                        intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
                    )
                }
            }
        }
        rootView = findViewById(R.id.root_view)
        // This runs on every layout pass. showGlobalMenu keeps its own guards, so the menu stays
        // hidden while the keyboard is up or the device is offline.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            if (isSoftKeyboardShown()) {
                hideGlobalMenu(false)
            } else {
                showGlobalMenu(false)
            }
        }
        progressBar = findViewById(R.id.progress_bar)
        webViewClient = WebViewHelper()
        // Both listeners are set before setupWebView calls registerClients, so the first page load
        // already reports to StoreUrlCallback and to this activity.
        webViewClient.listener = StoreUrlCallback()
        webViewClient.setListener(this)
        toolbar = findViewById(R.id.store_toolbar)
        setSupportActionBar(toolbar)
        searchButton = findViewById(R.id.store_search_button)
        searchButton.setOnClickListener(StoreSearchButtonListener(this))
        myPageButton = findViewById(R.id.store_my_page_button)
        myPageButton.setOnClickListener(StoreMyPageButtonListener(this))
        titleLogo.isEnabled = true
        backButton = findViewById(R.id.store_back_button)
        backButton.visibility = View.GONE
        backButton.setOnClickListener(StoreBackButtonListener(this))
        showMyPageButton()
        refreshCartCount()
        // The priority is: store-scheme intent, then deep link or store push, then target URL,
        // then the store top.
        if (intent != null && isCustomSchemeIntent(intent)) {
            openInitialUrl(intent)
        } else if (intent != null && (isDeepLinkIntent(intent) || isStorePushNotification(intent))) {
            val url: String = if (isDeepLinkIntent(intent)) {
                intent.data.toString()
            } else {
                // This is non-null because isStorePushNotification already required this extra and
                // read it.
                intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
            }
            setupWebView(url)
        } else if (hasOpenTargetUrl(intent)) {
            // Only an internal URL loads here; any other one leaves the store top in its place.
            val url: String = intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName)!!
            if (AppURLs.isInternalUrl(this, url)) {
                setupWebView(url)
            } else {
                setupWebView(storeTopURL().toString())
            }
        } else {
            LogUtils.logDebug("WebView will open store top")
            setupWebView(storeTopURL().toString())
        }
        // Set before the isFinishing check, so the static ad listener is installed even when
        // onCreate returns early.
        WebViewScriptBridge.setStaticAdListener(UiThreadMessageCallback())
        globalMenu = findViewById(R.id.store_global_menu)
        showGlobalMenu(false)
        topButton = findViewById(R.id.store_gm_top_button)
        topButton.setImageResource(R.drawable.ic_top_selected)
        topButton.setOnClickListener(StoreButtonClickListener(this))
        seriesButton = findViewById(R.id.store_gm_series_button)
        seriesButton.setOnClickListener(StoreSeriesButtonListener(this))
        comicsButton = findViewById(R.id.store_gm_comics_button)
        comicsButton.setOnClickListener(StoreComicsButtonListener(this))
        favoriteButton = findViewById(R.id.store_gm_favorite_button)
        favoriteButton.setOnClickListener(StoreFavoriteButtonListener(this))
        bookshelfButton = findViewById(R.id.store_gm_bookshelves_button)
        bookshelfButton.setOnClickListener(StoreBookshelfButtonListener(this))
        // When the base activity has already finished this one (a recreated activity reopens the
        // main screen), this returns before the startup flow, the session, the receivers and the
        // JavaScript leave listener are set up.
        if (isFinishing) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            // The coin buying flow starts only on a fresh start, not after a recreation.
            startCoinBuyingFlow(this)
        }
        sessionComposable = ActivityHostPresenter(this)
        networkingReceiver = NetworkingStatusSynBroadcastReseiver.create(this, TopNetworkStatusListener(this))
        WebViewScriptBridge.setLeaveListener(UiThreadActionCallback())
        val filter = IntentFilter()
        filter.addAction("OPEN_TARGET_SERIES_ID")
        LocalBroadcastManager.getInstance(this).registerReceiver(seriesDetailReceiver, filter)
        // Dismissing either database dialog reloads the page.
        val databaseDialogListener = object : ConfirmDialogFragment.DismissListener {
            override fun onDismissed() {
                webView.reload()
            }
        }
        val isDatabaseAvailable = RealmFiles.isReady(this)
        val isEpubDatabaseAvailable = ApiFactory.isRealmAvailable(this)
        // When both databases are ready, the success dialog appears only on the first such launch,
        // because of the preference flag. When either one is not ready, both are reset and the
        // error dialog appears on every such launch.
        if (isDatabaseAvailable && isEpubDatabaseAvailable) {
            val preferences = PreferenceManagerFix.getDefaultSharedPreferences(this)
            if (!preferences.getBoolean(showDialogFlagKey, false)) {
                showErrorDialog(getString(R.string.dialog_msg_open_database_success), databaseDialogListener)
                preferences.edit().putBoolean(showDialogFlagKey, true).apply()
            }
        } else {
            RealmFiles.initialize(this)
            ApiFactory.clearRealm(this)
            showErrorDialog(getString(R.string.dialog_msg_open_database_error), databaseDialogListener)
        }
        swipeRefreshLayout = findViewById(R.id.swipe_layout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        // Read after the initial URL was chosen, and read again in onNewIntent. A missing extra
        // gives -1 and false.
        openTargetContentId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        openBlankPageFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)
        ReaderAnalytics.setActivity(this)
    }

    private fun openInitialUrl(intent: Intent) {
        var initialURL = customSchemeURL(intent)
        // A store-scheme link while already logged in shows the error dialog and opens the store
        // top. The auto-login URL is not loaded.
        if (initialURL != null && isLoggedIn()) {
            showErrorDialog(getString(R.string.error_alert_message_already_logged_in), null)
            setupWebView(storeTopURL().toString())
            return
        }
        // A link that yields no auto-login URL falls back to the store top.
        if (initialURL == null) {
            initialURL = storeTopURL()
        }
        LogUtils.logDebug("WebView will open " + initialURL.toString())
        setupWebView(initialURL.toString())
    }

    private fun customSchemeURL(intent: Intent?): URL? {
        val data = intent?.data
        // Only data with the store scheme is passed to AutoLoginUrlBuilder. Any other data, or a
        // null URL from the builder, gives null.
        if (data != null && isStoreScheme(data)) {
            val url = AutoLoginUrlBuilder(this, data).getAutoLoginUrl()
            if (url != null) {
                return url
            }
        }
        return null
    }

    /**
     * このActivityで表示するストアTOPのURLを返す。
     */
    private fun storeTopURL(): URL {
        return AppURLs.WebView.STORE.getURL(this)
    }

    private fun isLoggedIn(): Boolean {
        // Login state is read from the WebView client held by the helper.
        return webViewClient.webViewClient.isLoggedIn()
    }

    private fun isStoreScheme(uri: Uri): Boolean {
        // This is an exact string comparison with the scheme resource.
        return uri.scheme == getString(R.string.intent_data_scheme_for_store)
    }

    /**
     * カスタムスキームのインテントを受け取ったかを判定する
     */
    private fun isCustomSchemeIntent(intent: Intent): Boolean {
        val data = intent.data
        if (data != null) {
            return isStoreScheme(data)
        }
        return false
    }

    private fun isDeepLinkUri(uri: Uri): Boolean {
        // Only the scheme and host are checked, so any path on the store host counts as a deep
        // link intent. A push URL, by contrast, must also pass the stricter isDeepLinkUrl.
        return (uri.scheme == getString(R.string.protocol) || uri.scheme == getString(R.string.protocol_http)) &&
            uri.host == "comic-store.example"
    }

    private fun isDeepLinkIntent(intent: Intent): Boolean {
        val data = intent.data
        if (data != null) {
            return isDeepLinkUri(data)
        }
        return false
    }

    /**
     * An unusable external storage switches the save location to the internal one.
     */
    private fun showLaunchPromptIfNeeded() {
        if (StorageUtils.isExternalStorageUnusable(this)) {
            switchToInternalStorage()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Both values are always overwritten, so a new intent without these extras resets them to
        // -1 and false.
        openTargetContentId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        openBlankPageFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)
        if (isCustomSchemeIntent(intent)) {
            // Set before the page loads, so its finished callback clears the earlier history.
            clearHistoryPending = true
            openInitialUrl(intent)
        }
        // A target URL always ends the handling here, so a deep link or push in the same intent is
        // ignored. A non-internal target loads nothing. A store-scheme intent that also carries a
        // target URL loads both, and the target URL last.
        if (hasOpenTargetUrl(intent)) {
            val targetUrl: String? = if (hasOpenTargetUrl(intent)) {
                intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName)
            } else {
                null
            }
            if (targetUrl != null && AppURLs.isInternalUrl(this, targetUrl)) {
                webView.loadUrl(targetUrl)
            }
            return
        }
        if (isDeepLinkIntent(intent) || isStorePushNotification(intent)) {
            val url: String = if (isDeepLinkIntent(intent)) {
                // This is non-null because isDeepLinkIntent needs intent data.
                intent.dataString!!
            } else {
                intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
            }
            webView.loadUrl(url)
        }
    }

    // The soft keyboard is taken as shown when it covers more than a third of the screen
    internal fun isSoftKeyboardShown(): Boolean {
        val threshold = rootView.rootView.height * 0.3333333333333333
        val height = rootView.rootView.height
        // Worked example: with a root height of 1800 px and a layout height of 1100 px, the
        // difference of 700 is more than 600, so the keyboard counts as shown.
        return height - rootView.height > threshold
    }

    private fun showMyPageButton() {
        myPageButton.visibility = View.VISIBLE
        myPageButton.isEnabled = true
    }

    private fun refreshCartCount() {
        // The cookie is read on a background thread.
        object : AsyncTask<Unit, Unit, Int>() {
            override fun onPostExecute(result: Int?) {
                super.onPostExecute(result)
            }

            override fun doInBackground(vararg params: Unit): Int {
                return loadCartItemCount()
            }
        }.execute()
    }

    /**
     * A missing cookie or an unparsable value gives 0. For example, "3" gives 3 and "abc" gives 0.
     */
    private fun loadCartItemCount(): Int {
        val cookieRepository = EbookCookieManager.getInstance()
        val url = AppURLs.WebView.ROOT.getURL(this)
        val count = cookieRepository.getCookieMap(url.toURI())[cartItemCountKey]
        if (count != null) {
            return try {
                Integer.parseInt(count)
            } catch (e: NumberFormatException) {
                0
            }
        }
        return 0
    }

    private fun setupWebView(url: String) {
        // Each call looks the view up again and applies the same settings to it, because WebView
        // settings persist on the view.
        webView = findViewById(R.id.web_view)
        webView.setInitialScale(1)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // File access is off, while JavaScript and DOM storage are on for the store pages.
        settings.allowFileAccess = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // The client id is appended to the existing user agent once.
        val clientIdSuffix = " " + ClientIdProvider.getApiClientId(this)
        // This guard makes repeated calls keep one suffix: "UA" becomes "UA <id>", and a second
        // call sees the suffix and leaves the string as it is.
        if (!settings.userAgentString.endsWith(clientIdSuffix)) {
            settings.userAgentString = settings.userAgentString + clientIdSuffix
        }
        settings.mediaPlaybackRequiresUserGesture = false
        webViewClient.registerClients(webView)
        // Page scripts reach WebViewScriptBridge.JsBridgeInterface through the name HTMLOUT.
        webView.addJavascriptInterface(WebViewScriptBridge.JsBridgeInterface(), "HTMLOUT")
        WebViewBinder.bindListeners(webView, TouchState())
        val scrollTouchListener = ScrollTouchListener()
        // One ScrollTouchListener receives both the scroll and the touch events, because it needs
        // the two together to decide when to show or hide the menu.
        webView.setOnScrollChangedListener(scrollTouchListener)
        webView.setOnTouchEventListener(scrollTouchListener)
        webView.loadUrl(url)
    }

    private fun showGlobalMenu(animated: Boolean) {
        // The menu does not change while it is already visible, while the keyboard is up, or while
        // the device is offline. Only animated calls slide it in.
        if (globalMenu.visibility == View.VISIBLE) {
            return
        }
        if (isSoftKeyboardShown()) {
            return
        }
        if (!NetworkHelper.isNetworkAvailable(this)) {
            return
        }
        if (animated) {
            globalMenu.animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in)
        }
        globalMenu.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // onWebViewPageStarted uses the same call; a true result hides the offline page.
        if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            webViewNetwork.visibility = View.GONE
        }
        // This undoes pauseTimers from onPause. WebView timers are process-wide, which is why
        // onPause skips pausing them while a rewarded video is showing.
        webView.resumeTimers()
        ReaderAnalytics.send(ScreenLog.start(readerAnalyticsScreenName))
        // The store top load is handed to sessionComposable.runIfVisible, which decides whether it
        // runs.
        sessionComposable.runIfVisible {
            val url = AppURLs.WebView.STORE.getURL(this)
            webView.loadUrl(url.toString())
        }
        // The advertising id is fetched again on every resume. A success replaces advertisingInfo,
        // and a failure leaves it as it was.
        fetchAdvertisingId(this)
            .done(GaidDoneCallback())
            .fail(GaidFailCallback)
        // The clients are registered again on every resume, after the initial registration in
        // setupWebView.
        webViewClient.registerClients(webView)
        WebViewScriptBridge.renderHeaderCoin(webView)
        // While the tutorial is unseen, it is only offered after the splash finished or on a deep
        // link or push launch, and never during a forced logout. onDismiss (the splash's end)
        // covers the splash case.
        if (!tutorialTopRepository.isPassed()) {
            if (!splashFinished && !isDeepLinkIntent(intent) && !isStorePushNotification(intent)) {
                return
            }
            if (!forceLogoutShown.get()) {
                TutorialLauncher.showTutorial(this, this)
            }
        }
    }

    private fun seriesIdOf(url: URL): Long {
        // The prefix is the protocol resource, the fixed store host and the series detail path,
        // compared without regard to case.
        val seriesUrlPrefix = getString(R.string.protocol) + "://comic-store.example" +
            getString(R.string.path_store_series_detail)
        try {
            if (url.toString().startsWith(seriesUrlPrefix, true)) {
                // The path is split on "/", and element 2 is parsed. For example, "/a/42" gives
                // "", "a" and "42", so the result is 42. A short path or a non-numeric part
                // throws, and the result is -1.
                return url.path.split("/")[2].toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1L
    }

    override fun onPause() {
        super.onPause()
        // While a rewarded video ad is showing, timers keep running so the ad is not paused with
        // the page.
        if (!RewardedVideoAdManager.getInstance(this).isShowing) {
            webView.pauseTimers()
        }
        ReaderAnalytics.send(ScreenLog.stop(readerAnalyticsScreenName))
    }

    override fun onDestroy() {
        // The coin retry callback is dropped before teardown, so a later dialog result cannot
        // answer it.
        pendingCoinRetry = null
        super.onDestroy()
        WebViewUtil.destroyWebView(this, webView)
        // The safe call covers the case where onCreate returned before the receiver was created.
        networkingReceiver?.unregister()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(seriesDetailReceiver)
    }

    override fun finish() {
        super.finish()
        // No transition animation plays for any finish, including the ones in
        // performPendingMenuAction and the store switching methods.
        overridePendingTransition(0, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each host component saves its state into the same bundle and reads it back in
        // onRestoreInstanceState.
        for (component in components) {
            component.onHostSave(outState)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        for (component in components) {
            component.onHostCreate(savedInstanceState)
        }
    }

    /**
     * インテントの内容に応じてアプリ起動のLogを送信する。
     */
    private fun logAppLaunch(label: String, notificationId: String? = null, url: String? = null) {
        val builder = EventLog.Builder().setScreenName(readerAnalyticsScreenName)
            .setCategory("\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30e9\u30a4\u30d5\u30b5\u30a4\u30af\u30eb\u901a\u77e5")
            .setAction("\u30a2\u30d7\u30ea\u8d77\u52d5").setLabel(label)
        // The custom dimensions are: the id and open time, plus the URL when one is given; the URL
        // alone when there is no id; and none when both are null. For example, a push launch with
        // an id and a URL sends all three.
        if (notificationId != null) {
            val openDateTime = formatCookieDate(Date())
            if (url == null) {
                builder.setCustomDimensions(
                    mapOf(
                        FAConstants.CustomDimension.NotificationId to notificationId,
                        FAConstants.CustomDimension.NotificationOpenDateTime to openDateTime
                    )
                )
            } else {
                builder.setCustomDimensions(
                    mapOf(
                        FAConstants.CustomDimension.NotificationId to notificationId,
                        FAConstants.CustomDimension.NotificationOpenDateTime to openDateTime,
                        FAConstants.CustomDimension.URL to url
                    )
                )
            }
        } else if (url != null) {
            builder.setCustomDimensions(mapOf(FAConstants.CustomDimension.URL to url))
        }
        ReaderAnalytics.send(builder.build())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from the viewer and the bookshelf are handled here. Every request code still
        // reaches super at the end.
        if (requestCode == RequestCode.EPUB_VIEWER.rawValue || requestCode == RequestCode.BOOKSHELF.rawValue) {
            var productUrl: String? = null
            if (requestCode == RequestCode.EPUB_VIEWER.rawValue) {
                // A javascript: URL runs the page's product refresh function after the viewer
                // closes.
                webView.loadUrl("javascript:PublusX1.product.update_product_info()")
                val favoriteStateChanged =
                    data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.FAVORITE_STATE_CHANGED.name)
                if (favoriteStateChanged != null && favoriteStateChanged) {
                    try {
                        // A null or malformed current URL throws here and is caught, so no
                        // favorite check runs.
                        val seriesId = seriesIdOf(URL(webView.url))
                        if (seriesId != -1L) {
                            WebViewScriptBridge.checkFavoriteStatus(webView, seriesId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A sample id takes precedence over a target content id. A valid sample id (0 or more)
            // cancels its cached download and syncs the book.
            if (data != null && data.hasExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name)) {
                val sampleContentId = data.getLongExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name, -1L)
                if (sampleContentId >= 0L) {
                    ContentDownloadCache.cancel(sampleContentId)
                    SyncThread(this).syncBook(sampleContentId)
                }
            } else if (data != null && hasOpenTargetContentId(data)) {
                if (data.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)) {
                    val contentId = data.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
                    // For example, content id 55 builds the protocol, the fixed store host, the
                    // product detail path, then "?", the parameter name, "=" and 55.
                    productUrl = getString(R.string.protocol) + "://comic-store.example" +
                        getString(R.string.path_store_product_detail) + "?" +
                        getString(R.string.param_store_product_detail) + "=" + contentId
                }
                if (productUrl != null) {
                    webView.loadUrl(productUrl)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDismiss() {
        // This runs when the splash ends: first the storage check, then the tutorial, unless
        // forced logout is showing.
        showLaunchPromptIfNeeded()
        splashFinished = true
        if (!tutorialTopRepository.isPassed()) {
            if (!forceLogoutShown.get()) {
                TutorialLauncher.showTutorial(this, this)
            }
        }
    }

    override fun onFinished() {
        // The tutorial listener's onFinished, not the purchase onFinished(success). It marks the
        // tutorial as seen, then checks the first-login reward and draws the header.
        tutorialTopRepository.setPassed()
        checkCoinReward(true)
    }

    override fun onBackPressed() {
        // Offline with the offline page hidden: the first back press shows the offline page and
        // stops there.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            if (webViewNetwork.visibility != View.VISIBLE) {
                webViewNetwork.visibility = View.VISIBLE
                webViewNetwork.loadUrl(NetworkHelper.offlineUrl)
                return
            }
            finish()
        }
        ReaderAnalytics.send(
            EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                .setCategory("\u30cf\u30fc\u30c9\u30a6\u30a7\u30a2\u30dc\u30bf\u30f3\u64cd\u4f5c")
                .setAction("\u623b\u308b\u30dc\u30bf\u30f3").build()
        )
        // The page is asked whether a dialog in it is open. Only a true answer goes on, posted to
        // webView, to store back action 5 and ask the page to confirm leaving.
        WebViewScriptBridge.checkDialogClose(webView, object : WebViewScriptBridge.DialogResultCallback {
            override fun onResult(canLeave: Boolean) {
                if (canLeave) {
                    webView.post {
                        pendingMenuAction = 5
                        confirmLeavePage(webView)
                    }
                }
            }
        })
    }

    private fun logout() {
        // The first lambda shows the logging-out progress dialog and the second removes it.
        // sessionComposable decides when each one runs.
        sessionComposable.runWithLoading(
            {
                UiUtils.showProgressDialogWithOptions(
                    this,
                    Bundle(),
                    getString(R.string.alert_title_logging_out),
                    getString(R.string.store_progress_message_logout)
                )
            },
            {
                UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
            }
        )
    }

    override fun onLogoutCompleted() {
        logout()
        // History is cleared after logout so back cannot return to logged-in pages.
        webView.clearHistory()
    }

    override fun onLoginRedirect() {
        logout()
    }

    /**
     * Coin prices reach the page only when billing is supported. A failure of the support check
     * only dismisses the progress dialog.
     */
    override fun setCoinPricesListener(listener: WebViewListener.MapCallback) {
        // When billing is supported, the coin products are loaded and their prices reach listener
        // as an id to price map. A load failure shows the server connection error, and no billing
        // shows the Play services error.
        IabSupportChecker(this).checkBillingSupport()
            .done(PurchaseSupportCallback(ProductMapFunction(listener), ServerConnectionFailureAction(),
                PlayServicesUnavailableFallbackAction()))
            .fail { UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag()) }
    }

    override fun setSubscriptionPricesListener(listener: WebViewListener.PairMapConsumer) {
        // When billing is supported, WebViewSupportCallback reads the product ids from the page
        // and loads their details. Otherwise it shows the Play services error.
        IabSupportChecker(this).checkBillingSupport()
            .done(WebViewSupportCallback(listener, PlayServicesUnavailableAction()))
            .fail { UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag()) }
    }

    /**
     * Only one purchase runs at a time. isPurchasing stays set until clearPendingCoinPurchase or
     * clearPendingBookPurchase. Here pendingStoreUrl holds the coin product id. When billing is
     * supported, unfinished purchases are resumed first; onFinished then buys this product.
     */
    override fun onBuyCoin(productId: String) {
        if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            return
        }
        if (isPurchasing) {
            return
        }
        isPurchasing = true
        pendingStoreUrl = productId
        val errorAction = PlayServicesErrorAction(this)
        // The two fail handlers run in order: the error action, then clearing the purchase state.
        // always removes the progress dialog whether the check succeeds or fails.
        IabSupportChecker(this).checkBillingSupport()
            .done(PlayServicesDoneCallback(CashierBuyAction(this), errorAction))
            .fail(PlayServicesFailCallback(errorAction))
            .fail { clearPendingCoinPurchase() }
            .always { _, _, _ -> UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag()) }
    }

    override fun onSubscribeProduct(productId: String) {
        if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            return
        }
        if (isPurchasing) {
            return
        }
        isPurchasing = true
        pendingProductUrl = productId
        // This activity is the buying listener, so onComplete, onCancelled, requestConfirmation
        // and onError report the subscription back here.
        val bookBuyer = CashierFactory.createBuyingManager(this, ClientIdProvider.getApiClientId(this))
        bookBuyer.setListener(this)
        bookBuyer.subscribe(productId)
    }

    override fun onContentOpened(id: Long, title: String, type: ContentType, format: ContentFormat) {
        val currentURL = webViewClient.currentUrl
        val cartUrl = AppURLs.WebView.CART.getURL(this)
        // The content counts as opened from the cart when the current URL contains the cart URL
        // anywhere.
        val isFromCart = currentURL.toString().contains(cartUrl.toString())
        // FULL opens the viewer and SAMPLE opens the sample viewer, both with EPUB_VIEWER as the
        // request code that onActivityResult checks. Any other type opens nothing.
        if (ContentType.FULL == type) {
            startActivityForResult(
                EpubViewerActivity.createIntent(this, id, ContentType.FULL, format, title, true, isFromCart),
                RequestCode.EPUB_VIEWER.rawValue
            )
            return
        }
        if (ContentType.SAMPLE == type) {
            startActivityForResult(
                EpubViewerActivity.createSampleIntent(this, id, title, format, isFromCart),
                RequestCode.EPUB_VIEWER.rawValue
            )
        }
    }

    override fun onContentIdsReceived(ids: List<Long>) {
        // The outcome of the sync is only logged.
        BookshelfHelper.syncBookshelfEntries(ids, 20, this)
            .done(BookSyncDoneCallback)
            .fail(ErrorLogFailCallback)
    }

    override fun onBookShelfRequested() {
        // The BOOKSHELF request code makes onActivityResult handle the return.
        startActivityForResult(Intent(this, BookshelvesActivity::class.java), RequestCode.BOOKSHELF.rawValue)
        overridePendingTransition(0, 0)
    }

    override fun onContentComplete() {}

    /**
     * Unfinished coin purchases were found and are being completed.
     */
    override fun onSuccess() {
        // The progress dialog stays until onFinished(success) or onError removes it.
        UiUtils.showProgressDialogWithOptions(this, Bundle(), null,
            getString(R.string.alert_resume_coin_product_buying_message))
    }

    override fun onError(error: ProductBuyException) {
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
        showBuyingError(error)
    }

    /**
     * After the unfinished purchases, the product being bought is loaded and handed to the coin
     * buyer (CoinProductDoneCallback). A failure or a missing id clears the purchase state.
     */
    override fun onFinished(success: Boolean) {
        val productId = pendingStoreUrl
        if (success && productId != null) {
            // One ResetCoinCallback is shared by the done and fail paths of the product fetch.
            val resetCallback = ResetCoinCallback(this)
            CashierFactory.createBillingClient(this).fetchProductsByIds(listOf(productId))
                .done(CoinProductDoneCallback(this, resetCallback))
                .fail(CoinProductFailCallback(this, resetCallback))
        } else {
            clearPendingCoinPurchase()
        }
        // The resume progress dialog is removed on both branches.
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
    }

    override fun showErrorMessage(error: BuyingError) {
        // This and the other error callbacks all resolve their message through
        // ErrorMessageResolver and show it in the ERROR_DIALOG dialog.
        showBuyingError(error)
    }

    override fun onReceiptError(error: ReceiptError) {
        showBuyingError(error)
    }

    override fun showPaymentError(error: PaymentError) {
        showBuyingError(error)
    }

    override fun showPurchaseDialog(confirm: ConfirmCallback) {
        // The receipt verification retry message is used here, and the consume retry message in
        // hidePurchaseDialog. Both use the RETRY_COIN_DIALOG tag.
        pendingCoinRetry = confirm
        showRetryDialog(FragmentTag.RETRY_COIN_DIALOG)
    }

    override fun hidePurchaseDialog(confirm: ConfirmCallback) {
        pendingCoinRetry = confirm
        val message = getString(R.string.alert_should_retry_consume_product_message)
        showRetryDialog(message, FragmentTag.RETRY_COIN_DIALOG)
    }

    /**
     * The coin buyer reports the end of a purchase here, true on success. The tracking event is
     * sent only when purchaseInfo holds data. The reload is posted so it runs on the main looper
     * whatever thread reports the result.
     */
    override fun setProgressVisible(visible: Boolean) {
        // The lock is released before the result is checked, so both success and failure end the
        // coin purchase.
        clearPendingCoinPurchase()
        if (visible) {
            LogUtils.logDebug("buying success")
            val info = purchaseInfo
            val context: Context = application
            if (info != null) {
                // The AppsFlyer event carries content id, revenue and currency from purchaseInfo.
                // A null purchaseInfo skips the event.
                val eventValues = HashMap<String, Any?>()
                eventValues["af_content_id"] = info.contentId
                eventValues["af_revenue"] = info.price
                eventValues["af_currency"] = info.currency
                AppsFlyerLib.getInstance().trackEvent(context, AppFlyerConst.Event.EVENT_NAME.event, eventValues)
            }
            // logPurchase receives purchaseInfo as it stands, null included.
            StoreWebViewActivityComics.logPurchase(purchaseInfo)
            Handler(Looper.getMainLooper()).post { webView.reload() }
            return
        }
        LogUtils.logDebug("buying failure")
    }

    internal fun clearPendingCoinPurchase() {
        // This releases the shared purchase lock and forgets the coin product id.
        isPurchasing = false
        pendingStoreUrl = null
    }

    private fun clearPendingBookPurchase() {
        isPurchasing = false
        pendingProductUrl = null
    }

    private fun showBuyingError(error: EbookException) {
        // The resources are passed so the resolver can return a localized message.
        showErrorDialog(ErrorMessageResolver.resolveMessage(error, resources), null)
    }

    internal fun showErrorDialog(message: String?, listener: ConfirmDialogFragment.DismissListener?) {
        val dialog = ConfirmDialogFragment.create(this, null, null, message)
        UiUtils.showDialogSafely(this, dialog, FragmentTag.ERROR_DIALOG.name)
        // The listener is set after the dialog is handed over to be shown. A null listener means
        // dismissing does nothing extra.
        dialog.listener = listener
    }

    private fun showRetryDialog(tag: FragmentTag) {
        val message = getString(R.string.alert_should_retry_receipt_verification_message)
        showRetryDialog(message, tag)
    }

    /**
     * Used by both the coin and book retry flows. The tag decides which pending request
     * onDialogButtonClicked answers.
     */
    private fun showRetryDialog(message: String, tag: FragmentTag) {
        val positive = getString(R.string.buying_retry_connection_button)
        val negative = getString(R.string.Dialog_Button_Label_Negative)
        val arguments = Bundle()
        // The dialog is made cancelable, so a retry dialog can also end through onDialogResult
        // instead of a button.
        arguments.putBoolean("IS_CANCELABLE", true)
        UiUtils.showDialogSafely(
            this,
            ConfirmDialogFragment.create(this, arguments, null, message, positive, negative),
            tag.name
        )
    }

    override fun onError(error: BuyingError) {
        showBuyingError(error)
    }

    override fun requestConfirmation(callback: ConfirmationCallback) {
        // The book flow uses the receipt verification message under the RETRY_BOOK_DIALOG tag.
        pendingBookRetry = callback
        showRetryDialog(FragmentTag.RETRY_BOOK_DIALOG)
    }

    override fun onCancelled() {
        // The reload is posted to the main looper.
        Handler(Looper.getMainLooper()).post { webView.reload() }
    }

    override fun onComplete(success: Boolean, product: BookProduct?) {
        // The lock is released on both outcomes. Only a success reloads the page and loads the
        // purchased items.
        clearPendingBookPurchase()
        if (!success) {
            return
        }
        Handler(Looper.getMainLooper()).post { webView.reload() }
        StoreWebViewActivityComics.loadPurchaseItems(this, product)
    }

    override fun onDialogButtonClicked(tag: String?, bundle: Bundle?, which: Int) {
        // Only the positive button counts as a retry. For example, the negative button on a coin
        // retry calls onConfirm(false), drops the callback and clears the coin purchase. The
        // positive button keeps isPurchasing set while the buyer retries.
        var isRetry = true
        if (tag == FragmentTag.RETRY_COIN_DIALOG.name) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                isRetry = false
            }
            pendingCoinRetry?.onConfirm(isRetry)
            pendingCoinRetry = null
            if (!isRetry) {
                clearPendingCoinPurchase()
                return
            }
        } else if (tag == FragmentTag.RETRY_BOOK_DIALOG.name) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                isRetry = false
            }
            pendingBookRetry?.onConfirmed(isRetry)
            pendingBookRetry = null
            if (!isRetry) {
                clearPendingBookPurchase()
                return
            }
        } else {
            // A RESTORE dialog shows progress, fetches RESTORE receipts, shows the error or the
            // success dialog, and always removes the progress dialog. All other tags go to the
            // base class.
            if (tag == FragmentTag.RESTORE.name) {
                UiUtils.showProgressDialog(this)
                CashierFactory.fetchProductDetails(this, BookReceiptType.RESTORE)
                    .fail { error -> showBuyingError(error) }
                    .done { showRestoreSuccessDialog() }
                    .always { _, _, _ -> UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag()) }
                return
            }
            super.onDialogButtonClicked(tag, bundle, which)
        }
    }

    override fun onDialogResult(tag: String?, bundle: Bundle?) {
        if (tag == FragmentTag.RETRY_COIN_DIALOG.name) {
            // A retry dialog that closed without a button press answers false. When
            // onDialogButtonClicked already answered, the field is null and the safe call skips
            // it.
            pendingCoinRetry?.onConfirm(false)
            pendingCoinRetry = null
        } else if (tag == FragmentTag.RETRY_BOOK_DIALOG.name) {
            pendingBookRetry?.onConfirmed(false)
            pendingBookRetry = null
        }
        super.onDialogResult(tag, bundle)
    }

    override fun onClose() {
        // Closing the coin dialog marks the first-login reward as seen, so finished pages stop
        // checking the cookie.
        coinRewardRepository.setPassed()
        WebViewScriptBridge.renderHeaderCoin(webView)
    }

    private fun checkCoinReward(renderHeader: Boolean) {
        object : AsyncTask<Unit, Unit, Int>() {
            override fun onPostExecute(result: Int?) {
                super.onPostExecute(result)
                // A reward above 0 reuses or creates the coin dialog, sets its text and shows it
                // unless it is already showing. A reward of 0 marks the check as passed and draws
                // the header only when renderHeader is true. For example, a cookie value of 50
                // shows "50".
                if (result != null && result != 0) {
                    if (counterDialog == null) {
                        counterDialog = CoinDialog(this@StoreWebViewActivity, this@StoreWebViewActivity)
                    }
                    val dialog = counterDialog
                    if (dialog != null) {
                        dialog.coinText = result.toString()
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                        return
                    }
                    return
                }
                coinRewardRepository.setPassed()
                if (renderHeader) {
                    WebViewScriptBridge.renderHeaderCoin(webView)
                }
            }

            override fun doInBackground(vararg params: Unit): Int {
                return loadFirstLoginReward()
            }
        }.execute()
    }

    /**
     * This reads the reward_first_login cookie of the root URL. A missing or non-numeric value
     * gives 0.
     */
    private fun loadFirstLoginReward(): Int {
        val cookieRepository = EbookCookieManager.getInstance()
        val url = AppURLs.WebView.ROOT.getURL(this)
        val reward = cookieRepository.getCookieMap(url.toURI())["reward_first_login"]
        if (reward != null) {
            return try {
                Integer.parseInt(reward)
            } catch (e: NumberFormatException) {
                0
            }
        }
        return 0
    }

    override fun onRestoreSubscription() {
        val message = getString(R.string.epub_viewer_restore_message)
        val positive = getString(R.string.Dialog_Button_Label_Positive)
        val negative = getString(R.string.Dialog_Button_Label_Negative)
        val arguments = Bundle()
        arguments.putBoolean("IS_CANCELABLE", true)
        // The RESTORE tag sends this dialog's buttons to the restore branch of
        // onDialogButtonClicked.
        UiUtils.showDialogSafely(
            this,
            ConfirmDialogFragment.create(this, arguments, null, message, positive, negative),
            FragmentTag.RESTORE.name
        )
    }

    override fun onLoginCompleted() {
        // A null bundle starts the session host afresh after login. AUTO receipt details are then
        // requested again.
        sessionComposable.onHostCreate(null)
        CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
    }

    private fun openSeriesIfNeeded(url: String): Boolean {
        // A URL that contains the root URL followed by the series path is handed to
        // StoreWebViewActivitySeries with FLAG_ACTIVITY_CLEAR_TOP, and this activity finishes. The
        // return value tells shouldBlockUrl that the URL was handled.
        val seriesUrl = AppURLs.WebView.ROOT.getURL(this).toString() + getString(R.string.web_view_series_path)
        if (url.contains(seriesUrl, false)) {
            ReaderAnalytics.send(
                EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                    .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build()
            )
            val intent = Intent(this, StoreWebViewActivitySeries::class.java)
            intent.putExtra(StoreWebViewActivitySeries.ExtraKey.OPEN_TARGET_URL.keyName, url)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
            return true
        }
        return false
    }

    // Every page but My Page is shown by StoreWebViewActivityComics; the leave-page URL stays here
    private fun openComicsIfNeeded(url: String): Boolean {
        if (url == getString(R.string.url_leave_page)) {
            return false
        }
        val myPageUrl = AppURLs.WebView.MY_PAGE.getURL(this).toString()
        // This is a substring test, so a URL that contains the My Page URL with an added path or
        // query still stays here.
        if (!url.contains(myPageUrl)) {
            ReaderAnalytics.send(
                EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                    .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build()
            )
            startActivity(StoreWebViewActivityComics.newIntentForUrl(this, url))
            overridePendingTransition(0, 0)
            finish()
            return true
        }
        return false
    }

    internal fun performPendingMenuAction() {
        // The codes are: 1 bookshelf, 2 and 10 store top, 3 My Page, 4 cart, 5 back key, 6 back
        // button, 7 forward, 8 reload, 9 search, and 11 to 13 the series, comics and favorite
        // store screens. Codes that open another screen also finish this one.
        when (pendingMenuAction) {
            1 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u672c\u68da").build()
                )
                startActivity(Intent(this, BookshelvesActivity::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            2 -> {
                webView.loadUrl(AppURLs.WebView.STORE.getURL(this).toString())
            }
            3 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30de\u30a4\u30da\u30fc\u30b8").build()
                )
                val url = AppURLs.WebView.MY_PAGE.getURL(this)
                webView.loadUrl(url.toString())
            }
            4 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30ab\u30fc\u30c8").build()
                )
                val url = AppURLs.WebView.CART.getURL(this)
                webView.loadUrl(url.toString())
            }
            5 -> {
                // With history and reloadPendingFlag set, for example after the contact page, back
                // loads the store top. With no history at all, it finishes the activity.
                if (webView.canGoBack()) {
                    if (reloadPendingFlag) {
                        reloadPendingFlag = false
                        webView.loadUrl(AppURLs.WebView.STORE.getURL(this).toString())
                    } else {
                        webView.goBack()
                    }
                } else {
                    finish()
                }
            }
            6 -> {
                if (reloadPendingFlag) {
                    reloadPendingFlag = false
                    webView.loadUrl(AppURLs.WebView.STORE.getURL(this).toString())
                } else {
                    webView.goBack()
                }
                // Checked after the navigation, so the back button hides once the first page of
                // history is reached.
                if (!webView.canGoBack()) {
                    backButton.visibility = View.GONE
                }
            }
            7 -> {
                webView.goForward()
                webView.canGoForward()
            }
            8 -> {
                webView.reload()
            }
            9 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u672c\u68da\u3067\u306e\u691c\u7d22").build()
                )
                val searchUrl = AppURLs.WebView.SEARCH.getURL(this).toString()
                startActivity(StoreWebViewActivityComics.newIntentForUrl(this, searchUrl))
                overridePendingTransition(0, 0)
                finish()
            }
            10 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build()
                )
                val url = AppURLs.WebView.STORE.getURL(this)
                webView.loadUrl(url.toString())
            }
            11 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build()
                )
                startActivity(Intent(this, StoreWebViewActivitySeries::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            12 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build()
                )
                startActivity(Intent(this, StoreWebViewActivityComics::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            13 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build()
                )
                startActivity(Intent(this, StoreWebViewActivityFavorite::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            else -> {
            }
        }
        // The code is reset after every run, including unknown codes, so each action runs once.
        pendingMenuAction = -1
    }

    internal fun openCommentTargetContent(): Boolean {
        val url = webView.url
        if (url != null) {
            val commentParam = resources.getString(R.string.support_screen_comment_param)
            // This runs only when the current URL contains the comment parameter and a content id
            // is held. For example, id 7 opens the full viewer once, and the id then becomes -1.
            if (url.contains(commentParam) && openTargetContentId != -1L) {
                startActivity(
                    EpubViewerActivity.createIntent(this, openTargetContentId, ContentType.FULL, null, null, true, true)
                )
                openTargetContentId = -1L
                return true
            }
        }
        return false
    }

    private fun setBackButtonVisible(visible: Boolean) {
        // Called from onHistoryUpdated with the WebView's canGoBack value.
        if (visible) {
            backButton.visibility = View.VISIBLE
            return
        }
        backButton.visibility = View.GONE
    }

    internal fun hideGlobalMenu(animated: Boolean) {
        // Unlike showGlobalMenu, hiding has no network or keyboard guard.
        if (globalMenu.visibility != View.GONE) {
            if (animated) {
                globalMenu.animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out)
            }
            globalMenu.visibility = View.GONE
        }
    }

    // Lets the page confirm leaving before the pending menu action runs
    internal fun confirmLeavePage(view: EbookWebView) {
        // With the offline page showing or no network, the page cannot answer, so the pending
        // action runs straight away on the UI thread. Otherwise the page's answer comes back
        // through the leave listener or the leave-page URL, and both run the same two steps.
        if (isAutoOpenEnabled && webViewNetwork.visibility != View.VISIBLE) {
            if (NetworkHelper.isNetworkAvailable(this)) {
                WebViewScriptBridge.checkLeavePage(view)
                return
            }
        }
        runOnUiThread(StartupRunnable(this))
    }

    private fun showRestoreSuccessDialog() {
        val message = getString(R.string.epub_viewer_restore_success_message)
        UiUtils.showDialogSafely(
            this,
            ConfirmDialogFragment.create(this, null, null, message),
            FragmentTag.ERROR_DIALOG.name
        )
    }

    /**
     * Shows the page's static ad (the reward coin popup) at the given link. One dialog is reused,
     * and its link changes only while it is hidden.
     */
    private fun showMessageDialog(message: String) {
        if (messageDialog == null) {
            messageDialog = StaticAdDialog(this)
        }
        val dialog = messageDialog
        if (dialog != null && !dialog.isShowing) {
            dialog.url = message
            dialog.show()
        }
        // The page's reward popup is updated on every call, even when the dialog was already
        // showing and kept its link.
        WebViewScriptBridge.updateRewardCoinPopup(webView)
    }

    private fun openSeriesTarget(intent: Intent) {
        if (intent.hasExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName)) {
            val seriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName, -1)
            val componentPath = getString(R.string.protocol) + "://comic-store.example" +
                getString(R.string.path_store_series_detail) + seriesId
            webView.loadUrl(componentPath)
        }
    }

    private fun goBackFromSwipe() {
        // Swipe back goes back one page only when history allows it, then hides the back button
        // once nothing is left.
        if (webView.canGoBack()) {
            webView.goBack()
        }
        if (!webView.canGoBack()) {
            backButton.visibility = View.GONE
        }
    }

    /**
     * Their names serve as the dialog fragment tags that onDialogButtonClicked and onDialogResult
     * compare against.
     */
    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE
    }

    /**
     * These raw values are passed to startActivityForResult and compared in onActivityResult.
     */
    enum class RequestCode(val rawValue: Int) {
        EPUB_VIEWER(1),

        BOOKSHELF(2)
    }

    /**
     * keyName is the actual intent extra key. For example, the push URL travels under "url" and
     * the push id under "push_id".
     */
    enum class ExtraKey(val keyName: String) {
        PUSH_NOTIFICATION_ID("push_id"),
        OPEN_TARGET_CONTENT_ID("OPEN_TARGET_CONTENT_ID"),
        OPEN_TARGET_URL("OPEN_TARGET_URL"),
        OPEN_TARGET_SERIES_ID("OPEN_TARGET_SERIES_ID"),
        OPEN_BLANK_PAGE_FROM_VIEWER("blank"),
        PUSH_NOTIFICATION_URL("url"),
        TAB_CLICK("TAB_CLICK"),
    }

    inner class StoreUrlCallback : WebViewHelper.WebViewListener {
        /**
         * Returning true means this activity handled or blocked the URL. Returning false lets the
         * WebView load it. The checks run in order and the first match wins.
         */
        override fun shouldBlockUrl(url: String?): Boolean {
            // When the offline check returns false, every URL except viewer URLs is blocked.
            if (url != null && !NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                val viewerUrl = AppURLs.WebView.VIEWER.getURL(this@StoreWebViewActivity).toString()
                if (!url.contains(viewerUrl)) {
                    return true
                }
            }
            // The series check runs before the comics check, because the comics check takes almost
            // every URL.
            if (openSeriesIfNeeded(url!!)) {
                return true
            }
            // openComicsIfNeeded hands every URL that does not contain the My Page URL, except the
            // leave-page URL, to StoreWebViewActivityComics. So only My Page URLs, the leave-page
            // URL, and those the series check let through, reach the share, toolbar, leave-page and
            // advertisement checks below.
            if (openComicsIfNeeded(url)) {
                return true
            }
            val startUrlShare = getString(R.string.share_sns_url)
            // The share prefix is stripped. For a share_line_url target, the text after it is
            // decoded and sent to the first app whose package starts with share_line_package_name.
            // If none is installed, a dialog offers to get it. Other share targets open as a URI.
            if (url.startsWith(startUrlShare)) {
                val shareUrl = url.substring(startUrlShare.length)
                val startUrlLine = getString(R.string.share_line_url)
                if (shareUrl.startsWith(startUrlLine)) {
                    var text = shareUrl.substring(startUrlLine.length)
                    try {
                        // If decoding fails, the text is sent still encoded.
                        text = URLDecoder.decode(text, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    var found = false
                    // Only activities that accept the default category are considered, and the
                    // loop stops at the first matching package.
                    for (resolveInfo in packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                        val packageName = resolveInfo.activityInfo.packageName
                        if (packageName.startsWith(getString(R.string.share_line_package_name))) {
                            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                            found = true
                            break
                        }
                    }
                    if (found) {
                        startActivity(intent)
                        return true
                    }
                    AlertDialog.Builder(this@StoreWebViewActivity).setTitle("")
                        .setMessage(getString(R.string.share_line_alert_title))
                        .setPositiveButton(getString(R.string.share_line_alert_ok), OpenStoreClickListener())
                        .setNegativeButton(getString(R.string.share_line_alert_cancel), DismissClickListener)
                        .show()
                    return true
                }
                UiUtils.openUri(this@StoreWebViewActivity, Uri.parse(shareUrl))
                return true
            }
            // The close-toolbar URL is swallowed without doing anything.
            if (url == getString(R.string.url_close_toolbar)) {
                return true
            }
            if (url == getString(R.string.url_leave_page)) {
                // The page agreed to leave, so the stored menu action runs first and then any
                // comment target content opens.
                performPendingMenuAction()
                openCommentTargetContent()
                return true
            }
            try {
                val target = URL(url)
                val currentURL = webViewClient.currentUrl
                // A move from a reward site to a store page loads here. The advertising id is
                // added as dpid only when tracking is not limited, and a null id adds an empty
                // value.
                if (currentURL != null && UrlDomains.isRewardSiteUrl(currentURL, this@StoreWebViewActivity) && isStoreUrl(target)) {
                    val info = advertisingInfo
                    val loadUrl = if (info != null && !info.isLimitAdTrackingEnabled) {
                        try {
                            target.appendQueryParam("dpid", info.id ?: "").toString()
                        } catch (e: MalformedURLException) {
                            target.toString()
                        }
                    } else {
                        target.toString()
                    }
                    webView.loadUrl(loadUrl)
                    return true
                }
                // From a store page, a target that is neither a store nor a reward site opens
                // outside the app.
                if (currentURL != null && isStoreUrl(currentURL) &&
                    !UrlDomains.isRewardSiteUrl(target, this@StoreWebViewActivity) && !isStoreUrl(target)
                ) {
                    UiUtils.openUri(this@StoreWebViewActivity, Uri.parse(target.toString()))
                    return true
                }
            } catch (e: MalformedURLException) {
                // Not a valid URL: the app URL check below decides
            }
            // Any URL that is not internal to the app opens in the browser.
            if (!AppURLs.isInternalUrl(this@StoreWebViewActivity, url)) {
                AppURLs.openInBrowser(this@StoreWebViewActivity, url)
                return true
            }
            // Only URLs that the WebView will load reset reloadPendingFlag.
            reloadPendingFlag = false
            return false
        }

        override fun onWebViewPageStarted(url: String?) {
            // When the offline check returns true, the offline page is cleared and hidden and both
            // reload flags are reset.
            if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE
                if (openBlankPageFromViewer) {
                    webView.visibility = View.INVISIBLE
                }
                reloadPendingFlag = false
                goBackOnReload = false
            }
        }

        override fun onPageVisible() {
            // The menu slides in once the page becomes visible, subject to the showGlobalMenu
            // guards.
            showGlobalMenu(true)
        }

        override fun onWebViewPageFinished(url: String?) {
            showMyPageButton()
            isReloading = false
            // Posted to the main looper so the AsyncTasks are created there. The analytics user
            // setup then runs off the main thread after every finished page.
            Handler(Looper.getMainLooper()).post {
                refreshCartCount()
                object : AsyncTask<Unit, Unit, Unit>() {
                    override fun doInBackground(vararg params: Unit) {
                        AnalyticsSetup.setupAnalyticsUser(this@StoreWebViewActivity)
                    }
                }.execute()
            }
            // History is cleared when onNewIntent asked for it, or when the store top finishes
            // loading while offline.
            if (!clearHistoryPending) {
                if (!NetworkHelper.isNetworkAvailable(this@StoreWebViewActivity) &&
                    url == AppURLs.WebView.STORE.getURL(this@StoreWebViewActivity).toString()
                ) {
                    webView.clearHistory()
                    clearHistoryPending = false
                }
            } else {
                webView.clearHistory()
                clearHistoryPending = false
            }
            if (!coinRewardRepository.isPassed()) {
                // The reward check is posted to the main looper because it creates an AsyncTask.
                Handler(Looper.getMainLooper()).post { checkCoinReward(false) }
            }
            if (url == AppURLs.WebView.CONTACT.getURL(this@StoreWebViewActivity).toString()) {
                reloadPendingFlag = true
            }
            if (!NetworkHelper.isNetworkAvailable(this@StoreWebViewActivity)) {
                // While offline, URLs that shouldNotReload accepts make the offline page's reload
                // link go back instead. A null URL is checked as an empty string.
                if (AppURLs.shouldNotReload(this@StoreWebViewActivity, url ?: "")) {
                    goBackOnReload = true
                }
            }
            if (openBlankPageFromViewer) {
                openBlankPageFromViewer = false
            }
            // The header coin is drawn only once both the tutorial and the first-login reward are
            // passed, so it does not compete with their dialogs.
            if (tutorialTopRepository.isPassed() && coinRewardRepository.isPassed()) {
                WebViewScriptBridge.renderHeaderCoin(webView)
            }
        }

        override fun onError() {
            // A load error shows the offline page when the device is disconnected.
            NetworkHelper.showOfflineIfDisconnected(webViewNetwork)
        }

        override fun onHistoryUpdated(canGoBack: Boolean) {
            // This keeps the back button's visibility in step with the WebView history.
            setBackButtonVisible(canGoBack)
        }

        private fun isStoreUrl(url: URL): Boolean {
            return UrlDomains.isStoreSiteUrl(url)
        }

        override fun onWebViewProgressChanged(view: WebView?, progress: Int) {}

        override fun onUrlLoading() {}

        override fun onProgressCompleted(url: String?) {}
    }

    /**
     * The touch state that WebViewController reads: the last touch action and the scroll flags.
     */
    inner class TouchState : WebViewController {
        override var state = -1
        override var isScrolling = false
        override var isScrollDownward = false

        override fun onTouchAction(action: Int) {
            // The last touch action is stored as is. The scroll flags keep whatever values
            // WebViewController code sets.
            state = action
        }

        override fun onSwipeUp() {}

        override fun onSwipeDown() {}
    }

    inner class ScrollTouchListener : EbookWebView.OnScrollChangedListener, EbookWebView.OnTouchEventListener {
        private var needCheck = false
        private var check = false
        private var lastAction = -1

        /**
         * check becomes true when the scroll offset is larger than the visible extent. For
         * example, an offset of 900 with an extent of 800 hides the menu when the finger lifts,
         * and an offset of 300 shows it.
         */
        override fun onWebViewScrollChanged(verticalOffset: Int, verticalExtent: Int) {
            needCheck = true
            check = verticalOffset > verticalExtent
        }

        /**
         * スクロール後に指を離したときにグローバルメニューの表示・非表示を切り替える
         */
        override fun onWebViewTouchEvent(e: MotionEvent?) {
            e ?: return
            val action = e.action
            // The decision happens only on a lift that directly follows a move, and only once per
            // scroll. A second up event after an up clears a leftover check.
            if (this.lastAction == MotionEvent.ACTION_MOVE &&
                (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
            ) {
                if (this.needCheck) {
                    if (this.check) {
                        hideGlobalMenu(true)
                    } else {
                        showGlobalMenu(true)
                    }
                    this.needCheck = false
                }
            } else if (this.lastAction == MotionEvent.ACTION_UP || this.lastAction == MotionEvent.ACTION_POINTER_UP) {
                this.needCheck = false
            }
            this.lastAction = action
        }
    }

/* ---------- ダイアログに関するメンバ ---------- */

    /** マーケットアプリでアプリのページを開く。マーケットアプリが無い場合は Play ストアのURLで開く */
    private inner class OpenStoreClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            try {
                // The market URI is tried first. If no activity handles it, the Play Store URL is
                // used, and the dialog closes in both cases.
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.share_link_market)
                                + getString(R.string.share_line_package_name))))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.share_link_play_store)
                                + getString(R.string.share_line_package_name))))
            }
            dialog.dismiss()
        }
    }

    /** ダイアログを閉じるだけのリスナ */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

/* ---------- 起動処理に関するメンバ ---------- */

    /** performPendingMenuAction と openCommentTargetContent を順に実行する */
    private class StartupRunnable(activity: StoreWebViewActivity): Runnable {
        private val activity = activity

        override fun run() {
            // Same order as DeferredStartupRunnable: the pending menu action runs before the
            // comment target content is opened.
            activity.performPendingMenuAction()
            activity.openCommentTargetContent()
        }
    }

    /** ダイアログが閉じたら、必要な場合にチュートリアルを表示する */
    inner class LaunchReadyListener : ConfirmDialogFragment.DismissListener {
        override fun onDismissed() {
            // The tutorial is offered only while it is unseen, and only after the splash
            // finished or on a deep link or push launch; otherwise this returns without showing
            // it.
            if (!tutorialTopRepository.isPassed()) {
                if (!splashFinished) {
                    if (!isDeepLinkIntent(intent)) {
                        if (!isStorePushNotification(intent)) {
                            return
                        }
                    }
                }
                TutorialLauncher.showTutorial(this@StoreWebViewActivity,
                        this@StoreWebViewActivity)
            }
        }
    }

/* ---------- Webアクセスに関するメンバ ---------- */

    /** ページから受け取った静的広告のリンクの表示を UIスレッド で行うコールバック */
    inner class UiThreadMessageCallback : WebViewScriptBridge.StaticAdCallback {
        /** リンクの表示を UIスレッド にディスパッチ */
        private inner class ShowMessageRunnable(private val baseUrl: String) : Runnable {
            override fun run() {
                // The dialog is shown on the UI thread with the link received from the page.
                showMessageDialog(baseUrl)
            }
        }

        override fun onStaticAd(data: String) {
            // runOnUiThread runs the dialog at once on the UI thread and otherwise posts it there,
            // so this callback may safely arrive from any thread.
            runOnUiThread(ShowMessageRunnable(data))
        }
    }

    /** 「Google Play Servicesが利用不可」時のエラー表示 */
    inner private class PlayServicesUnavailableAction : () -> Unit {
        override fun invoke() {
            // Shown when the billing support check reports no support during a subscription price
            // request.
            showErrorDialog(getString(R.string.error_google_play_services_unavailable_message), null)
        }
    }

    /** 対応状況の判定完了時に、WebView 上の商品情報を読み込む */
    inner private class WebViewSupportCallback(
            private val consumer: WebViewListener.PairMapConsumer,
            private val playServicesUnavailableAction: PlayServicesUnavailableAction) : DoneCallback<Boolean> {

        inner private class ProductListDoneCallback : DoneCallback<List<String>> {
            override fun onDone(list: List<String>) {
                val mapAction = ProductDetailsMapCallback(consumer)
                val errorAction = ConnectionErrorAction(this@StoreWebViewActivity)
                ProductInfoLoader.loadProductInfo(this@StoreWebViewActivity, list)
                        .done(DetailsDoneCallback(this@StoreWebViewActivity, mapAction))
                        .fail(ConnectionFailCallback(this@StoreWebViewActivity, errorAction))
                        .always(ProgressDoneCallback(this@StoreWebViewActivity))
            }
        }

        override fun onDone(isSupported: Boolean) {
            // When billing is supported, the product ids are read from the page and their details
            // are loaded. The results go to the consumer through ProductDetailsMapCallback, and a
            // connection failure goes to ConnectionErrorAction.
            if (isSupported) {
                webViewClient.fetchProductId(webView)
                        .done(ProductListDoneCallback())
                return
            }
            playServicesUnavailableAction()
        }

    }

    /** 商品詳細を 商品ID と価格 の Map にして渡す */
    private class ProductMapFunction(
            private val callback: WebViewListener.MapCallback): (List<CoinProductDetail>) -> Unit {

        override fun invoke(list: List<CoinProductDetail>) {
            // A null id or price becomes an empty string. With duplicate ids, toMap keeps the last
            // price. For example, ids a and a with prices 100 and 120 give a to 120.
            val map = list.map {
                return@map Pair(it.productId.orEmpty(), it.price.orEmpty())
            }.toMap()
            callback.onCoinPricesReceived(map)
        }
    }

    /** 「サーバ接続エラー」時のエラー表示 */
    inner private class ServerConnectionFailureAction : () -> Unit {
        override fun invoke() {
            // Shown when the coin product load fails after billing was found to be supported.
            showErrorDialog(getString(R.string.error_store_server_connection_failure_message), null)
        }
    }

    /** 「Google Play Servicesが利用不可」時のエラー表示 */
    inner private class PlayServicesUnavailableFallbackAction : () -> Unit {
        override fun invoke() {
            showErrorDialog(getString(R.string.error_google_play_services_unavailable_message), null)
        }
    }

    /** 対応状況の判定完了時に、商品詳細を取得する */
    inner private class PurchaseSupportCallback(
            private val productMapFunction: ProductMapFunction,
            private val serverConnectionFailureAction: ServerConnectionFailureAction,
            private val playServicesUnavailableAction: PlayServicesUnavailableFallbackAction) : DoneCallback<Boolean> {

        inner private class ProductDetailsDoneCallback : DoneCallback<List<CoinProductDetail>> {
            override fun onDone(details: List<CoinProductDetail>) {
                productMapFunction(details)
            }
        }

        inner private class ProductDetailsFailCallback : FailCallback<EbookException> {
            override fun onFail(result: EbookException?) {
                serverConnectionFailureAction()
            }
        }

        override fun onDone(isSupported: Boolean) {
            // Only supported billing loads the coin products. Otherwise the Play services error
            // dialog appears.
            if (isSupported) {
                CoinProductLoader.loadCoinProducts(this@StoreWebViewActivity)
                        .done(ProductDetailsDoneCallback())
                        .fail(ProductDetailsFailCallback())
                return
            }
            playServicesUnavailableAction()
        }

    }

/* ---------- Log表示に関するメンバ ---------- */

    /** 同期成功をログ出力する */
    private object BookSyncDoneCallback : DoneCallback<Unit> {
        override fun onDone(result: Unit?) {
            LogUtils.logDebug("book sync success")
        }
    }

    /** 失敗時にエラー内容をログ出力する */
    private object ErrorLogFailCallback : FailCallback<EbookException> {
        override fun onFail(e: EbookException?) {
            LogUtils.logError("エラー $e")
        }
    }

/* ---------- GAIDの取得処理に関するメンバ ---------- */

    /** GAIDの取得処理完了時に呼び出される処理 */
    inner private class GaidDoneCallback : DoneCallback<AdvertisingIdClient.Info> {
        override fun onDone(info: AdvertisingIdClient.Info) {
            val message = "GAID " + info.id + " isLimitAdTrackingEnabled: " +
                    info.isLimitAdTrackingEnabled
            // The stored info is read by shouldBlockUrl when a reward site link leads to the
            // store.
            advertisingInfo = info
        }
    }

    /** GAIDの取得失敗時は何もしない */
    private object GaidFailCallback : FailCallback<Throwable> {
        /**
         * A GAID failure is ignored, so advertisingInfo is left as it was and no error reaches
         * the user.
         */
        override fun onFail(result: Throwable?) {
        }
    }

    /**
     * ページの離脱確認を受けて UIスレッド で performPendingMenuAction と openCommentTargetContent を実行する
     */
    inner class UiThreadActionCallback: WebViewScriptBridge.LeaveCommentCallback {
        override fun onLeave() {
            // The answer may arrive off the UI thread, so the pending action is handed to
            // runOnUiThread rather than run here.
            runOnUiThread(DeferredStartupRunnable())
        }

        inner private class DeferredStartupRunnable : Runnable {

            override fun run() {
                performPendingMenuAction()
                openCommentTargetContent()
            }
        }
    }


    companion object {
        /**
         * The coin product being bought, set by CoinProductDoneCallback and read when the
         * purchase succeeds.
         */
        internal var purchaseInfo: CoinPurchase? = null

        fun logNoop() {}

        fun hasOpenTargetContentId(intent: Intent): Boolean {
            // Only the presence of the extra is checked, not its value.
            return intent.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)
        }

        fun hasOpenTargetUrl(intent: Intent): Boolean {
            return intent.hasExtra(ExtraKey.OPEN_TARGET_URL.keyName)
        }

        private fun isDeepLinkUrl(url: String): Boolean {
            // Matches either the store root, with or without one trailing slash, or a series path
            // of uppercase letters and digits. For example, "/series/AB12" matches, while
            // "/series/ab12" and "/series/AB12/" do not.
            return Pattern.compile("^((http|https)://comic-store.example)[/]{0,1}$").matcher(url).matches() ||
                Pattern.compile("^((http|https)://comic-store.example/series/)[A-Z0-9]+$").matcher(url).matches()
        }

        /**
         * Push通知のIDとストアのURLを持つインテントかを判定する。
         */
        private fun isStorePushNotification(intent: Intent): Boolean {
            // Both the push id and the push URL extras must be present, and the URL must pass
            // isDeepLinkUrl. Anything else counts as a non-store launch.
            if (intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName) &&
                intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
            ) {
                val url = intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
                if (isDeepLinkUrl(url)) {
                    return true
                }
            }
            return false
        }
    }
}
