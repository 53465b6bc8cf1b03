/*
 * Hosts the series store page in an EbookWebView, with an offline page (webViewNetwork), a toolbar
 * and a bottom global menu. Launch intents (custom store scheme, store-host deep link, push
 * notification, OPEN_TARGET_URL) choose the first URL in onCreate, and onNewIntent reloads from
 * later intents. Every navigation passes through WebViewCallback.shouldBlockUrl, which handles
 * offline blocking, handing off to StoreWebViewActivityComics, share links, the page's leave
 * answer, reward-site redirects and external browsing. Menu buttons and Back store a number in
 * pendingMenuAction and call requestLeavePage; performPendingMenuAction runs that number once the
 * page answers through url_leave_page. Coin purchases go onBuyCoin, billing check, onFinished,
 * product fetch, setProgressVisible, and subscriptions go onSubscribeProduct, buying manager,
 * onComplete. isPurchasing blocks a second purchase, and retry dialogs hold callbacks until a
 * dialog answer releases them.
 */
package com.talbeza.android.publus.store.activity

import android.app.AlertDialog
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
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.ebook.common.webview.EbookWebView
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.AnalyticsSetup
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.activity.BookshelvesActivity
import com.talbeza.android.publus.common.AppFlyerConst
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.CoinPurchase
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.formatCookieDate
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
import com.talbeza.android.publus.startCoinBuyingFlow
import com.talbeza.android.publus.store.preference.CoinRewardPrefStore
import com.talbeza.android.publus.store.preference.TutorialPrefStore
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * The activity itself is the listener for purchases, web page calls, the coin reward dialog, the
 * splash screen and the tutorial, so those callbacks all land on the methods below and share its
 * fields.
 */
class StoreWebViewActivitySeries : GenericPublusApplicationActivity(),
    BuyingListener, BuyingView, BuyingServiceCallback,
    WebViewListener,
    CoinDialog.CloseListener,
    SplashScreenFragment.DismissListener,
    TutorialDialogFragment.TutorialFinishedListener {

    /**
     * The names are used as dialog fragment tags. onDialogButtonClicked and onDialogResult compare
     * the incoming tag string with these names to route each answer.
     */
    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE
    }

    /**
     * Request codes for startActivityForResult. onActivityResult handles both codes the same way,
     * except that EPUB_VIEWER also refreshes product info and favorites.
     */
    enum class RequestCode(val rawValue: Int) {
        EPUB_VIEWER(1),
        BOOKSHELF(2),
    }

    /**
     * Intent extra keys. OPEN_TARGET_SERIES_ID's key equals the local broadcast action that
     * seriesDetailReceiver listens for, so the same string names both the action and the extra.
     */
    enum class ExtraKey(val keyName: String) {
        PUSH_NOTIFICATION_ID("push_id"),
        OPEN_TARGET_CONTENT_ID("OPEN_TARGET_CONTENT_ID"),
        OPEN_TARGET_URL("OPEN_TARGET_URL"),
        OPEN_TARGET_SERIES_ID("OPEN_TARGET_SERIES_ID"),
        OPEN_BLANK_PAGE_FROM_VIEWER("blank"),
        PUSH_NOTIFICATION_URL("url"),
        TAB_CLICK("TAB_CLICK")
    }

    companion object {
        private val TAG = StoreWebViewActivitySeries::class.java.simpleName

        /**
         * Lives in the companion, so it outlasts any one activity instance. setProgressVisible
         * reads it after a successful coin purchase; when null, the tracking event is skipped but
         * logPurchase still receives null.
         */
        var purchaseInfo: CoinPurchase? = null

        fun logTag(): String = TAG

        fun hasOpenTargetContentId(intent: Intent): Boolean {
            return intent.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)
        }

        fun hasOpenTargetUrl(intent: Intent): Boolean {
            return intent.hasExtra(ExtraKey.OPEN_TARGET_URL.keyName)
        }

        /**
         * Accepts the store top URL with an optional trailing slash, or the series path followed
         * by uppercase letters and digits only. For example ".../series/AB12" matches, while
         * ".../series/ab12" or a URL with a query string does not.
         */
        private fun matchesStoreTopOrSeriesUrl(s: String): Boolean {
            return (Pattern.compile("^((http|https)://store.example)[/]{0,1}$").matcher(s).matches()
                    || Pattern.compile("^((http|https)://store.example/series/)[A-Z0-9]+$")
                .matcher(s).matches())
        }

        /**
         * Both push extras must be present and the push URL must match the store top or series
         * pattern. Any other push URL is not treated as a push launch, so it is neither logged nor
         * loaded here.
         */
        internal fun isPushNotificationIntent(intent: Intent): Boolean {
            if (intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName)
                && intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
            ) {
                // The URL extra is assumed non-null once the key exists; a key stored with a null
                // value would throw here.
                val pushUrl: String = intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
                if (matchesStoreTopOrSeriesUrl(pushUrl)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private var networkingReceiver: NetworkingStatusSynBroadcastReseiver? = null

    private lateinit var progressBar: ProgressBar
    internal lateinit var webView: EbookWebView
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var globalMenu: RelativeLayout
    private lateinit var backButton: ImageButton
    internal lateinit var webViewClient: WebViewHelper

    /**
     * Holds the coin product id given to onBuyCoin until onFinished reads it.
     * clearPendingPurchaseState resets it to null.
     */
    private var pendingStoreUrl: String? = null

    /**
     * Holds the subscription product id given to onSubscribeProduct. clearPendingProductUrl resets
     * it.
     */
    private var pendingProductUrl: String? = null

    /**
     * One flag guards both the coin and subscription flows, so a subscription cannot start while a
     * coin purchase is open and vice versa. Each flow's clear function resets it.
     */
    private var isPurchasing = false

    /**
     * Held while the coin retry dialog is showing. The dialog answer calls it exactly once and
     * then sets it to null.
     */
    private var pendingCoinRetry: ConfirmCallback? = null

    /**
     * Same role as pendingCoinRetry, for the book retry dialog.
     */
    private var pendingBookRetry: ConfirmationCallback? = null

    /**
     * Assigned in onCreate only after the isFinishing check, and components reads it lazily, so
     * nothing may touch either before that point.
     */
    private lateinit var sessionComposable: ActivityHostPresenter

    /**
     * Set through the callback that onResume's fetchAdvertisingId feeds. shouldBlockUrl uses it to
     * add a dpid parameter when ad tracking is not limited.
     */
    internal var adInfo: AdvertisingIdClient.Info? = null

    /**
     * True after the CONTACT page has finished loading. While it is set, back actions 5 and 6 load
     * the series top instead of going back in history. Any navigation that shouldBlockUrl lets
     * through, or a page start while online, clears it.
     */
    private var isContactPageShown = false
    /**
     * Set by onNewIntent for store-scheme intents, so the next finished page clears the web
     * history and Back cannot return to the previous session's pages.
     */
    private var clearHistoryPending = false

    private var coinRewardDialog: CoinDialog? = null
    private var staticAdDialog: StaticAdDialog? = null

    /**
     * Read from the launch intent. When a page starts while online, the main web view is made
     * INVISIBLE while this is set. It is cleared after the next page finishes.
     */
    var openBlankPageFromViewer = false

    // Set while an offline URL is shown; the reload link then goes back instead of reloading.
    var shouldGoBackOnReload = false

    private var hasPageError = false
    /**
     * Set when the splash is dismissed. Before that, onResume offers the tutorial only for
     * store-host or push launches.
     */
    internal var isLoginChecked = false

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
     * Cookie name read by readCartItemCount from the root store URL's cookies.
     */
    private val cartItemCountKey = "cart_item_count"
    private val facebookAuthPath = "/accounts/auth/facebook"
    /**
     * Default-preference key that limits the database-ready message to the first successful open.
     */
    private val showDialogFlagKey = "pref_show_dialog_flag"

    override val readerAnalyticsScreenName: String by lazy { getString(R.string.screen_name_store) }

    private val titleLogo: ImageView by lazy(LogoImageViewProvider(this))

    /**
     * -1 means nothing is pending. Button listeners and onBackPressed set a number;
     * performPendingMenuAction runs the matching branch and then resets it to -1, so each request
     * runs once.
     */
    internal var pendingMenuAction = -1

    internal val tutorialTopRepository: TutorialPrefStore by lazy { TutorialPrefStore(this) }

    /**
     * Registered for the local broadcast action in onCreate and unregistered in onDestroy. An
     * intent without the series-id extra is ignored by openSeriesDetail.
     */
    private val seriesDetailReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            when (action) {
                "OPEN_TARGET_SERIES_ID" -> intent?.let { openSeriesDetail(it) }
            }
        }
    }

    /**
     * Host components that get the save and restore calls; at present only the session presenter.
     */
    private val components: List<ActivityHost> by lazy { listOf(sessionComposable) }

    /**
     * -1 means no target. openCommentViewerIfNeeded uses it once and resets it, so the viewer
     * opens at most once per intent.
     */
    private var openTargetContentId = -1L

    private val coinRewardRepository: CoinRewardPrefStore by lazy { CoinRewardPrefStore(this) }

    /**
     * Handles the offline page's reload link: it blanks and hides the offline view, then either
     * goes back (when the current URL must not be reloaded) or reloads the main web view. Any
     * other URL gets the default handling.
     */
    private val networkWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val reloadUrl = getString(R.string.url_reload)
            if (url.startsWith(reloadUrl)) {
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE
                if (shouldGoBackOnReload) {
                    webView.goBack()
                    return true
                }
                webView.reload()
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Set up on first access only. Because the lazy block runs once, the client id is appended to
     * the user agent once. LOAD_CACHE_ELSE_NETWORK lets the offline page come from cache.
     */
    val webViewNetwork: WebView by lazy {
        val view = findViewById<WebView>(R.id.web_network_series)
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        view.webViewClient = networkWebViewClient
        val userAgent = settings.userAgentString
        settings.userAgentString = userAgent + " " + ClientIdProvider.getApiClientId(this@StoreWebViewActivitySeries)
        view
    }

    /**
     * Touch-coordinate thresholds for the swipe-back gesture: horizontal distance, the largest
     * allowed vertical drift, and horizontal velocity.
     */
    private val swipeDistanceThreshold = 120
    private val swipeVerticalLimit = 250
    private val swipeVelocityThreshold = 200

    /**
     * A rightward fling calls goBackFromSwipe. For example, a touch going from x=100 to x=300 with
     * vertical drift 50 and velocity 500 passes all three checks (200>120, 50<=250, 500>200). Any
     * exception, such as a null start event, is swallowed.
     */
    private var gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                if (abs(e1!!.y - e2.y) > swipeVerticalLimit) {
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
                val isLeftSwipe = e1.x - e2.x > swipeDistanceThreshold && abs(velocityX) > swipeVelocityThreshold
                if (!isLeftSwipe && e2.x - e1.x > swipeDistanceThreshold && abs(velocityX) > swipeVelocityThreshold) {
                    goBackFromSwipe()
                }
            } catch (e: Exception) {
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    /**
     * Gate read by requestLeavePage. When it is false, menu actions always run without asking the
     * page.
     */
    private val isAutoOpenEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_store_web_view_series)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The automatic receipt check is skipped while the base activity's forced-logout flag is
        // set.
        if (!forceLogoutShown.get()) {
            CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
        }

        // Launch logs are sent only on a fresh start, not on re-creation from saved state, so
        // restoring the activity does not count as a new launch.
        if (savedInstanceState == null) {
            // Storage setup and launch logging apply only to intents that carry a target or a
            // store URI, or that are accepted push notifications.
            if (hasOpenTargetContentId(intent) || hasOpenTargetUrl(intent) || isStoreIntent(intent)
                || isStoreHostIntent(intent) || isPushNotificationIntent(intent)
            ) {
                requestPermissionsIfNeeded()

                if (isStoreIntent(intent)) {
                    sendLaunchLog("カスタムURLスキーム", null, null)
                }

                if (isStoreHostIntent(intent)) {
                    sendLaunchLog("ディープリンク", null, intent.dataString)
                }

                if (isPushNotificationIntent(intent)) {
                    sendLaunchLog(
                        "Push通知開封",
                        intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName),
                        intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
                    )
                }
            }
        }

        rootView = findViewById(R.id.root_view_series)
        // Runs on every layout pass: an open soft keyboard hides the menu, and otherwise
        // setGlobalMenuVisible decides, checking network and keyboard itself.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            if (isSoftKeyboardShown()) {
                hideGlobalMenu(false)
            } else {
                setGlobalMenuVisible(false)
            }
        }
        progressBar = findViewById(R.id.progress_bar_series)
        // The helper gets two listeners: WebViewCallback receives navigation events, and the
        // activity receives the page-level WebViewListener calls.
        webViewClient = WebViewHelper()
        webViewClient.listener = WebViewCallback()
        // Sets the activity as the helper's second listener, the page-level WebViewListener.
        webViewClient.setListener(this)

        toolbar = findViewById(R.id.store_toolbar)
        setSupportActionBar(toolbar)

        searchButton = findViewById(R.id.store_search_button)
        searchButton.setOnClickListener(SeriesSearchButtonListener(this))

        myPageButton = findViewById(R.id.store_my_page_button)
        myPageButton.setOnClickListener(SeriesMyPageButtonListener(this))

        titleLogo.isEnabled = true
        backButton = findViewById(R.id.store_back_button)
        backButton.visibility = View.GONE
        backButton.setOnClickListener(SeriesBackButtonListener(this))

        showMyPageButton()
        fetchCartItemCount()

        // Picks the first URL in priority order: store scheme, then store host or push, then
        // OPEN_TARGET_URL, then the series top. Every branch ends in loadWebUrl, so webView is
        // initialized after this block.
        if (intent != null && isStoreIntent(intent)) {
            openUrlFromIntent(intent)
        } else if (intent != null && (isStoreHostIntent(intent) || isPushNotificationIntent(intent))) {
            // A deep link loads its own URI. A push launch loads its URL extra, which has already
            // matched the store top or series pattern.
            val storeUrl: String = if (isStoreHostIntent(intent)) {
                intent.data.toString()
            } else {
                intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
            }
            loadWebUrl(storeUrl)
        } else if (hasOpenTargetUrl(intent)) {
            val startUrl: String = intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName)!!
            // An external target URL opens in the browser, and the series top loads behind it.
            if (AppURLs.isInternalUrl(this, startUrl)) {
                loadWebUrl(startUrl)
            } else {
                AppURLs.openInBrowser(this, startUrl)
                loadWebUrl(storeTopUrl().toString())
            }
        } else {
            LogUtils.logDebug("WebView will open store top")
            loadWebUrl(storeTopUrl().toString())
        }

        // Registers a callback for the page's static-ad requests.
        WebViewScriptBridge.setStaticAdListener(StringResultCallback(this))

        globalMenu = findViewById(R.id.store_global_menu)
        // The menu starts hidden unless the checks in setGlobalMenuVisible allow it.
        setGlobalMenuVisible(false)

        topButton = findViewById(R.id.store_gm_top_button)
        topButton.setOnClickListener(SeriesTopButtonListener(this))

        seriesButton = findViewById(R.id.store_gm_series_button)
        // The series tab is drawn as selected, since this is the series store.
        seriesButton.setImageResource(R.drawable.ic_rensai_selected)
        seriesButton.setOnClickListener(SeriesUrlClickListener(this))

        comicsButton = findViewById(R.id.store_gm_comics_button)
        comicsButton.setOnClickListener(SeriesComicsButtonListener(this))

        favoriteButton = findViewById(R.id.store_gm_favorite_button)
        favoriteButton.setOnClickListener(SeriesFavoriteButtonListener(this))

        bookshelfButton = findViewById(R.id.store_gm_bookshelves_button)
        bookshelfButton.setOnClickListener(SeriesBookshelfButtonListener(this))

        // The base activity has already finished this one when it was recreated (it reopens the
        // main screen).
        if (isFinishing) {
            finish()
            return
        }

        // The coin buying flow starts only on a fresh creation.
        if (savedInstanceState == null) {
            startCoinBuyingFlow(this)
        }

        sessionComposable = ActivityHostPresenter(this)

        // Passes network status changes to SeriesNetworkStatusListener until onDestroy unregisters
        // it.
        networkingReceiver = NetworkingStatusSynBroadcastReseiver.create(this, SeriesNetworkStatusListener(this))

        // Registers a callback for the page's leave-page answers.
        WebViewScriptBridge.setLeaveListener(UiRefreshCallback(this))

        LocalBroadcastManager.getInstance(this).registerReceiver(
            seriesDetailReceiver,
            IntentFilter().apply {
                addAction("OPEN_TARGET_SERIES_ID")
            }
        )

        val errorDialogListener = object : ConfirmDialogFragment.DismissListener {
            override fun onDismissed() {
            }
        }
        // Both databases must be ready. Success shows its message only once ever, through the
        // preference flag. Failure reinitializes both stores and shows the error on every start.
        // The dialog listener does nothing when dismissed.
        val isDatabaseOpened = RealmFiles.isReady(this)
        val isContentDatabaseOpened = ApiFactory.isRealmAvailable(this)
        if (isDatabaseOpened && isContentDatabaseOpened) {
            val prefs = PreferenceManagerFix.getDefaultSharedPreferences(this)
            if (!prefs.getBoolean(showDialogFlagKey, false)) {
                showErrorDialog(
                    getString(R.string.dialog_msg_open_database_success),
                    errorDialogListener
                )
                prefs.edit().putBoolean(showDialogFlagKey, true).apply()
            }
        } else {
            RealmFiles.initialize(this)
            ApiFactory.clearRealm(this)
            showErrorDialog(
                getString(R.string.dialog_msg_open_database_error),
                errorDialogListener
            )
        }

        swipeRefreshLayout = findViewById(R.id.swipe_layout_series)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // Pull-to-refresh is handled by PullRefreshListener.
        swipeRefreshLayout.setOnRefreshListener(PullRefreshListener(this))

        // Read last, from the launch intent. onNewIntent overwrites both values from each new
        // intent and falls back to -1 and false when the extras are absent.
        openTargetContentId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        openBlankPageFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)
        ReaderAnalytics.setActivity(this)
    }

    /**
     * An auto-login URL is refused when the user is already logged in: an error dialog shows and
     * the series top loads instead. With no resolvable URL, the series top loads.
     */
    private fun openUrlFromIntent(intent: Intent) {
        val url = resolveIntentUrl(intent)
        if (url != null) {
            if (isLoggedIn()) {
                showErrorDialog(
                    getString(R.string.error_alert_message_already_logged_in),
                    null
                )
                loadWebUrl(storeTopUrl().toString())
                return
            }
        }
        val storeUrl = url ?: storeTopUrl()
        LogUtils.logDebug("WebView will open $storeUrl")
        loadWebUrl(storeUrl.toString())
    }

    /**
     * Returns null unless the URI uses the store scheme and AutoLoginUrlBuilder produces a URL.
     */
    private fun resolveIntentUrl(intent: Intent?): URL? {
        val uri = intent?.data
        if (uri != null && hasStoreScheme(uri)) {
            val url = AutoLoginUrlBuilder(this, uri).getAutoLoginUrl()
            if (url != null) {
                return url
            }
        }
        return null
    }

    private fun storeTopUrl(): URL {
        return AppURLs.WebView.SERIES.getURL(this)
    }

    private fun isLoggedIn(): Boolean {
        return webViewClient.webViewClient.isLoggedIn()
    }

    private fun hasStoreScheme(uri: Uri): Boolean {
        return uri.scheme == getString(R.string.intent_data_scheme_for_store)
    }

    /**
     * Any intent without data is not a store intent.
     */
    private fun isStoreIntent(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        return hasStoreScheme(uri)
    }

    /**
     * The scheme must equal one of the two protocol strings and the host must equal the store host
     * exactly, so a subdomain or another host does not match.
     */
    private fun isStoreHostUri(uri: Uri): Boolean {
        return ((uri.scheme == getString(R.string.protocol))
                || (uri.scheme == getString(R.string.protocol_http))) && (uri.host
                == "store.example")
    }

    internal fun isStoreHostIntent(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        return isStoreHostUri(uri)
    }

    /**
     * Switches to internal storage when external storage cannot be used; nothing else is requested
     * here.
     */
    private fun requestPermissionsIfNeeded() {
        if (StorageUtils.isExternalStorageUnusable(this)) {
            switchToInternalStorage()
        }
    }

    /**
     * Called for intents delivered to the running instance. The target content id and the
     * blank-page flag are replaced on every call, even when the extras are absent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openTargetContentId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        openBlankPageFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)
        // A store-scheme intent also marks the history to be cleared at the next finished page.
        if (isStoreIntent(intent)) {
            clearHistoryPending = true
            openUrlFromIntent(intent)
        }

        // An OPEN_TARGET_URL intent returns early, so its store-host or push data is never loaded.
        // A null extra value loads nothing.
        if (hasOpenTargetUrl(intent)) {
            val startUrl = if (hasOpenTargetUrl(intent)) {
                intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName)
            } else {
                null
            }
            if (startUrl != null) {
                if (AppURLs.isInternalUrl(this, startUrl)) {
                    webView.loadUrl(startUrl)
                } else {
                    AppURLs.openInBrowser(this, startUrl)
                }
            }
            return
        }

        // A deep link loads its data string and a push loads its URL extra, straight into the
        // existing web view without reconfiguring it.
        if (isStoreHostIntent(intent)
            || isPushNotificationIntent(intent)
        ) {
            val dataToLoad: String = if (isStoreHostIntent(intent)) {
                intent.dataString!!
            } else {
                intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
            }
            webView.loadUrl(dataToLoad)
        }
    }

    /**
     * Returns whether the software keyboard is shown.
     * @return true if the software keyboard is shown
     */
    internal fun isSoftKeyboardShown(): Boolean {
        // The keyboard counts as shown when the layout is shorter than the window by more than a
        // third. For example, with a window 1920 high, the threshold is 640; a layout 1100 high
        // leaves 820, so the keyboard is shown.
        val KEYBOARD_THRESHOLD = rootView.rootView.height * (1.0 / 3.0)
        val diff = rootView.rootView.height - rootView.height
        return diff > KEYBOARD_THRESHOLD
    }

    private fun showMyPageButton() {
        myPageButton.visibility = View.VISIBLE
        myPageButton.isEnabled = true
    }

    /**
     * Reads the cart count off the main thread through AsyncTask.
     */
    private fun fetchCartItemCount() {
        object : AsyncTask<Unit, Unit, Int>() {
            override fun doInBackground(vararg params: Unit): Int {
                return readCartItemCount()
            }

            override fun onPostExecute(cartItemCount: Int?) {
                super.onPostExecute(cartItemCount)
            }
        }.execute()
    }

    // Reads the cart item count from the store cookie.
    private fun readCartItemCount(): Int {
        val cookieRepository = EbookCookieManager.getInstance()
        val url = AppURLs.WebView.ROOT.getURL(this).toURI()
        val cartItemCount = cookieRepository.getCookieMap(url)[cartItemCountKey]
        // A missing or non-numeric cookie gives 0; for example "3" gives 3 and "abc" gives 0.
        return if (cartItemCount != null) {
            try {
                cartItemCount.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        } else {
            0
        }
    }

    /**
     * Called once from onCreate and again from openUrlFromIntent. Each call finds the web view
     * again, reapplies settings, listeners and the JS interface, and then loads the URI.
     */
    private fun loadWebUrl(uri: String) {
        webView = findViewById(R.id.web_view_series)
        // Initial scale 1 together with wide viewport and overview mode makes the page fit the
        // screen width.
        webView.setInitialScale(1)

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            useWideViewPort = true
            loadWithOverviewMode = true
            val userAgent = userAgentString
            // The client id is appended to the existing user agent once.
            val clientIdSuffix = " " + ClientIdProvider.getApiClientId(this@StoreWebViewActivitySeries)
            if (!userAgent.endsWith(clientIdSuffix)) {
                userAgentString = userAgent + clientIdSuffix
            }
            // Media may start without a user tap.
            mediaPlaybackRequiresUserGesture = false
        }

        webViewClient.registerClients(webView)
        // Page scripts reach WebViewScriptBridge.JsBridgeInterface under the name HTMLOUT.
        webView.addJavascriptInterface(WebViewScriptBridge.JsBridgeInterface(), "HTMLOUT")

        // Binds touch and scroll tracking through a fresh WebViewScrollState holder.
        WebViewBinder.bindListeners(webView, WebViewScrollState())

        ScrollMenuController().apply {
            // Shows or hides the global menu depending on the scroll direction.
            webView.setOnScrollChangedListener(this)
            webView.setOnTouchEventListener(this)
        }

        webView.loadUrl(uri)
    }

    /**
     * Shows the global menu unless it is already shown, the keyboard is open or the device is offline.
     *
     * @param animated whether to play the slide-in animation
     */
    private fun setGlobalMenuVisible(animated: Boolean) {
        // The checks run before any animation is set, so a menu that is already shown is never
        // animated again.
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
            val animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in)
            globalMenu.animation = animation
        }
        globalMenu.visibility = View.VISIBLE
    }

    /**
     * Resumes the JS timers that onPause paused, refreshes page state and decides whether to offer
     * the tutorial.
     */
    override fun onResume() {
        super.onResume()
        // A true result is treated as connected here, so the offline page is hidden.
        if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            webViewNetwork.visibility = View.GONE
        }

        webView.resumeTimers()

        ReaderAnalytics.send(ScreenLog.start(readerAnalyticsScreenName))

        // The series URL reloads only when the session presenter allows it through runIfVisible.
        sessionComposable.runIfVisible {
            val url = AppURLs.WebView.SERIES.getURL(this@StoreWebViewActivitySeries)
            webView.loadUrl(url.toString())
        }

        fetchAdvertisingId(this)
            .done(SeriesAdvertisingIdCallback(this))
            .fail(IgnoreResultCallback)

        // Listeners are registered again on each resume, in addition to loadWebUrl.
        webViewClient.registerClients(webView)

        // Asks the page to redraw the coin count in its header.
        webView.loadUrl("javascript:(function () { " +
                "render_header_coin();" +
                " })()")

        // Until the tutorial is passed, it is offered on resume only after the splash is
        // dismissed, or at once for deep-link and push launches, and never while the forced-logout
        // flag is set.
        if (!tutorialTopRepository.isPassed()) {
            if (!isLoginChecked) {
                if (!isStoreHostIntent(intent) && !isPushNotificationIntent(intent)) {
                    return
                }
            }
            if (!forceLogoutShown.get()) {
                TutorialLauncher.showTutorial(this, this)
            }
        }
    }

    /**
     * Case-insensitive prefix check against the series detail URL, then the id is read as the
     * third element of the split path. For example, "/series/123" splits into "", "series", "123"
     * and gives 123. A non-matching URL or any parsing error gives -1.
     */
    private fun parseSeriesIdFromUrl(url: URL): Long {
        val seriesPath = "${getString(R.string.protocol)}://store.example${getString(R.string.path_store_series_detail)}"
        try {
            if (url.toString().startsWith(seriesPath, true)) {
                val path = url.path
                val splitPath = path.split("/")
                val splitPathSeriesIdIndex = 2
                return splitPath[splitPathSeriesIdIndex].toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return -1
    }

    override fun onPause() {
        super.onPause()

        // Timers keep running while a rewarded video ad is showing, so the page is not frozen
        // under it.
        if (!RewardedVideoAdManager.getInstance(this).isShowing) {
            webView.pauseTimers()
        }

        ReaderAnalytics.send(ScreenLog.stop(readerAnalyticsScreenName))
    }

    override fun onDestroy() {
        // Dropped before teardown so no coin retry callback outlives the activity.
        pendingCoinRetry = null
        super.onDestroy()
        WebViewUtil.destroyWebView(this, webView)

        networkingReceiver?.unregister()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(seriesDetailReceiver)
    }

    override fun finish() {
        super.finish()
        // Disables the closing transition for every finish, including the one in
        // performPendingMenuAction.
        overridePendingTransition(0, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Host components store their state with the activity and get it back in
        // onRestoreInstanceState.
        components.forEach { it.onHostSave(outState) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        components.forEach { it.onHostCreate(savedInstanceState) }
    }

    /**
     * Sends the app launch log with the given parameters.
     *
     * @param label       log label
     * @param pushId      push notification ID
     * @param customUrl   URL custom dimension
     */
    private fun sendLaunchLog(
        label: String,
        pushId: String?,
        customUrl: String?
    ) {
        val logBuilder = EventLog.Builder()
            .setScreenName(readerAnalyticsScreenName)
            .setCategory("アプリケーションのライフサイクル通知")
            .setAction("アプリ起動")
            .setLabel(label)

        // A push id adds its id and the current time, plus the URL when one is given. Without a
        // push id, only a URL is added when present. With neither, no custom dimensions are set.
        if (pushId != null) {
            val formattedDate = formatCookieDate(Date())
            if (customUrl == null) {
                logBuilder.setCustomDimensions(
                    mapOf(
                        FAConstants.CustomDimension.NotificationId to pushId,
                        FAConstants.CustomDimension.NotificationOpenDateTime to formattedDate
                    )
                )
            } else {
                logBuilder.setCustomDimensions(
                    mapOf(
                        FAConstants.CustomDimension.NotificationId to pushId,
                        FAConstants.CustomDimension.NotificationOpenDateTime to formattedDate,
                        FAConstants.CustomDimension.URL to customUrl
                    )
                )
            }
        } else if (customUrl != null) {
            logBuilder.setCustomDimensions(
                mapOf(FAConstants.CustomDimension.URL to customUrl)
            )
        }

        ReaderAnalytics.send(logBuilder.build())
    }

    /**
     * Both request codes go through this; other codes pass straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCode.EPUB_VIEWER.rawValue ||
            requestCode == RequestCode.BOOKSHELF.rawValue
        ) {
            var productUrl: String? = null
            if (requestCode == RequestCode.EPUB_VIEWER.rawValue) {
                // Asks the page to refresh the product info after the viewer closes.
                webView.loadUrl("javascript:PublusX1.product.update_product_info()")
                var isLikeChanged: Boolean? = null
                if (data != null && data.extras != null) {
                    isLikeChanged =
                        data.extras!!.getBoolean(EpubViewerActivity.ResultBundleKey.FAVORITE_STATE_CHANGED.name)
                }
                // When the viewer reports a favorite change, the series id in the current URL is
                // checked again on the page. Pages that are not series detail pages give -1 and
                // are skipped.
                if (isLikeChanged != null && isLikeChanged) {
                    try {
                        val url = webView.url
                        val urlObject = URL(url)
                        val seriesId = parseSeriesIdFromUrl(urlObject)

                        if (seriesId != -1L) {
                            WebViewScriptBridge.checkFavoriteStatus(
                                webView,
                                seriesId
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A sample result takes priority. A non-negative id cancels its cached download and
            // syncs the book. Otherwise an open-target result loads that product's detail page;
            // for example, id 42 gives the product detail path with its parameter set to 42.
            if (data != null && data.hasExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name)) {
                val sampleContentId =
                    data.getLongExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name, -1L)
                if (sampleContentId >= 0L) {
                    ContentDownloadCache.cancel(sampleContentId)

                    SyncThread(this).syncBook(sampleContentId)
                }
            } else if (data != null && hasOpenTargetContentId(data)) {
                if (data.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)) {
                    val contentId = data.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
                    productUrl = "${
                        getString(R.string.protocol)
                    }://store.example${
                        getString(R.string.path_store_product_detail)
                    }?${
                        getString(R.string.param_store_product_detail)
                    }=$contentId"
                }
                if (productUrl != null) {
                    webView.loadUrl(productUrl)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Splash dismissed. From now on onResume no longer limits the tutorial to deep-link or push
     * launches.
     */
    override fun onDismiss() {
        requestPermissionsIfNeeded()

        isLoginChecked = true

        if (!tutorialTopRepository.isPassed()) {
            if (!forceLogoutShown.get()) {
                TutorialLauncher.showTutorial(this, this)
            }
        }
    }

    /**
     * Tutorial finished. The first-login reward check runs with a coin refresh when there is no
     * reward.
     */
    override fun onFinished() {
        tutorialTopRepository.setPassed()
        checkFirstLoginReward(true)
    }

    override fun onBackPressed() {
        // Offline: the first Back shows the offline page and stops. When that page is already
        // visible, the activity finishes.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            if (webViewNetwork.visibility != View.VISIBLE) {
                webViewNetwork.visibility = View.VISIBLE
                webViewNetwork.loadUrl(NetworkHelper.offlineUrl)
                return
            }
            finish()
        }

        val backButtonEventLog = EventLog.Builder()
            .setScreenName(readerAnalyticsScreenName)
            .setCategory("ハードウェアボタン操作")
            .setAction("戻るボタン")
            .build()
        ReaderAnalytics.send(backButtonEventLog)

        // The page reports whether Back only closed a dialog. True sets action 5 and asks to leave
        // the page; false does nothing.
        WebViewScriptBridge.checkDialogClose(webView, object : WebViewScriptBridge.DialogResultCallback {
            override fun onResult(result: Boolean) {
                if (result) {
                    webView.post {
                        pendingMenuAction = 5
                        requestLeavePage(webView)
                    }
                }
            }
        })
    }

    private fun logout() {
        // Shows a progress dialog for the logout and removes it when runWithLoading finishes.
        sessionComposable.runWithLoading(
            {
                UiUtils.showProgressDialogWithOptions(
                    this, Bundle(),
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
        // History is cleared so Back cannot return to logged-in pages.
        webView.clearHistory()
    }

    override fun onLoginRedirect() {
        logout()
    }

    /**
     * Coin prices reach the page only when billing is supported. A failed support check only
     * dismisses the progress dialog.
     */
    override fun setCoinPricesListener(listener: WebViewListener.MapCallback) {
        IabSupportChecker(this).checkBillingSupport()
            .done(SeriesBillingSupportCallback(this, DetailsMapConverter(listener), SeriesServerFailureAction(this),
                SeriesPlayServicesUnavailableAction(this)))
            .fail { dismissProgressDialog() }
    }

    /**
     * Same billing check as for coin prices; the failure path again only dismisses the progress
     * dialog.
     */
    override fun setSubscriptionPricesListener(listener: WebViewListener.PairMapConsumer) {
        IabSupportChecker(this).checkBillingSupport()
            .done(SeriesWebViewSupportCallback(this, listener, SeriesSubscriptionPlayServicesErrorAction(this)))
            .fail { dismissProgressDialog() }
    }

    /**
     * Requires a connection and no purchase in progress. The product id is stored before billing
     * is checked. When billing is supported, unfinished purchases are resumed first
     * (CashierPurchaseAction); onFinished then buys this product.
     */
    override fun onBuyCoin(productId: String) {
        // Offline aborts before any state changes, so isPurchasing stays clear.
        if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            return
        }
        if (isPurchasing) {
            return
        }
        isPurchasing = true
        pendingStoreUrl = productId
        val errorAction = SeriesPlayServicesErrorAction(this)
        // The progress dialog is dismissed whatever the outcome. A failed check clears the
        // pending purchase.
        IabSupportChecker(this).checkBillingSupport()
            .done(SupportCheckHandler(CashierPurchaseAction(this), errorAction))
            .fail(PlayServicesErrorHandler(errorAction))
            .fail { clearPendingPurchaseState() }
            .always { _, _, _ -> dismissProgressDialog() }
    }

    /**
     * Same guards as onBuyCoin: online and no purchase open.
     */
    override fun onSubscribeProduct(productId: String) {
        if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            return
        }
        if (isPurchasing) {
            return
        }
        isPurchasing = true
        pendingProductUrl = productId
        // This activity is the book buyer's listener. isPurchasing stays set until
        // onComplete or a declined retry.
        val bookBuyer = CashierFactory.createBuyingManager(this, ClientIdProvider.getApiClientId(this))
        bookBuyer.setListener(this)
        bookBuyer.subscribe(productId)
    }

    override fun onContentOpened(id: Long, title: String, type: ContentType, format: ContentFormat) {
        // The content counts as opened from the cart when the current URL contains the cart URL.
        val currentUrl = webViewClient.currentUrl
        val cartUrl = AppURLs.WebView.CART.getURL(this)
        val isFromCart = currentUrl.toString().contains(cartUrl.toString())
        // Types other than FULL and SAMPLE do nothing.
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
            return
        }
    }

    override fun onContentIdsReceived(ids: List<Long>) {
        // Both outcomes are only logged.
        BookshelfHelper.syncBookshelfEntries(ids, 20, this)
            .done(SyncSuccessCallback<Unit>())
            .fail(SyncErrorCallback<EbookException>())
    }

    /**
     * The bookshelf opens for a result, with no transition animation.
     */
    override fun onBookShelfRequested() {
        startActivityForResult(
            Intent(this, BookshelvesActivity::class.java),
            RequestCode.BOOKSHELF.rawValue
        )
        overridePendingTransition(0, 0)
    }

    override fun onContentComplete() {}

    /**
     * Unfinished coin purchases were found and are being completed.
     */
    override fun onSuccess() {
        UiUtils.showProgressDialogWithOptions(this, Bundle(), null,
            getString(R.string.alert_resume_coin_product_buying_message))
    }

    override fun onError(error: ProductBuyException) {
        // Any progress dialog is removed before the error shows.
        dismissProgressDialog()
        showBuyingError(error)
    }

    /**
     * After the unfinished purchases, the product being bought is loaded and handed to the coin
     * buyer (CoinProductDetailsHandler). A failure or a missing id resets the state; otherwise
     * isPurchasing stays set until setProgressVisible.
     */
    override fun onFinished(success: Boolean) {
        // Without success or without a stored product id, the purchase state is cleared. The
        // progress dialog is dismissed on both paths.
        val productId = pendingStoreUrl
        if (success && productId != null) {
            val resetPurchase = CoinProductFallback(this)
            // Fetches only the pending product. The handler passes it to the coin buyer, and
            // resetPurchase is the fallback when the product cannot be used.
            CashierFactory.createBillingClient(this).fetchProductsByIds(listOf(productId))
                .done(CoinProductDetailsHandler(this, resetPurchase))
                .fail(CoinProductErrorHandler(this, resetPurchase))
        } else {
            clearPendingPurchaseState()
        }
        dismissProgressDialog()
    }

    override fun onReceiptError(error: ReceiptError) {
        showBuyingError(error)
    }

    override fun showErrorMessage(error: BuyingError) {
        showBuyingError(error)
    }

    override fun showPaymentError(error: PaymentError) {
        showBuyingError(error)
    }

    /**
     * Keeps the coin callback and offers receipt verification again under the coin retry tag.
     */
    override fun showPurchaseDialog(callback: ConfirmCallback) {
        pendingCoinRetry = callback
        showReceiptVerificationRetryDialog(FragmentTag.RETRY_COIN_DIALOG)
    }

    /**
     * Keeps the coin callback and asks whether to retry with the consume-retry message, under the
     * same tag.
     */
    override fun hidePurchaseDialog(callback: ConfirmCallback) {
        pendingCoinRetry = callback
        val message: String = getString(R.string.alert_should_retry_consume_product_message)
        showRetryDialog(message, FragmentTag.RETRY_COIN_DIALOG)
    }

    /**
     * Ends the coin flow, so the purchase state is cleared first on both success and failure. On
     * success, the stored purchase info becomes a tracking event with content id, revenue and
     * currency, the purchase is logged, and a page reload is posted to the main thread.
     */
    override fun setProgressVisible(success: Boolean) {
        clearPendingPurchaseState()
        if (success) {
            LogUtils.logDebug("buying success")
            val trackingInfo = purchaseInfo
            val context: Context = application
            if (trackingInfo != null) {
                val eventValues = HashMap<String, Any?>()
                eventValues["af_content_id"] = trackingInfo.contentId
                eventValues["af_revenue"] = trackingInfo.price
                eventValues["af_currency"] = trackingInfo.currency
                AppsFlyerLib.getInstance().trackEvent(context, AppFlyerConst.Event.EVENT_NAME.event, eventValues)
            }
            StoreWebViewActivityComics.logPurchase(purchaseInfo)
            Handler(Looper.getMainLooper()).post { webView.reload() }
            return
        }
        LogUtils.logDebug("buying failure")
    }

    /**
     * Ends the coin flow. It also releases the shared isPurchasing guard.
     */
    internal fun clearPendingPurchaseState() {
        isPurchasing = false
        pendingStoreUrl = null
    }

    /**
     * Ends the subscription flow. It also releases the shared isPurchasing guard.
     */
    private fun clearPendingProductUrl() {
        isPurchasing = false
        pendingProductUrl = null
    }

    private fun showBuyingError(error: EbookException) {
        showErrorDialog(ErrorMessageResolver.resolveMessage(error, resources), null)
    }

    /**
     * All error dialogs share the ERROR_DIALOG tag. The listener is attached after the dialog is
     * handed to showDialogSafely.
     */
    private fun showErrorDialog(errorMsg: String?, listener: ConfirmDialogFragment.DismissListener?) {
        val dialog = ConfirmDialogFragment.create(this, null, null, errorMsg)
        UiUtils.showDialogSafely(this, dialog, FragmentTag.ERROR_DIALOG.name)
        dialog.listener = listener
    }

    private fun showReceiptVerificationRetryDialog(tag: FragmentTag) {
        val message: String = getString(R.string.alert_should_retry_receipt_verification_message)
        showRetryDialog(message, tag)
    }

    /**
     * Shows a cancelable confirm dialog with retry and negative buttons; the tag decides which
     * pending callback gets the answer.
     */
    private fun showRetryDialog(errorMsg: String, tag: FragmentTag) {
        val posStr: String = getString(R.string.buying_retry_connection_button)
        val negStr: String = getString(R.string.Dialog_Button_Label_Negative)

        val fragmentAttributes = Bundle()
        fragmentAttributes.putBoolean("IS_CANCELABLE", true)
        val dialog =
            ConfirmDialogFragment.create(this, fragmentAttributes, null, errorMsg, posStr, negStr)
        UiUtils.showDialogSafely(this, dialog, tag.name)
    }

    override fun onError(error: BuyingError) {
        showBuyingError(error)
    }

    /**
     * Keeps the book callback and offers receipt verification again under the book retry tag.
     */
    override fun requestConfirmation(callback: ConfirmationCallback) {
        pendingBookRetry = callback
        showReceiptVerificationRetryDialog(FragmentTag.RETRY_BOOK_DIALOG)
    }

    override fun onCancelled() {
        Handler(Looper.getMainLooper()).post { webView.reload() }
    }

    /**
     * Clears the subscription state whatever the outcome. Only success reloads the page and loads
     * the purchased items.
     */
    override fun onComplete(success: Boolean, product: BookProduct?) {
        clearPendingProductUrl()
        if (!success) {
            return
        }
        Handler(Looper.getMainLooper()).post { webView.reload() }
        StoreWebViewActivityComics.loadPurchaseItems(this, product)
    }

    /**
     * Positive means retry. Each callback is answered once and set to null, so a later
     * onDialogResult does not answer it again. Declining also clears that flow's purchase state.
     * RESTORE starts a receipt restore with a progress dialog: failure goes to MaintenanceHandler,
     * success to RefreshHandler, and ProgressLoadHandler runs in both cases. Other tags go to
     * super.
     */
    override fun onDialogButtonClicked(tag: String?, bundle: Bundle?, which: Int) {
        if (tag == FragmentTag.RETRY_COIN_DIALOG.name) {
            val retry = which == DialogInterface.BUTTON_POSITIVE
            pendingCoinRetry?.onConfirm(retry)
            pendingCoinRetry = null
            if (!retry) {
                clearPendingPurchaseState()
                return
            }
        } else if (tag == FragmentTag.RETRY_BOOK_DIALOG.name) {
            val retry = which == DialogInterface.BUTTON_POSITIVE
            pendingBookRetry?.onConfirmed(retry)
            pendingBookRetry = null
            if (!retry) {
                clearPendingProductUrl()
                return
            }
        } else {
            if (tag == FragmentTag.RESTORE.name) {
                UiUtils.showProgressDialog(this)
                CashierFactory.fetchProductDetails(this, BookReceiptType.RESTORE)
                    .fail(MaintenanceHandler(this))
                    .done(RefreshHandler(this))
                    .always(ProgressLoadHandler(this))
                return
            }
            super.onDialogButtonClicked(tag, bundle, which)
        }
    }

    /**
     * A retry dialog closed without a button answer still answers false to any callback it still
     * holds.
     */
    override fun onDialogResult(tag: String?, bundle: Bundle?) {
        if (tag == FragmentTag.RETRY_COIN_DIALOG.name) {
            pendingCoinRetry?.onConfirm(false)
            pendingCoinRetry = null
        } else if (tag == FragmentTag.RETRY_BOOK_DIALOG.name) {
            pendingBookRetry?.onConfirmed(false)
            pendingBookRetry = null
        }
        super.onDialogResult(tag, bundle)
    }

    /**
     * Closing the coin reward dialog marks the reward as seen and redraws the header coins.
     */
    override fun onClose() {
        coinRewardRepository.setPassed()
        WebViewScriptBridge.renderHeaderCoin(webView)
    }

    // Shows the first-login reward dialog if the store cookie holds a reward.
    private fun checkFirstLoginReward(refreshCoins: Boolean) {
        object : AsyncTask<Unit, Unit, Int>() {
            override fun doInBackground(vararg params: Unit): Int {
                return fetchRewardFirstLoginCount()
            }

            override fun onPostExecute(rewardCount: Int?) {
                super.onPostExecute(rewardCount)
                // A non-zero reward fills the coin text and shows the single reused dialog;
                // onClose later marks it seen. No reward marks it seen at once and redraws the
                // header coins only when asked.
                if (rewardCount != null && rewardCount != 0) {
                    if (coinRewardDialog == null) {
                        coinRewardDialog = CoinDialog(
                            this@StoreWebViewActivitySeries,
                            this@StoreWebViewActivitySeries
                        )
                    }
                    val dialog = coinRewardDialog
                    if (dialog != null) {
                        dialog.coinText = rewardCount.toString()
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
                    return
                }
                coinRewardRepository.setPassed()
                if (refreshCoins) {
                    WebViewScriptBridge.renderHeaderCoin(webView)
                }
            }
        }.execute()
    }

    /**
     * Same parsing as readCartItemCount: a missing or non-numeric value gives 0.
     */
    private fun fetchRewardFirstLoginCount(): Int {
        val cookieRepository = EbookCookieManager.getInstance()
        val url = AppURLs.WebView.ROOT.getURL(this).toURI()
        val cookies = cookieRepository.getCookieMap(url)

        val rewardFirstLoginCountKey = "reward_first_login"
        val rewardFirstLoginCount = cookies[rewardFirstLoginCountKey]
        return if (rewardFirstLoginCount != null) {
            try {
                rewardFirstLoginCount.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        } else {
            0
        }
    }

    /**
     * The answer arrives in onDialogButtonClicked under the RESTORE tag.
     */
    override fun onRestoreSubscription() {
        val dialogMsg = getString(R.string.epub_viewer_restore_message)
        val posStr = getString(R.string.Dialog_Button_Label_Positive)
        val negStr = getString(R.string.Dialog_Button_Label_Negative)
        val attrs = Bundle()
        attrs.putBoolean("IS_CANCELABLE", true)
        val dialog = ConfirmDialogFragment.create(this, attrs, null, dialogMsg, posStr, negStr)
        UiUtils.showDialogSafely(this, dialog, FragmentTag.RESTORE.name)
    }

    override fun onLoginCompleted() {
        // The session presenter starts again without saved state, and the automatic receipt check
        // runs again for the new login.
        sessionComposable.onHostCreate(null)
        CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
    }

    /**
     * A URL containing neither the My Page URL nor the series URL, other than the leave-page URL,
     * is opened in StoreWebViewActivityComics, and this activity finishes. It returns true only in
     * that case, so the caller then stops the load.
     */
    private fun switchToComicsStoreIfNeeded(url: String): Boolean {
        if (url == getString(R.string.url_leave_page)) {
            return false
        }
        // For example, a URL containing the series URL stays here, while a cart URL containing
        // neither base is logged and handed to the comics store.
        val myPageUrl = AppURLs.WebView.MY_PAGE.getURL(this).toString()
        if (!url.contains(myPageUrl)) {
            val seriesUrl = AppURLs.WebView.SERIES.getURL(this).toString()
            if (!url.contains(seriesUrl)) {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("ストア").build()
                )
                startActivity(StoreWebViewActivityComics.newIntentForUrl(this, url))
                overridePendingTransition(0, 0)
                finish()
                return true
            }
        }
        return false
    }

    // Runs the global menu action chosen before the leave-page check.
    internal fun performPendingMenuAction() {
        // 1 opens the bookshelf, 2 and 10 open StoreWebViewActivity with TAB_CLICK, 3 and 4 load
        // My Page and the cart, 5 to 8 are back, back, forward and reload, 9 opens search in the
        // comics store, 11 loads the series top, 12 opens the comics store and 13 the favorites.
        // Branches that start another activity also finish this one. Unknown values do nothing.
        when (pendingMenuAction) {
            1 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("本棚").build()
                )
                startActivity(Intent(this, BookshelvesActivity::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            2 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("ストア").build()
                )
                val intent = Intent(this, StoreWebViewActivity::class.java)
                intent.putExtra(ExtraKey.TAB_CLICK.keyName, true)
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
            3 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("マイページ").build()
                )
                val url = AppURLs.WebView.MY_PAGE.getURL(this)
                webView.loadUrl(url.toString())
            }
            4 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("カート").build()
                )
                val url = AppURLs.WebView.CART.getURL(this)
                webView.loadUrl(url.toString())
            }
            5 -> {
                // Back from the hardware key: it finishes the activity when there is no history.
                if (webView.canGoBack()) {
                    if (isContactPageShown) {
                        isContactPageShown = false
                        webView.loadUrl(AppURLs.WebView.SERIES.getURL(this).toString())
                    } else {
                        webView.goBack()
                    }
                } else {
                    finish()
                }
            }
            6 -> {
                // Back from the toolbar: it always goes back, then hides the button once no
                // history remains.
                if (isContactPageShown) {
                    isContactPageShown = false
                    webView.loadUrl(AppURLs.WebView.SERIES.getURL(this).toString())
                } else {
                    webView.goBack()
                }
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
                        .setCategory("ストア").setAction("本棚での検索").build()
                )
                val searchUrl: String = AppURLs.WebView.SEARCH.getURL(this).toString()
                startActivity(StoreWebViewActivityComics.newIntentForUrl(this, searchUrl))
                overridePendingTransition(0, 0)
                finish()
            }
            10 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("ストア").build()
                )
                val intent = Intent(this, StoreWebViewActivity::class.java)
                intent.putExtra(ExtraKey.TAB_CLICK.keyName, true)
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
            11 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("ストア").build()
                )
                val url = AppURLs.WebView.SERIES.getURL(this)
                webView.loadUrl(url.toString())
            }
            12 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("ストア").build()
                )
                startActivity(Intent(this, StoreWebViewActivityComics::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            13 -> {
                ReaderAnalytics.send(
                    EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("ストア").setAction("ストア").build()
                )
                startActivity(Intent(this, StoreWebViewActivityFavorite::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
        }
        // Reset after every run, so a later leave-page answer does not repeat the action.
        pendingMenuAction = -1
    }

    internal fun openCommentViewerIfNeeded(): Boolean {
        val url = webView.url
        if (url != null) {
            val commentParam: String = resources.getString(R.string.support_screen_comment_param)
            // Opens the viewer for the target content when the current URL contains the comment
            // parameter, then forgets the target so the viewer opens only once.
            if (url.contains(commentParam) && openTargetContentId != -1L) {
                startActivity(
                    EpubViewerActivity.createIntent(
                        this, openTargetContentId, ContentType.FULL, null,
                        null, true, true
                    )
                )
                openTargetContentId = -1L
                return true
            }
        }
        return false
    }

    private fun setBackButtonVisible(visible: Boolean) {
        if (visible) {
            backButton.visibility = View.VISIBLE
            return
        }
        backButton.visibility = View.GONE
    }

    /**
     * Removes the menu with GONE; it animates only when asked and only if the menu is not already
     * gone.
     */
    internal fun hideGlobalMenu(animated: Boolean) {
        if (globalMenu.visibility != View.GONE) {
            if (animated) {
                globalMenu.animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out)
            }
            globalMenu.visibility = View.GONE
        }
    }

    // Asks the page whether it may be left; otherwise runs the pending menu action at once.
    internal fun requestLeavePage(view: EbookWebView) {
        // When online and the offline page is hidden, the page decides. It answers by loading
        // url_leave_page, which shouldBlockUrl intercepts to run the pending action.
        if (isAutoOpenEnabled && webViewNetwork.visibility != View.VISIBLE) {
            if (NetworkHelper.isNetworkAvailable(this)) {
                WebViewScriptBridge.checkLeavePage(view)
                return
            }
        }
        runOnUiThread(StartupRunnable(this))
    }

    internal fun showRestoreSuccessDialog() {
        val message = getString(R.string.epub_viewer_restore_success_message)
        UiUtils.showDialogSafely(
            this,
            ConfirmDialogFragment.create(this, null, null, message),
            FragmentTag.ERROR_DIALOG.name
        )
    }

    internal fun showErrorMessage(message: String) {
        showErrorDialog(message, null)
    }

    internal fun dismissProgressDialog() {
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
    }

    /**
     * One dialog is reused. Its url field takes the message, and it is shown only when not already
     * visible. The page's reward popup is updated in every case.
     */
    internal fun showCoinAcquiredDialog(message: String) {
        if (staticAdDialog == null) {
            staticAdDialog = StaticAdDialog(this)
        }
        val dialog = staticAdDialog
        if (dialog != null && !dialog.isShowing) {
            dialog.url = message
            dialog.show()
        }
        WebViewScriptBridge.updateRewardCoinPopup(webView)
    }

    private fun openSeriesDetail(intent: Intent) {
        if (intent.hasExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName)) {
            val seriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName, -1L)
            // The series id is appended straight to the detail path; for example, id 7 gives the
            // detail path followed by 7.
            val url = getString(R.string.protocol) + "://store.example" +
                    getString(R.string.path_store_series_detail) + seriesId
            webView.loadUrl(url)
        }
    }

    /**
     * Goes back when possible, then hides the back button once no history remains.
     */
    private fun goBackFromSwipe() {
        if (webView.canGoBack()) {
            webView.goBack()
        }
        if (!webView.canGoBack()) {
            backButton.visibility = View.GONE
        }
    }

    /**
     * Receives navigation events from WebViewHelper and runs them with the activity's state.
     */
    inner class WebViewCallback : WebViewHelper.WebViewListener {

        val series: StoreWebViewActivitySeries
            get() = this@StoreWebViewActivitySeries

        /**
         * Checks run in order: offline blocking, comics handoff, share links, toolbar-close and
         * leave-page URLs, reward-site and store switching, then external URLs. Returning true
         * stops the web view's own load; false lets it load.
         */
        override fun shouldBlockUrl(url: String?): Boolean {
            if (url != null) {
                // Offline, only viewer URLs may load, and everything else is blocked after the
                // offline page is shown.
                if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                    val viewerUrl: String =
                        AppURLs.WebView.VIEWER.getURL(this@StoreWebViewActivitySeries).toString()
                    if (!url.contains(viewerUrl)) {
                        return true
                    }
                }
            }
            // The comics handoff is skipped while the helper reports no current URL.
            if (webViewClient.currentUrl != null) {
                if (switchToComicsStoreIfNeeded(url!!)) {
                    return true
                }
            }
            if (url != null) {
                val startUrlShare: String = getString(R.string.share_sns_url)
                // Share links carry their target after the share prefix. With the share_line
                // prefix, the rest is URL-decoded and sent as plain text; for example,
                // "hello%20world" becomes "hello world". Other share targets open through
                // UiUtils.openUri.
                if (url.startsWith(startUrlShare)) {
                    val shareUrl = url.substring(startUrlShare.length)
                    val startUrlLine: String = getString(R.string.share_line_url)
                    if (shareUrl.startsWith(startUrlLine)) {
                        var shareText = shareUrl.substring(startUrlLine.length)
                        try {
                            shareText = URLDecoder.decode(shareText, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                        }
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                        var isLineFound = false
                        // The first activity whose package name starts with
                        // share_line_package_name is chosen. If there is none, an alert offers
                        // ShareLinkClickListener.
                        for (resolveInfo in packageManager.queryIntentActivities(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )) {
                            val packageName: String = resolveInfo.activityInfo.packageName
                            val linePackageName: String = getString(R.string.share_line_package_name)
                            if (packageName.startsWith(linePackageName)) {
                                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                                isLineFound = true
                                break
                            }
                        }
                        if (isLineFound) {
                            startActivity(intent)
                            return true
                        }
                        AlertDialog.Builder(this@StoreWebViewActivitySeries).setTitle("")
                            .setMessage(getString(R.string.share_line_alert_title))
                            .setPositiveButton(getString(R.string.share_line_alert_ok), ShareLinkClickListener(this))
                            .setNegativeButton(getString(R.string.share_line_alert_cancel), DialogDismissListener)
                            .show()
                        return true
                    }
                    val shareUri = Uri.parse(shareUrl)
                    UiUtils.openUri(this@StoreWebViewActivitySeries, shareUri)
                    return true
                }
            }
            if (url != null) {
                // The toolbar-close URL is consumed and loads nothing.
                if (url == getString(R.string.url_close_toolbar)) {
                    return true
                }
                // The page's answer to checkLeavePage: the pending menu action runs, then the
                // comment viewer opens if needed.
                if (url == getString(R.string.url_leave_page)) {
                    performPendingMenuAction()
                    openCommentViewerIfNeeded()
                    return true
                }
            }
            if (url != null) {
                try {
                    val targetUrl = URL(url)
                    val currentUrl = webViewClient.currentUrl
                    // Leaving a reward site for a store URL loads the target again itself, with a
                    // dpid parameter holding the advertising id unless ad tracking is limited or
                    // no id is known; a null id becomes an empty string.
                    if (currentUrl != null && UrlDomains.isRewardSiteUrl(currentUrl, this@StoreWebViewActivitySeries) && isStoreUrl(targetUrl)) {
                        val info = adInfo
                        val loadUrl: String = if (info != null && !info.isLimitAdTrackingEnabled) {
                            try {
                                val id: String = info.id ?: ""
                                targetUrl.appendQueryParam("dpid", id).toString()
                            } catch (e: MalformedURLException) {
                                targetUrl.toString()
                            }
                        } else {
                            targetUrl.toString()
                        }
                        webView.loadUrl(loadUrl)
                        return true
                    }
                    // From a store page, a URL that is neither store nor reward site opens outside
                    // the app.
                    if (currentUrl != null && isStoreUrl(currentUrl)
                        && !UrlDomains.isRewardSiteUrl(targetUrl, this@StoreWebViewActivitySeries) && !isStoreUrl(targetUrl)
                    ) {
                        val externalUri = Uri.parse(targetUrl.toString())
                        UiUtils.openUri(this@StoreWebViewActivitySeries, externalUri)
                        return true
                    }
                } catch (e: MalformedURLException) {
                    // An unparsable URL falls through to the default handling below.
                }
            }
            // A null URL is checked as an empty string.
            if (!AppURLs.isInternalUrl(this@StoreWebViewActivitySeries, url ?: "")) {
                AppURLs.openInBrowser(this@StoreWebViewActivitySeries, url)
                return true
            }
            // Any navigation allowed to load leaves the contact page.
            isContactPageShown = false
            return false
        }

        override fun onWebViewPageStarted(url: String?) {
            // When connected, the offline page is blanked and hidden. A launch from the viewer
            // hides the main web view.
            if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE
                if (openBlankPageFromViewer) {
                    webView.visibility = View.INVISIBLE
                }
                isContactPageShown = false
                shouldGoBackOnReload = false
            }
        }

        override fun onPageVisible() {
            setGlobalMenuVisible(true)
        }

        override fun onWebViewPageFinished(url: String?) {
            showMyPageButton()
            hasPageError = false
            // Cart count reading and analytics user setup are posted to the main thread and then
            // run in background tasks.
            Handler(Looper.getMainLooper()).post {
                fetchCartItemCount()
                object : AsyncTask<Unit, Unit, Unit>() {
                    override fun doInBackground(vararg params: Unit) {
                        AnalyticsSetup.setupAnalyticsUser(this@StoreWebViewActivitySeries)
                    }
                }.execute()
            }
            // A pending clear always clears the history. Without one, history is cleared only when
            // offline on the series top URL.
            if (!clearHistoryPending) {
                if (!NetworkHelper.isNetworkAvailable(this@StoreWebViewActivitySeries)
                    && url == AppURLs.WebView.SERIES.getURL(this@StoreWebViewActivitySeries).toString()
                ) {
                    webView.clearHistory()
                    clearHistoryPending = false
                }
            } else {
                webView.clearHistory()
                clearHistoryPending = false
            }
            // After the tutorial, a reward not yet seen is checked without a coin refresh. Once
            // both are passed, the header coins are redrawn on every finished page.
            if (tutorialTopRepository.isPassed() && !coinRewardRepository.isPassed()) {
                Handler(Looper.getMainLooper()).post { checkFirstLoginReward(false) }
            }
            if (url == AppURLs.WebView.CONTACT.getURL(this@StoreWebViewActivitySeries).toString()) {
                isContactPageShown = true
            }
            // Offline on a URL that must not reload, the offline page's reload link goes back
            // instead.
            if (!NetworkHelper.isNetworkAvailable(this@StoreWebViewActivitySeries)) {
                if (AppURLs.shouldNotReload(this@StoreWebViewActivitySeries, url ?: "")) {
                    shouldGoBackOnReload = true
                }
            }
            if (openBlankPageFromViewer) {
                openBlankPageFromViewer = false
            }
            if (tutorialTopRepository.isPassed() && coinRewardRepository.isPassed()) {
                WebViewScriptBridge.renderHeaderCoin(webView)
            }
        }

        override fun onError() {
            // A load error shows the offline page when the device is disconnected.
            NetworkHelper.showOfflineIfDisconnected(webViewNetwork)
        }

        override fun onHistoryUpdated(canGoBack: Boolean) {
            // The back button follows the web history.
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
     * State holder passed to WebViewBinder (the WebViewController). Its swipe callbacks do
     * nothing.
     */
    inner class WebViewScrollState : WebViewController {
        override var isScrolling: Boolean = false
        override var isScrollDownward: Boolean = false
        /**
         * The last touch action reported by the binder, returned by state; it starts at -1.
         */
        private var lastAction: Int = -1

        override val state: Int
            get() = lastAction

        override fun onTouchAction(action: Int) {
            lastAction = action
        }

        override fun onSwipeUp() {}

        override fun onSwipeDown() {}
    }

    /**
     * Decides the global menu only when the finger lifts after a move, using the direction of the
     * last scroll. For example, a scroll from oldY 300 to y 500 counts as downward and hides the
     * menu, while the reverse shows it.
     */
    inner class ScrollMenuController : EbookWebView.OnScrollChangedListener, EbookWebView.OnTouchEventListener {
        private var isScrolled = false
        private var isScrollDown = false
        private var lastAction = -1

        override fun onWebViewScrollChanged(y: Int, oldY: Int) {
            isScrolled = true
            // Only the latest scroll step counts, so a drag that ends upward shows the menu even
            // after a long downward scroll.
            isScrollDown = y > oldY
        }

        override fun onWebViewTouchEvent(event: MotionEvent?) {
            if (event != null) {
                val action = event.action
                if (lastAction == MotionEvent.ACTION_MOVE
                    && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                ) {
                    if (isScrolled) {
                        if (isScrollDown) {
                            hideGlobalMenu(true)
                        } else {
                            setGlobalMenuVisible(true)
                        }
                        isScrolled = false
                    }
                } else if (lastAction == MotionEvent.ACTION_UP || lastAction == MotionEvent.ACTION_POINTER_UP) {
                    isScrolled = false
                }
                lastAction = action
            }
        }
    }
}
