/*
 * Hosts the store's favorites page in a WebView and turns page navigation into native actions.
 * onCreate picks the first URL from the launch intent, which may be a custom-scheme auto-login, a
 * store-host deep link, a push notification, an explicit target URL or the default favorites page,
 * and onNewIntent does the same for later intents. StoreWebViewCallback decides for each URL
 * whether the WebView may load it or whether it becomes an in-app action, a share, an external
 * browser or another store activity. Navigation requests are stored in pendingMenuAction; once the
 * page agrees to be left, runPendingMenuAction runs the request. Coin and subscription purchases
 * share the mPurchaseInProgress guard, and retry dialogs report back through onDialogButtonClicked
 * and onDialogResult. A second WebView, webViewNetwork, covers the page while the device is
 * offline.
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

/**
 *
 * ストア表示を行う WebView 用の Activity
 */
class StoreWebViewActivityFavorite : GenericPublusApplicationActivity(),
    BuyingListener,
    BuyingView,
    BuyingServiceCallback,
    WebViewListener,
    CoinDialog.CloseListener,
    SplashScreenFragment.DismissListener,
    TutorialDialogFragment.TutorialFinishedListener {
    /**
     * Dialog fragment tags. Each constant's name is passed as the tag to UiUtils.showDialogSafely,
     * and onDialogButtonClicked and onDialogResult compare the incoming tag with these names to
     * route results for RETRY_COIN_DIALOG, RETRY_BOOK_DIALOG and RESTORE.
     */
    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE
    }

    /* WebViewへのIntentに含まれるExtra */
    enum class ExtraKey(val keyName: String) {
        /**
         * keyName is the actual extra key string. isStorePushNotification treats an intent as a
         * store push only when both PUSH_NOTIFICATION_ID and PUSH_NOTIFICATION_URL are present and
         * the URL matches the store host patterns.
         */
        PUSH_NOTIFICATION_ID("push_id"),
        OPEN_TARGET_CONTENT_ID("OPEN_TARGET_CONTENT_ID"),
        OPEN_TARGET_URL("OPEN_TARGET_URL"),
        OPEN_TARGET_SERIES_ID("OPEN_TARGET_SERIES_ID"),
        /**
         * Read into mIsFromViewer by onCreate and onNewIntent. While it is set, a page start hides
         * the main WebView.
         */
        OPEN_BLANK_PAGE_FROM_VIEWER("blank"),
        PUSH_NOTIFICATION_URL("url"),
        /**
         * Put as true on the intent when runPendingMenuAction starts StoreWebViewActivity for
         * actions 2 and 10.
         */
        TAB_CLICK("TAB_CLICK")
    }

    /**
     * Request codes for startActivityForResult. onActivityResult handles both, but only
     * EPUB_VIEWER triggers the product-info refresh and the favorite-state check.
     */
    enum class RequestCode(val rawValue: Int) {
        EPUB_VIEWER(1),
        BOOKSHELF(2),
    }

    /********************** StoreWebViewActivityFavoriteのフィールド **********************/
    // ネットワークの接続状況監視用
    private var mNetworkingStatusReceiver: NetworkingStatusSynBroadcastReseiver? = null

    private lateinit var mProgressBar: ProgressBar

    /**
     * Assigned inside loadWebViewUrl rather than directly in onCreate. Every branch of onCreate's
     * URL selection calls loadWebViewUrl, so the WebView is set before the isFinishing early
     * return and before onResume or any callback uses it.
     */
    internal lateinit var webView: EbookWebView

    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var globalMenu: RelativeLayout
    private lateinit var backButton: ImageButton

    // ページ読み込み状態等を記録するクラス
    internal lateinit var webViewClient: WebViewHelper

    /**
     * Holds a coin product id, not a URL. onBuyCoin sets it, onFinished(Boolean) reads it to fetch
     * product details, and clearPendingState resets it.
     */
    private var mPendingUrl: String? = null
    /**
     * Holds the subscription product id set by onSubscribeProduct. Only clearPendingPurchaseUrl
     * resets it.
     */
    private var mPendingBookUrl: String? = null

    /**
     * One guard shared by coin buying and subscribing. While it is true, both onBuyCoin and
     * onSubscribeProduct return at once, so a second tap cannot start a parallel purchase.
     * clearPendingState or clearPendingPurchaseUrl lowers it again.
     */
    private var mPurchaseInProgress = false

    /**
     * Set while the coin retry dialog is showing. Either onDialogButtonClicked or onDialogResult
     * answers it and then nulls it, so it is answered at most once. onDestroy also drops it.
     */
    private var mBuyingCallback: ConfirmCallback? = null
    /**
     * The book/subscription equivalent of mBuyingCallback, answered with onConfirmed under the
     * RETRY_BOOK_DIALOG tag.
     */
    private var mBookBuyingCallback: ConfirmationCallback? = null

    // セッションに関するログ送信等処理を行うコンポーネントクラス
    private lateinit var sessionComposable: ActivityHostPresenter

    // サンプルを読むために広告ID自動取得
    internal var mAdvertisementInfo: AdvertisingIdClient.Info? = null
    /**
     * Set when the contact page finishes loading. Back actions 5 and 6 then load the favorites URL
     * instead of going back in history, and clear the flag. Any URL that shouldBlockUrl lets
     * through also clears it.
     */
    private var mRefreshStore = false
    /**
     * Set by onNewIntent for a custom-scheme intent. The next onWebViewPageFinished clears the
     * WebView history and resets this flag, so back does not return to pages from before the
     * scheme launch.
     */
    private var mFirstOpen = false
    /*********************************************************************************/

    private var mCoinDialog: CoinDialog? = null
    /**
     * Created on the first onStaticAd call and reused afterwards.
     */
    private var mCntDialog: StaticAdDialog? = null
    var mIsFromViewer = false
    /**
     * Set on page finish when offline and AppURLs.shouldNotReload accepts the URL. The offline
     * page's reload link then goes back in history instead of reloading.
     */
    var mGoBackFromWeb = false
    private var mReceReloadAfterOnpause = false
    /**
     * Becomes true only when the splash screen is dismissed (onDismiss). onResume uses it as one
     * of the conditions for showing the tutorial.
     */
    internal var loggedIn = false
    private lateinit var rootView: DetectableSoftKeyLayout
    private lateinit var toolbar: Toolbar

    private lateinit var searchButton: ImageButton
    private lateinit var myPageButton: ImageButton
    private lateinit var bookshelfButton: ImageButton
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var comicsButton: ImageButton
    private lateinit var shopButton: ImageButton
    /**
     * Name of the cookie, read from the ROOT URL's cookies, that holds the cart item count.
     */
    private val CART_ITEM_COUNT_KEY = "cart_item_count"
    private val FACEBOOK_AUTH_PATH = "/accounts/auth/facebook"
    /**
     * Default-preferences flag that makes the database-success dialog in onCreate appear only once
     * per install.
     */
    private val SHOW_DIALOG_FLAG_KEY = "pref_show_dialog_flag"
    /**
     * Lazy so that getString runs only after the activity has a context. This name is the screen
     * name on every analytics event and on the ScreenLog start/stop pair.
     */
    override val readerAnalyticsScreenName: String by lazy { getString(R.string.screen_name_store) }

    // ヘッダーに表示するタイトルロゴ
    private val titleLogo: ImageView by lazy(LogoClickBinder(this))

    // 次に実行する画面遷移・操作の種類 (-1 は未指定)
    internal var pendingMenuAction = -1

    /**
     * Holds whether the tutorial has been passed. It gates the tutorial in onResume and onDismiss,
     * and it orders the first-login coin reward after the tutorial.
     */
    internal val tutorialTopRepository: TutorialPrefStore by lazy {
        TutorialPrefStore(this)
    }

    /**
     * Registered with LocalBroadcastManager for the OPEN_TARGET_SERIES_ID action near the end of
     * onCreate and unregistered in onDestroy. An intent with no action is ignored.
     */
    private val seriesDetailReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            when (action) {
                "OPEN_TARGET_SERIES_ID" -> {
                    openSeriesFromIntent(intent)
                }
            }
        }
    }

    // region メンバ初期化
    private val components: List<ActivityHost> by lazy {
        // Lazy because sessionComposable is lateinit; the first access must come after onCreate
        // assigns it. State saving and restoring are forwarded to every host in this list.
        listOf<ActivityHost>(sessionComposable)
    }

    /**
     * A value of -1 means no content is waiting. It is set from the intent extra and consumed once
     * by openViewerFromSupportPage.
     */
    private var mOpenTargetContentId: Long = -1L

    /**
     * Holds whether the first-login coin reward has been handled. It is set when the reward dialog
     * closes (onClose) or when no reward is found.
     */
    private val coinRewardRepository: CoinRewardPrefStore by lazy {
        CoinRewardPrefStore(this)
    }

    // オフライン表示用 WebView のクライアント。再読み込みURLが呼ばれたらストアを再読み込みする
    private val networkErrorWebViewClient: WebViewClient = object : WebViewClient() {
        // Only the reload link of the offline page is handled here. The offline view is blanked
        // and hidden, then the main WebView goes back if mGoBackFromWeb is set and reloads
        // otherwise. Every other URL gets the default handling.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val reloadUrl = getString(R.string.url_reload)
            if (url.startsWith(reloadUrl)) {
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE
                if (mGoBackFromWeb) {
                    webView.goBack()
                    return true
                }
                webView.reload()
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /********************* init *************************/
    val webViewNetwork: WebView by lazy {
        // Built on first access (onResume, onBackPressed, the page callbacks), not in onCreate.
        // The cache mode lets the offline page come from cache. The API client id is appended to
        // the user agent, as for the main WebView.
        val view = findViewById<WebView>(R.id.web_network_favorite)
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        view.webViewClient = networkErrorWebViewClient
        val userAgentString = settings.userAgentString
        settings.userAgentString = userAgentString + " " + ClientIdProvider.getApiClientId(this)
        view
    }

    // endregion
    /************ スワイプ対応********************************************************************/
    private val SWIPE_MIN_DISTANCE = 120
    /**
     * Thresholds in pixels and pixels per second. For example, a fling from x=400 to x=550 (150 >
     * 120) with 30 px vertical drift (< 250) and velocityX 800 (> 200) counts as a left-to-right
     * swipe.
     */
    private val SWIPE_MAX_OFF_PATH = 250
    private val SWIPE_THRESHOLD_VELOCITY = 200
    private var mGestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // A vertical drift above 250 px rejects the gesture as a horizontal swipe. A null
                // e1 makes !! throw, and the catch below absorbs it, so such a fling does nothing.
                if (Math.abs(e1!!.y - e2.y) > SWIPE_MAX_OFF_PATH) return super.onFling(e1, e2, velocityX, velocityY)
                // A right-to-left swipe has no action. Only left-to-right goes back through
                // goBackOrHideBack, which also hides the back button once there is no history
                // left.
                if (e1.x - e2.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // right to left swipe
                } else if (e2.x - e1.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // left to right swipe
                    goBackOrHideBack()
                }
            } catch (e: Exception) {
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    /**
     * Always true, so requestPendingMenuAction's choice depends only on whether the offline view
     * is showing and whether the network is up.
     */
    private val navigationEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_web_view_favorite)
        // Locked to portrait for the life of this activity.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Product details are fetched with the AUTO receipt type only when no forced-logout dialog
        // has been shown.
        if (!forceLogoutShown.get()) {
            CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
        }
        // Launch sources are logged only on a fresh creation. A recreation with saved state skips
        // this block, so the same notification open is not logged twice.
        if (savedInstanceState == null) {
            if (isOpenTargetContentIdIntent(intent) || isOpenTargetUrlIntent(intent)
                    || isStoreSchemeIntent(intent) || isStoreHostIntent(intent) || isStorePushNotification(intent)) {
                clearPendingMenu()
                if (isStoreSchemeIntent(intent)) {
                    // A custom-scheme launch is logged with neither a notification id nor a URL,
                    // so logNotificationOpen attaches no custom dimensions.
                    logNotificationOpen("\u30ab\u30b9\u30bf\u30e0URL\u30b9\u30ad\u30fc\u30e0", null, null)
                }
                if (isStoreHostIntent(intent)) {
                    // A deep link is logged with its full data string as the URL and no
                    // notification id, giving one URL dimension.
                    logNotificationOpen("\u30c7\u30a3\u30fc\u30d7\u30ea\u30f3\u30af", null, intent.dataString)
                }
                if (isStorePushNotification(intent)) {
                    // A push open carries both the push id and its URL, so all three dimensions,
                    // including the open time, are recorded.
                    logNotificationOpen("Push\u901a\u77e5\u958b\u5c01",
                            intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName),
                            intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName))
                }
            }
        }
        rootView = findViewById(R.id.root_view_favorite)
        // Runs on every layout pass. Keyboard up hides the menu without animation. Otherwise it
        // asks setGlobalMenuVisible, which still refuses while the menu is visible or the network
        // is down.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            // ソフトウェアキーボード表示中はグローバルメニューを隠す
            if (isSoftKeyboardShown()) {
                hideGlobalMenu(false)
            } else {
                setGlobalMenuVisible(false)
            }
        }
        mProgressBar = findViewById(R.id.progress_bar_favorite)
        // Must exist before loadWebViewUrl, which registers it on the WebView, and before
        // loadSeriesFromIntent, which asks it for the login state.
        webViewClient = WebViewHelper()
        // StoreWebViewCallback receives the page-load events. The activity itself is registered as
        // the WebViewListener whose purchase and content callbacks are overridden further down.
        webViewClient.listener = StoreWebViewCallback()
        webViewClient.setListener(this)
        toolbar = findViewById(R.id.store_toolbar)
        setSupportActionBar(toolbar)
        searchButton = findViewById(R.id.store_search_button)
        searchButton.setOnClickListener(FavoriteSearchButtonListener(this))
        myPageButton = findViewById(R.id.store_my_page_button)
        myPageButton.setOnClickListener(FavoriteMyPageButtonListener(this))
        titleLogo.isEnabled = true
        backButton = findViewById(R.id.store_back_button)
        // Hidden at start; onHistoryUpdated shows it once the WebView can go back.
        backButton.visibility = View.GONE
        backButton.setOnClickListener(FavoriteBackButtonListener(this))
        showMyPageButton()
        refreshCartCount()
        // Priority of the first URL: a custom-scheme intent, then a store-host or push intent,
        // then an OPEN_TARGET_URL extra, then the favorites page. For example, a push whose URL
        // extra is a store series page loads that URL directly.
        if (intent != null && isStoreSchemeIntent(intent)) {
            loadSeriesFromIntent(intent)
        } else if (intent != null && (isStoreHostIntent(intent) || isStorePushNotification(intent))) {
            val urlToOpen: String = if (isStoreHostIntent(intent)) {
                intent.data.toString()
            } else {
                // isStorePushNotification has already required this extra, so the non-null
                // assertion relies on that check.
                intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
            }
            loadWebViewUrl(urlToOpen)
        } else if (isOpenTargetUrlIntent(intent)) {
            val url: String = intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName)!!
            // Only an internal URL is loaded. Any other target URL falls back to the favorites
            // page, so an intent cannot point this WebView at an arbitrary site.
            if (AppURLs.isInternalUrl(this, url)) {
                loadWebViewUrl(url)
            } else {
                loadWebViewUrl(storeTopUrl().toString())
            }
        } else {
            LogUtils.logDebug("WebView will open store top")
            loadWebViewUrl(storeTopUrl().toString())
        }
        WebViewScriptBridge.setStaticAdListener(StringUiCallback(this))
        globalMenu = findViewById(R.id.store_global_menu)
        // This shows the menu, without animation, unless it is already visible, the keyboard is up
        // or the network is down.
        setGlobalMenuVisible(false)
        topButton = findViewById(R.id.store_gm_top_button)
        topButton.setOnClickListener(FavoriteTopButtonListener(this))
        seriesButton = findViewById(R.id.store_gm_series_button)
        seriesButton.setOnClickListener(FavoriteSeriesButtonListener(this))
        comicsButton = findViewById(R.id.store_gm_comics_button)
        comicsButton.setOnClickListener(FavoriteComicsButtonListener(this))
        shopButton = findViewById(R.id.store_gm_favorite_button)
        // The shop button gets the selected icon and FavoriteUrlClickListener, unlike the other
        // menu buttons.
        shopButton.setImageResource(R.drawable.ic_shop_selected)
        shopButton.setOnClickListener(FavoriteUrlClickListener(this))
        bookshelfButton = findViewById(R.id.store_gm_bookshelves_button)
        bookshelfButton.setOnClickListener(FavoriteBookshelfButtonListener(this))
        val context: Context = this
        // If the base activity has already finished this one (a recreated activity reopens the
        // main screen), setup from here on is skipped. That covers the session, both receivers,
        // the database check and swipe refresh.
        if (isFinishing) {
            finish()
            return
        }
        // The coin buying flow is started only on a fresh creation, not after recreation.
        if (savedInstanceState == null) {
            startCoinBuyingFlow(this)
        }
        sessionComposable = ActivityHostPresenter(this)
        // Watches connectivity through ConnectionChangeListener. onDestroy unregisters it.
        mNetworkingStatusReceiver = NetworkingStatusSynBroadcastReseiver.create(context, ConnectionChangeListener(this))
        WebViewScriptBridge.setLeaveListener(UiThreadListener(this))
        val filter = IntentFilter()
        filter.addAction("OPEN_TARGET_SERIES_ID")
        LocalBroadcastManager.getInstance(context).registerReceiver(seriesDetailReceiver, filter)
        val dialogCallbacks = object : ConfirmDialogFragment.DismissListener {
            override fun onDismissed() {
            }
        }
        // 両方のデータベースを開けるか確認する
        val databaseAvailable = RealmFiles.isReady(context)
        val epubDatabaseAvailable = ApiFactory.isRealmAvailable(context)
        // When both databases open, a success dialog appears once and the flag is stored. When
        // either is unavailable, both are reset and the error dialog appears on every creation
        // where the check fails.
        if (databaseAvailable && epubDatabaseAvailable) {
            val preferences = PreferenceManagerFix.getDefaultSharedPreferences(context)
            if (!preferences.getBoolean(SHOW_DIALOG_FLAG_KEY, false)) {
                showErrorMessage(getString(R.string.dialog_msg_open_database_success), dialogCallbacks)
                preferences.edit().putBoolean(SHOW_DIALOG_FLAG_KEY, true).apply()
            }
        } else {
            RealmFiles.initialize(context)
            ApiFactory.clearRealm(context)
            showErrorMessage(getString(R.string.dialog_msg_open_database_error), dialogCallbacks)
        }
        swipeRefreshLayout = findViewById(R.id.swipe_layout_favorite)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshListener(this))
        // Read after the early return for a finishing activity. Missing extras give -1 (no
        // content) and false.
        mOpenTargetContentId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        mIsFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)
        ReaderAnalytics.setActivity(this)
    }

    /********************** private ***************************/
    private fun loadSeriesFromIntent(intent: Intent) {
        // A URL is returned only for a store-scheme intent whose auto-login URL could be built.
        val url = buildUrlFromIntent(intent)

        // An auto-login link while the WebView is already logged in is refused with a message, and
        // the favorites page is loaded instead.
        if (url != null && isWebViewLoggedIn()) {
            // 既にログイン済みの状態でかつ自動ログインする場合はエラーメッセージを出して終了
            showErrorMessage(getString(R.string.error_alert_message_already_logged_in), null)

            loadWebViewUrl(storeTopUrl().toString())
            return
        }

        // Without an auto-login URL, for example when AutoLoginUrlBuilder returns null, the
        // favorites page loads without an error.
        val loadUrl = url ?: storeTopUrl()

        LogUtils.logDebug("WebView will open $loadUrl")
        loadWebViewUrl(loadUrl.toString())
    }

    /**
     * Returns null when the intent or its data is missing, when the scheme is not the store
     * scheme, or when the builder yields no URL.
     */
    private fun buildUrlFromIntent(intent: Intent?): URL? {
        val uri = intent?.data
        if (uri != null && isStoreSchemeUri(uri)) {
            val url = AutoLoginUrlBuilder(this, uri).getAutoLoginUrl()
            if (url != null) {
                return url
            }
        }

        return null
    }

    private fun storeTopUrl(): URL = AppURLs.WebView.FAVORITE.getURL(this)

    private fun isWebViewLoggedIn(): Boolean = webViewClient.webViewClient.isLoggedIn()

    /**
     * Exact match of the URI scheme against the store-scheme string resource.
     */
    private fun isStoreSchemeUri(uri: Uri) =
            uri.scheme == getString(R.string.intent_data_scheme_for_store)

    private fun isStoreSchemeIntent(intent: Intent) =
            (intent.data?.let { isStoreSchemeUri(it) } ?: false)

    /**
     * True only when the scheme equals one of the two protocol resources and the host is exactly
     * the fixed store host. Other subdomains or ports do not match.
     */
    private fun isStoreHostUri(uri: Uri): Boolean {
        var flag = uri.scheme == getString(R.string.protocol) || uri.scheme == getString(R.string.protocol_http)
        flag = flag && (uri.host == "store.example")
        return flag
    }

    internal fun isStoreHostIntent(intent: Intent) =
            (intent.data?.let { isStoreHostUri(it) } ?: false)

    /**
     * It only switches to internal storage when external storage is unusable; no menu state is
     * touched.
     */
    private fun clearPendingMenu() {
        if (StorageUtils.isExternalStorageUnusable(this)) {
            switchToInternalStorage()
        }
    }

    /**
     * Handles intents delivered to an already running instance. The content id and the viewer flag
     * are always replaced, even when the new intent lacks those extras, in which case they reset
     * to -1 and false.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mOpenTargetContentId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        mIsFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName,
                false)
        // A scheme intent also sets mFirstOpen, so the page it loads clears the history when it
        // finishes.
        if (isStoreSchemeIntent(intent)) {
            mFirstOpen = true
            loadSeriesFromIntent(intent)
        }
        // A target-URL intent returns here, so host and push handling below is skipped for it. A
        // non-internal target URL is silently ignored.
        if (isOpenTargetUrlIntent(intent)) {
            var urlToOpen: String? = null
            if (isOpenTargetUrlIntent(intent)) {
                urlToOpen = intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName)
            }
            if (urlToOpen != null && AppURLs.isInternalUrl(this, urlToOpen)) {
                webView.loadUrl(urlToOpen)
            }
            return
        }
        // Unlike onCreate, these URLs go straight to webView.loadUrl, relying on the WebView
        // already configured by loadWebViewUrl.
        if (isStoreHostIntent(intent) || isStorePushNotification(intent)) {
            val urlToOpen: String = if (isStoreHostIntent(intent)) {
                intent.dataString!!
            } else {
                intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
            }
            webView.loadUrl(urlToOpen)
        }
    }

    /**
     * A third of the root view's height is the threshold. For example, with a root height of 1920
     * the threshold is 640, so a content height of 1200 (720 hidden) counts as keyboard shown and
     * 1400 (520 hidden) does not.
     */
    internal fun isSoftKeyboardShown(): Boolean {
        // 日本語のIMEの候補リスト等大量に画面を隠すことがあるので、
        // 画面の1/3以上隠れている場合にはソフトウェアキーボードが出ているとみなす
        val keypadHeight = rootView.rootView.height * 0.3333333333333333

        return rootView.rootView.height - rootView.height > keypadHeight
    }

    private fun showMyPageButton() {
        myPageButton.visibility = View.VISIBLE
        myPageButton.isEnabled = true
    }

    /**
     * Reads the cart-count cookie on a background AsyncTask thread rather than the UI thread.
     */
    private fun refreshCartCount() {
        object : AsyncTask<Unit, Unit, Int?>() {

            override fun doInBackground(vararg params: Unit): Int? {
                return readCartItemCount()
            }

        }.execute()
    }

    /**
     * カートのアイテム数を読み込む
     * @return
     */
    private fun readCartItemCount(): Int {
        // Cookies are looked up for the ROOT URL. A missing or non-numeric value yields 0; for
        // example "3" gives 3 and "abc" gives 0.
        val cm = EbookCookieManager.getInstance()
        val uri = AppURLs.WebView.ROOT.getURL(this).toURI()
        val countString = cm.getCookieMap(uri)[CART_ITEM_COUNT_KEY]
        if (countString != null) {
            try {
                return countString.toInt()
            } catch (e: NumberFormatException) {
                return 0
            }
        }

        return 0
    }

    /**
     * Looks up and configures the WebView on every call, then loads the URL. It is therefore safe
     * to call more than once, as loadSeriesFromIntent's paths do.
     */
    private fun loadWebViewUrl(urlString: String) {
        webView = findViewById(R.id.web_view_favorite)
        // An initial scale of 1 together with wide viewport and overview mode shows the page
        // fitted to the screen width.
        webView.setInitialScale(1)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        val userAgent = settings.userAgentString
        // The client id is appended to the existing user agent once.
        val clientIdSuffix = " " + ClientIdProvider.getApiClientId(this)
        // For example, a user agent "UA" becomes "UA <id>". A second call sees the suffix already
        // at the end and leaves it unchanged.
        if (!userAgent.endsWith(clientIdSuffix)) {
            settings.userAgentString = userAgent + clientIdSuffix
        }
        settings.mediaPlaybackRequiresUserGesture = false
        webViewClient.registerClients(webView)
        // Pages reach the native bridge under the JavaScript name HTMLOUT.
        webView.addJavascriptInterface(WebViewScriptBridge.JsBridgeInterface(), "HTMLOUT")

        // The same ScrollTouchListener instance receives both scroll and touch events, because it
        // needs both to decide how to toggle the global menu.
        WebViewBinder.bindListeners(webView, ScrollStateCallback())
        val scrollTouchListener = ScrollTouchListener()
        webView.setOnScrollChangedListener(scrollTouchListener)
        webView.setOnTouchEventListener(scrollTouchListener)

        webView.loadUrl(urlString)
    }

    /**
     * Returns without change when the menu is already visible, the keyboard is up or the network
     * is down. animate only attaches the slide-in animation before the menu is made visible.
     */
    private fun setGlobalMenuVisible(animate: Boolean) {
        if (globalMenu.visibility == View.VISIBLE) {
            return
        }
        if (isSoftKeyboardShown()) {
            return
        }
        val context: Context = this
        if (!NetworkHelper.isNetworkAvailable(context)) {
            return
        }
        if (animate) {
            globalMenu.animation = AnimationUtils.loadAnimation(context, R.anim.view_bottom_in)
        }
        globalMenu.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // A true result here is treated as online, so the offline view is hidden.
        if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            webViewNetwork.visibility = View.GONE
        }
        // Pairs with onPause's pauseTimers, which is skipped while a rewarded video ad is showing.
        webView.resumeTimers()
        ReaderAnalytics.send(ScreenLog.start(readerAnalyticsScreenName))

        // sessionComposable decides whether the favorites URL is reloaded on resume.
        sessionComposable.runIfVisible {
            val url = AppURLs.WebView.FAVORITE.getURL(this@StoreWebViewActivityFavorite)
            webView.loadUrl(url.toString())
        }
        // The advertising id result goes to GaidCallback. A failure is only logged.
        fetchAdvertisingId(this)
                .done(GaidCallback(this))
                .fail(LogDoneCallback<Throwable>())

        // WebViewとWebViewControllerの接続を行う
        webViewClient.registerClients(webView)
        // JavaScript で実装される画面機能を呼び出す
        webView.loadUrl(StringBuilder("javascript:(function () { ").append("render_header_coin();").append(" })()").toString())

        // The tutorial needs all of these: the tutorial not yet passed, a login (splash dismissed)
        // or a host/push launch intent, and no forced-logout dialog. The intent is the one the
        // activity was started with, since onNewIntent does not replace it.
        if (!tutorialTopRepository.isPassed()) {
            if (loggedIn || isStoreHostIntent(intent) || isStorePushNotification(intent)) {
                if (!forceLogoutShown.get()) {
                    TutorialLauncher.showTutorial(this, this)
                }
            }
        }
    }

    /**
     * Returns -1 when the URL is not a series detail page or the id cannot be parsed. The prefix
     * comparison ignores case.
     */
    private fun resolveSeriesId(url: URL): Long {
        val seriesDetailPrefix = getString(R.string.protocol) + "://store.example" +
                getString(R.string.path_store_series_detail)
        try {
            if (url.toString().startsWith(seriesDetailPrefix, true)) {
                // For a path like /series/123 the split gives "", "series", "123", so index 2 is
                // the id. A short path or a non-numeric id throws and falls through to -1.
                return url.path.split("/")[2].toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1L
    }

    override fun onPause() {
        super.onPause()
        // Timers are left running while a rewarded video ad is showing. pauseTimers affects every
        // WebView in the process.
        if (!RewardedVideoAdManager.getInstance(this).isShowing) {
            webView.pauseTimers()
        }
        ReaderAnalytics.send(ScreenLog.stop(readerAnalyticsScreenName))
    }

    /**
     * The purchase callback is dropped before destruction so no dialog result can reach it
     * afterwards. Both receivers are then unregistered.
     */
    override fun onDestroy() {
        mBuyingCallback = null
        super.onDestroy()
        WebViewUtil.destroyWebView(this, webView)

        mNetworkingStatusReceiver?.unregister()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(seriesDetailReceiver)
    }

    /**
     * Every finish of this activity skips the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Each ActivityHost component saves its own state. onRestoreInstanceState hands the bundle
     * back to the same list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        components.forEach { it.onHostSave(outState) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        components.forEach { it.onHostCreate(savedInstanceState) }
    }

    /**
     * 通知の開封をログに記録する。
     * @param openingEventLabel FAの「開封内容」にセットする文字列
     * @param notificationId null 可。nullの場合は通知IDと開封日時は出力されない
     * <ul>
     * <li>FirebaseのプッシュID、
     * <li>カスタムURLスキーム起動時はnull
     * </ul>
     * @param url null可。FAの「リンク先URL」にセットする文字列。
     * <ul>
     * <li>カスタムURLスキームから起動時はnull。
     * <li>ブラウザから起動時はブラウザから起動された外部URL
     * <li>Push通知から起動時はPush通知内のURL
     * </ul>
     */
    private fun logNotificationOpen(openingEventLabel: String, notificationId: String?,
                                    url: String?) {
        val eventBuilder = EventLog.Builder()
                .setScreenName(readerAnalyticsScreenName)
                .setCategory("\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30e9\u30a4\u30d5\u30b5\u30a4\u30af\u30eb\u901a\u77e5")
                .setAction("\u30a2\u30d7\u30ea\u8d77\u52d5")
                .setLabel(openingEventLabel)
        // Dimensions depend on which values are present: id and URL give three (id, open time,
        // URL), id alone gives two, URL alone gives one, and neither gives none. The open time is
        // taken only when an id exists.
        if (notificationId != null) {
            val datetime = formatCookieDate(Date())
            if (url != null) {
                eventBuilder.setCustomDimensions(mapOf(FAConstants.CustomDimension.NotificationId to notificationId,
                        FAConstants.CustomDimension.NotificationOpenDateTime to datetime,
                        FAConstants.CustomDimension.URL to url))
            } else {
                eventBuilder.setCustomDimensions(mapOf(FAConstants.CustomDimension.NotificationId to notificationId,
                        FAConstants.CustomDimension.NotificationOpenDateTime to datetime))
            }
        } else {// notificationId未定の時はURLに関するログのみ出力
            if (url != null) {
                eventBuilder.setCustomDimensions(mapOf(FAConstants.CustomDimension.URL to url))
            }
        }
        ReaderAnalytics.send(eventBuilder.build())
    }

    /**
     * Runs for both request codes, and super is always called afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCode.EPUB_VIEWER.rawValue || requestCode == RequestCode.BOOKSHELF.rawValue) {
            if (requestCode == RequestCode.EPUB_VIEWER.rawValue) {
                // After the viewer returns, the page is asked to refresh product info through its
                // JavaScript API.
                webView.loadUrl("javascript:PublusX1.product.update_product_info()")
                val extras = if (data != null) data.extras else null
                // Null when the result has no extras, which counts as unchanged.
                val isFavoriteChanged = if (extras != null) extras.getBoolean(EpubViewerActivity.ResultBundleKey.FAVORITE_STATE_CHANGED.name) else null
                if (isFavoriteChanged != null && isFavoriteChanged) {
                    try {
                        val url = URL(webView.url)
                        val seriesId = resolveSeriesId(url)
                        if (seriesId != -1L) {
                            WebViewScriptBridge.checkFavoriteStatus(webView, seriesId)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // A sample result cancels any cached download for that content and syncs the book. A
            // negative id skips this.
            if (data != null && data.hasExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name)) {
                val contentId = data.getLongExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name, -1L)

                if (contentId >= 0L) {
                    ContentDownloadCache.cancel(contentId)
                    SyncThread(this).syncBook(contentId)
                }
            } else if (data != null && isOpenTargetContentIdIntent(data)) {
                // Because isOpenTargetContentIdIntent already checked the extra, urlToOpen is
                // always set in this branch.
                var urlToOpen: String? = null

                if (data.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)) {
                    // 指定された商品IDの商品詳細ページを開くための URL を構築する
                    val contentId = data.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
                    // The product-detail URL is protocol, store host, detail path, then
                    // "?param=id". For example, content id 42 ends in "=42".
                    urlToOpen = getString(R.string.protocol) + "://store.example" +
                            getString(R.string.path_store_product_detail) + "?" + getString(R.string.param_store_product_detail) + "=" + contentId
                }

                if (urlToOpen != null) {
                    webView.loadUrl(urlToOpen)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Splash dismissal marks the session as logged in, then shows the tutorial now if it has not
     * been passed and no forced logout is showing.
     */
    override fun onDismiss() {
        clearPendingMenu()

        loggedIn = true
        if (!tutorialTopRepository.isPassed()) {
            if (!forceLogoutShown.get()) {
                TutorialLauncher.showTutorial(this, this)
            }
        }
    }

    /**
     * After the tutorial, the coin reward check runs with a header reload.
     */
    override fun onFinished() {
        tutorialTopRepository.setPassed()
        showCoinRewardIfNeeded(true)
    }

    override fun onBackPressed() {
        // When offline, the first back press shows the offline page and returns. A back press
        // while the offline page is visible calls finish, and the method then continues with the
        // logging and dialog check below.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            if (webViewNetwork.visibility != View.VISIBLE) {
                webViewNetwork.visibility = View.VISIBLE
                webViewNetwork.loadUrl(NetworkHelper.offlineUrl)
                return
            }
            finish()
        }
        ReaderAnalytics.send(EventLog.Builder()
                .setScreenName(readerAnalyticsScreenName)
                .setCategory("\u30cf\u30fc\u30c9\u30a6\u30a7\u30a2\u30dc\u30bf\u30f3\u64cd\u4f5c")
                .setAction("\u623b\u308b\u30dc\u30bf\u30f3")
                .build())
        // The page is asked whether an open dialog was closed. Only on success is back action 5
        // queued and requested, posted to the WebView's thread.
        WebViewScriptBridge.checkDialogClose(webView, object : WebViewScriptBridge.DialogResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    webView.post {
                        setPendingMenuAction(5)
                        requestPendingMenuAction(webView)
                    }
                }
            }
        })
    }

    private fun setPendingMenuAction(action: Int) {
        pendingMenuAction = action
    }

    /**
     * ページ側で離脱確認が可能な場合はページに問い合わせ、それ以外は保留中の操作をすぐに実行する
     */
    internal fun requestPendingMenuAction(view: EbookWebView) {
        // When online and the offline page is hidden, the page is asked whether it may be left.
        // The url_leave_page load that shouldBlockUrl receives is what runs the pending action.
        if (navigationEnabled && webViewNetwork.visibility != View.VISIBLE) {
            if (NetworkHelper.isNetworkAvailable(this)) {
                WebViewScriptBridge.checkLeavePage(view)
                return
            }
        }
        runOnUiThread(InitRunnable(this))
    }

    /**
     * Codes: 1 bookshelves, 2 and 10 the store tab, 3 my page, 4 cart, 5 back or finish, 6 back
     * only, 8 reload, 9 search in the comics activity, 11 series, 12 comics, 13 favorites. Any
     * other value does nothing. Actions that switch activities finish this one without animation.
     */
    internal fun runPendingMenuAction() {
        when (pendingMenuAction) {
            1 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u672c\u68da").build())
                startActivity(Intent(this, BookshelvesActivity::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            2 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build())
                val intent = Intent(this, StoreWebViewActivity::class.java)
                intent.putExtra(ExtraKey.TAB_CLICK.keyName, true)
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
            3 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30de\u30a4\u30da\u30fc\u30b8").build())
                val url = AppURLs.WebView.MY_PAGE.getURL(this)
                webView.loadUrl(url.toString())
            }
            4 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30ab\u30fc\u30c8").build())
                val url = AppURLs.WebView.CART.getURL(this)
                webView.loadUrl(url.toString())
            }
            5 -> {
                // With history, a pending refresh (set by the contact page) loads favorites
                // instead of going back. Without history, the activity finishes.
                if (webView.canGoBack()) {
                    if (mRefreshStore) {
                        mRefreshStore = false
                        webView.loadUrl(AppURLs.WebView.FAVORITE.getURL(this).toString())
                    } else {
                        webView.goBack()
                    }
                } else {
                    finish()
                }
            }
            // Unlike 5, this never finishes. It goes back or refreshes, then hides the back button
            // once no history is left.
            6 -> {
                if (mRefreshStore) {
                    mRefreshStore = false
                    webView.loadUrl(AppURLs.WebView.FAVORITE.getURL(this).toString())
                } else {
                    webView.goBack()
                }
                if (!webView.canGoBack()) {
                    backButton.visibility = View.GONE
                }
            }
            8 -> {
                webView.reload()
            }
            9 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u672c\u68da\u3067\u306e\u691c\u7d22").build())
                val searchUrl = AppURLs.WebView.SEARCH.getURL(this).toString()
                startActivity(StoreWebViewActivityComics.newIntentForUrl(this, searchUrl))
                overridePendingTransition(0, 0)
                finish()
            }
            10 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build())
                val intent = Intent(this, StoreWebViewActivity::class.java)
                intent.putExtra(ExtraKey.TAB_CLICK.keyName, true)
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
            11 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build())
                startActivity(Intent(this, StoreWebViewActivitySeries::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            12 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build())
                startActivity(Intent(this, StoreWebViewActivityComics::class.java))
                overridePendingTransition(0, 0)
                finish()
            }
            13 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                        .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build())
                val url = AppURLs.WebView.FAVORITE.getURL(this)
                webView.loadUrl(url.toString())
            }
            else -> {
            }
        }
        // Reset after every run, so each queued action executes once.
        pendingMenuAction = -1
    }

    /**
     * お気に入り画面 (マイページ以外) 以外のURLはコミック画面で開く
     */
    private fun openInComicsIfNeeded(url: String): Boolean {
        // Returns false for the leave-page URL and for a URL that contains the favorite URL but not
        // the my-page URL. Any other URL is opened in StoreWebViewActivityComics and this activity
        // finishes.
        if (url == getString(R.string.url_leave_page)) {
            return false
        }
        // contains is a case-sensitive substring test. A favorites URL with an extra path or query
        // stays here, while a URL containing the my-page URL leaves for the comics activity.
        val favoriteUrl = AppURLs.WebView.FAVORITE.getURL(this).toString()
        if (url.contains(favoriteUrl, false)) {
            val myPageUrl = AppURLs.WebView.MY_PAGE.getURL(this).toString()
            if (!url.contains(myPageUrl)) {
                return false
            }
        }
        ReaderAnalytics.send(EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                .setCategory("\u30b9\u30c8\u30a2").setAction("\u30b9\u30c8\u30a2").build())
        startActivity(StoreWebViewActivityComics.newIntentForUrl(this, url))
        overridePendingTransition(0, 0)
        finish()
        return true
    }

    /**
     * Fires only when the current URL contains the support comment parameter and a content id is
     * waiting. It opens that content in the full viewer and resets the id, so it opens once.
     */
    internal fun openViewerFromSupportPage(): Boolean {
        val url = webView.url
        if (url != null) {
            val commentParam = resources.getString(R.string.support_screen_comment_param)
            if (url.contains(commentParam) && mOpenTargetContentId != -1L) {
                startActivity(EpubViewerActivity.createIntent(this, mOpenTargetContentId,
                        ContentType.FULL, null, null, true, true))
                mOpenTargetContentId = -1L
                return true
            }
        }
        return false
    }

    private fun setBackButtonVisible(visible: Boolean) {
        if (visible) {
            backButton.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
            return
        }
        backButton.visibility = View.GONE
    }

    /**
     * Does nothing when the menu is already gone. animate only attaches the slide-out animation.
     */
    internal fun hideGlobalMenu(animate: Boolean) {
        if (globalMenu.visibility != View.GONE) {
            if (animate) {
                globalMenu.animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out)
            }
            globalMenu.visibility = View.GONE
        }
    }

    internal fun showRestoreSuccess() {
        val message = getString(R.string.epub_viewer_restore_success_message)
        UiUtils.showDialogSafely(this, ConfirmDialogFragment.create(this, null, null, message),
                FragmentTag.ERROR_DIALOG.name)
    }

    /********** ReceiveIntent ***********/

    private fun openSeriesFromIntent(intent: Intent) {
        // The series id is appended directly after the series-detail path with no separator.
        // Without the extra nothing is loaded.
        if (intent.hasExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName)) {
            // 指定されたシリーズIDのシリーズ詳細ページを開くための URL を構築する
            val seriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName, -1L)
            val urlToOpen = (getString(R.string.protocol) + "://store.example" +
                    getString(R.string.path_store_series_detail) + seriesId)
            webView.loadUrl(urlToOpen)
        }
    }

    /**
     * The second check runs after goBack, so going back to the first page hides the back button in
     * the same call.
     */
    private fun goBackOrHideBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        }
        if (!webView.canGoBack()) {
            backButton.visibility = View.GONE
        }
    }

    /**
     * Shows a logging-out progress dialog while sessionComposable does its work, then removes the
     * dialog.
     */
    private fun signOutConfirm() {
        sessionComposable.runWithLoading({
            UiUtils.showProgressDialogWithOptions(this, Bundle(),
                    getString(R.string.alert_title_logging_out),
                    getString(R.string.store_progress_message_logout))
        }, {
            UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
        })
    }

    override fun onLoginCompleted() {
        signOutConfirm()
    }

    /**
     * Clearing history after logout keeps back from returning to pages from the logged-in session.
     */
    override fun onLogoutCompleted() {
        signOutConfirm()
        webView.clearHistory()
    }

    override fun onLoginRedirect() {
        signOutConfirm()
    }

    /**
     * Coin prices reach the page only when billing is supported. The progress dialog is
     * dismissed whatever the outcome.
     */
    override fun setCoinPricesListener(listener: WebViewListener.MapCallback) {
        // If billing is supported, prices go to the page through DetailsToMapFunction, with
        // ServerErrorAction and PlayServicesErrorFallback handling errors. An unsupported check
        // goes to FavoritePlayServicesErrorAction.
        IabSupportChecker(this).checkBillingSupport()
                .done(PlayServicesSupportCallback(this, DetailsToMapFunction(listener), ServerErrorAction(this),
                        PlayServicesErrorFallback(this)))
                .fail(PlayServicesErrorFailCallback(FavoritePlayServicesErrorAction(this)))
                .always { _, _, _ -> UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag()) }
    }

    override fun setSubscriptionPricesListener(listener: WebViewListener.PairMapConsumer) {
        IabSupportChecker(this).checkBillingSupport()
                .done(FavoriteWebViewSupportCallback(this, listener, FavoritePlayServicesErrorAction(this)))
                .fail(PlayServicesErrorFailCallback(FavoritePlayServicesErrorAction(this)))
                .always { _, _, _ -> UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag()) }
    }

    /**
     * When billing is supported, unfinished purchases are resumed first (BuyingStartAction);
     * onFinished then buys this product.
     */
    override fun onBuyCoin(productId: String) {
        // Refuses when offline (the offline page is shown) or when another purchase is in
        // progress. The product id waits in mPendingUrl until onFinished.
        if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            return
        }
        if (mPurchaseInProgress) {
            return
        }
        mPurchaseInProgress = true
        mPendingUrl = productId
        val errorAction = FavoritePlayServicesErrorAction(this)
        // Both fail handlers run. The second clears the guard so a later tap can start again. The
        // progress dialog is removed whatever the outcome.
        IabSupportChecker(this).checkBillingSupport()
                .done(PlayServicesCheckCallback(BuyingStartAction(this), errorAction))
                .fail(PlayServicesErrorFailCallback(errorAction))
                .fail { clearPendingState() }
                .always { _, _, _ -> UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag()) }
    }

    /**
     * The buying manager reports back to this activity as its listener. onComplete clears the
     * guard and mPendingBookUrl.
     */
    override fun onSubscribeProduct(productId: String) {
        if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            return
        }
        if (mPurchaseInProgress) {
            return
        }
        mPurchaseInProgress = true
        mPendingBookUrl = productId
        val context: Context = this
        val buyingService = CashierFactory.createBuyingManager(context,
                ClientIdProvider.getApiClientId(context))
        buyingService.setListener(this)
        buyingService.subscribe(productId)
    }

    /**
     * Whether the current page is the cart is passed to the viewer. Both viewer kinds return with
     * the EPUB_VIEWER request code, and other content types are ignored.
     */
    override fun onContentOpened(productId: Long, productName: String, contentType: ContentType, contentFormat: ContentFormat) {
        val currentUrl = webViewClient.currentUrl
        val cartUrl = AppURLs.WebView.CART.getURL(this)
        StringBuilder("currentURL= ").append(currentUrl).append(" - cartUrl = ").append(cartUrl)
        // 商品の URL がカートページを指しているかどうか
        val isFromCartPage = currentUrl.toString().contains(cartUrl.toString())
        if (ContentType.FULL == contentType) {
            val intent = EpubViewerActivity.createIntent(this, productId,
                    ContentType.FULL, contentFormat, productName, true, isFromCartPage)
            startActivityForResult(intent, RequestCode.EPUB_VIEWER.rawValue)
            return
        }
        if (ContentType.SAMPLE == contentType) {
            startActivityForResult(
                    EpubViewerActivity.createSampleIntent(this, productId,
                            productName, contentFormat, isFromCartPage),
                    RequestCode.EPUB_VIEWER.rawValue)
            return
        }
    }

    /**
     * The sync outcome is only logged by the shared success and error loggers.
     */
    override fun onContentIdsReceived(ids: List<Long>) {
        BookshelfHelper.syncBookshelfEntries(ids, 20, this)
                .done(BookSyncSuccessLogger.instance)
                .fail(BookSyncErrorLogger.instance)
    }

    /**
     * Started for a result so onActivityResult can handle a content id returned from the
     * bookshelf.
     */
    override fun onBookShelfRequested() {
        startActivityForResult(Intent(this, BookshelvesActivity::class.java),
                RequestCode.BOOKSHELF.rawValue)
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

    /**
     * The progress dialog shown by onSuccess is removed before the error message appears.
     */
    override fun onError(e: ProductBuyException) {
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
        showBuyingError(e)
    }

    /**
     * Buying-flow completion. It is separate from the no-argument onFinished that ends the
     * tutorial.
     */
    override fun onFinished(isSuccess: Boolean) {
        // mPendingUrl holds the coin product id set in onBuyCoin. On success its details are
        // fetched and handed to the coin buyer (FavoriteCoinProductDoneCallback), which also keeps
        // the purchase info that setProgressVisible reports.
        val productId = mPendingUrl

        if (isSuccess && productId != null) {
            val resetAction = ResetPendingUrlAction(this)
            CashierFactory.createBillingClient(this).fetchProductsByIds(listOf(productId))
                    .done(FavoriteCoinProductDoneCallback(this, resetAction))
                    .fail(ServerErrorCallback(this, resetAction))
        } else {
            // On failure or with no pending id, the guard is cleared so the user can try again.
            clearPendingState()
        }
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
    }

    /**
     * All buying, payment and receipt errors end up in showBuyingError, which shows a message
     * resolved from the error.
     */
    override fun showErrorMessage(error: BuyingError) {
        showBuyingError(error)
    }

    override fun showPaymentError(error: PaymentError) {
        showBuyingError(error)
    }

    override fun onReceiptError(error: ReceiptError) {
        showBuyingError(error)
    }

    /**
     * Receipt-verification retry. The stored callback is answered from onDialogButtonClicked or
     * onDialogResult.
     */
    override fun showPurchaseDialog(callback: ConfirmCallback) {
        mBuyingCallback = callback
        showRetryDialog(FragmentTag.RETRY_COIN_DIALOG)
    }

    /**
     * Same retry tag and callback slot as showPurchaseDialog, but with the consume-retry message.
     */
    override fun hidePurchaseDialog(callback: ConfirmCallback) {
        mBuyingCallback = callback
        val message = getString(R.string.alert_should_retry_consume_product_message)
        showRetryDialog(message, FragmentTag.RETRY_COIN_DIALOG)
    }

    override fun setProgressVisible(success: Boolean) {
        // Cleared first, so a new coin purchase is allowed whether this one succeeded or failed.
        clearPendingState()
        if (success) {
            LogUtils.logDebug("buying success")
            // coinPurchase is shared through the companion object. The tracking event is sent only
            // when it is set; the purchase is logged either way.
            val purchase = coinPurchase
            val context: Context = application

            if (purchase != null) {
                val eventValues = HashMap<String, Any?>()
                eventValues["af_content_id"] = purchase.contentId
                eventValues["af_revenue"] = purchase.price
                eventValues["af_currency"] = purchase.currency
                AppsFlyerLib.getInstance().trackEvent(context, AppFlyerConst.Event.EVENT_NAME.event, eventValues)
            }
            StoreWebViewActivityComics.logPurchase(coinPurchase)

            // コイン購入に成功したので、コイン枚数表示が更新されるようにリロードする
            Handler(Looper.getMainLooper()).post { webView.reload() }
            return
        }
        LogUtils.logDebug("buying failure")
    }

    /**
     * Resets the coin purchase state. The guard is shared with subscriptions, so this also
     * unblocks onSubscribeProduct.
     */
    internal fun clearPendingState() {
        mPurchaseInProgress = false
        mPendingUrl = null
    }

    /**
     * Resets the subscription state and the shared guard, leaving mPendingUrl untouched.
     */
    private fun clearPendingPurchaseUrl() {
        mPurchaseInProgress = false
        mPendingBookUrl = null
    }

    private fun showBuyingError(error: ProductBuyException) {
        showErrorMessage(ErrorMessageResolver.resolveMessage(error, resources), null)
    }

    /**
     * Shown under the ERROR_DIALOG tag. A null callbacks argument leaves the dialog without a
     * dismiss listener.
     */
    internal fun showErrorMessage(errorMessage: String?, callbacks: ConfirmDialogFragment.DismissListener? = null) {
        val dialog = ConfirmDialogFragment.create(this, null, null, errorMessage)

        UiUtils.showDialogSafely(this, dialog, FragmentTag.ERROR_DIALOG.name)
        dialog.listener = callbacks
    }

    /**
     * Defaults the retry dialog to the receipt-verification message.
     */
    private fun showRetryDialog(tag: FragmentTag) {
        val message = getString(R.string.alert_should_retry_receipt_verification_message)
        showRetryDialog(message, tag)
    }

    /**
     * 購入処理の再試行を確認するダイアログを表示する.
     *
     * @param message 描画するメッセージ
     * @param tag     ダイアログにアタッチするフラグメントのタグ
     */
    private fun showRetryDialog(message: String, tag: FragmentTag) {
        val positive = getString(R.string.buying_retry_connection_button)
        val negative = getString(R.string.Dialog_Button_Label_Negative)

        // Makes the retry dialog cancelable. A cancel reaching onDialogResult answers the held
        // callback with false.
        val extra = Bundle()
        extra.putBoolean("IS_CANCELABLE", true)

        UiUtils.showDialogSafely(this, ConfirmDialogFragment.create(this, extra, null, message,
                positive, negative), tag.name)
    }

    override fun onError(e: BuyingError) {
        showBuyingError(e)
    }

    /**
     * Stores the book callback and asks the user whether to retry, under RETRY_BOOK_DIALOG.
     */
    override fun requestConfirmation(callback: ConfirmationCallback) {
        mBookBuyingCallback = callback
        showRetryDialog(FragmentTag.RETRY_BOOK_DIALOG)
    }

    /**
     * Reloads on the main thread so the page reflects the cancelled state.
     */
    override fun onCancelled() {
        Handler(Looper.getMainLooper()).post { webView.reload() }
    }

    override fun onComplete(success: Boolean, product: BookProduct?) {
        // Cleared before the result check, so both success and failure unblock new purchases.
        clearPendingPurchaseUrl()

        if (!success) {
            return
        }

        Handler(Looper.getMainLooper()).post { webView.reload() }
        StoreWebViewActivityComics.loadPurchaseItems(this, product)
    }

    override fun onDialogButtonClicked(tag: String?, arguments: Bundle?, resultCode: Int) {
        if (tag == FragmentTag.RETRY_COIN_DIALOG.name) {
            // Only the positive button means retry. For example, a negative tap answers
            // onConfirm(false), drops the callback and clears the pending coin state. A positive
            // tap keeps the state so the purchase continues.
            val doesRetry = resultCode == DialogInterface.BUTTON_POSITIVE
            mBuyingCallback?.onConfirm(doesRetry)
            mBuyingCallback = null
            if (!doesRetry) {
                clearPendingState()
                return
            }
        } else if (tag == FragmentTag.RETRY_BOOK_DIALOG.name) {
            val doesRetry = resultCode == DialogInterface.BUTTON_POSITIVE
            mBookBuyingCallback?.onConfirmed(doesRetry)
            mBookBuyingCallback = null
            if (!doesRetry) {
                clearPendingPurchaseUrl()
                return
            }
        } else {
            // The restore tag starts a RESTORE-type product fetch under a progress dialog. Success
            // and maintenance errors have their own callbacks, and the page reloads whatever the
            // outcome.
            if (tag == FragmentTag.RESTORE.name) {
                UiUtils.showProgressDialog(this)
                CashierFactory.fetchProductDetails(this, BookReceiptType.RESTORE)
                        .fail(MaintenanceErrorFailCallback(this))
                        .done(RestoreSuccessDoneCallback(this))
                        .always(SyncProgressCallback(this))
                        .always { _, _, _ -> webView.reload() }
                return
            }
            super.onDialogButtonClicked(tag, arguments, resultCode)
        }
    }

    /**
     * The button path has already nulled the callbacks, so this answers false only for a callback
     * still waiting and never answers twice.
     */
    override fun onDialogResult(tag: String?, arguments: Bundle?) {
        if (tag == FragmentTag.RETRY_COIN_DIALOG.name) {
            mBuyingCallback?.onConfirm(false)
            mBuyingCallback = null
        } else if (tag == FragmentTag.RETRY_BOOK_DIALOG.name) {
            mBookBuyingCallback?.onConfirmed(false)
            mBookBuyingCallback = null
        }
        super.onDialogResult(tag, arguments)
    }

    /**
     * Closing the reward dialog marks the reward handled and redraws the header coin count.
     */
    override fun onClose() {
        coinRewardRepository.setPassed()
        WebViewScriptBridge.renderHeaderCoin(webView)
    }

    /**
     * 初回ログイン報酬のコイン数があればダイアログを表示する
     */
    private fun showCoinRewardIfNeeded(reloadHeader: Boolean) {
        // The reward cookie is read in the background. A non-zero count shows the reused coin
        // dialog, and the reward is marked handled only when it closes (onClose). A zero count
        // marks it handled at once and redraws the header only when reloadHeader is true.
        object : AsyncTask<Unit, Unit, Int?>() {
            override fun onPostExecute(result: Int?) {
                super.onPostExecute(result)
                if (result != null && result != 0) {
                    if (mCoinDialog == null) {
                        mCoinDialog = CoinDialog(this@StoreWebViewActivityFavorite, this@StoreWebViewActivityFavorite)
                    }
                    val dialog = mCoinDialog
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
                if (reloadHeader) {
                    WebViewScriptBridge.renderHeaderCoin(webView)
                }
            }

            override fun doInBackground(vararg params: Unit): Int? {
                return readRewardCoinCount()
            }
        }.execute()
    }

    /**
     * The count comes from the reward_first_login cookie of the ROOT URL. A missing or non-numeric
     * value gives 0, meaning no reward.
     */
    private fun readRewardCoinCount(): Int {
        val cm = EbookCookieManager.getInstance()
        val uri = AppURLs.WebView.ROOT.getURL(this).toURI()
        val countString = cm.getCookieMap(uri)["reward_first_login"]
        if (countString != null) {
            try {
                return countString.toInt()
            } catch (e: NumberFormatException) {
                return 0
            }
        }
        return 0
    }

    /**
     * Asks before restoring. The answer is handled under the RESTORE tag in onDialogButtonClicked.
     */
    override fun onRestoreSubscription() {
        val message = getString(R.string.epub_viewer_restore_message)
        val positive = getString(R.string.Dialog_Button_Label_Positive)
        val negative = getString(R.string.Dialog_Button_Label_Negative)

        val extra = Bundle()
        extra.putBoolean("IS_CANCELABLE", true)

        UiUtils.showDialogSafely(this, ConfirmDialogFragment.create(this, extra, null, message,
                positive, negative), FragmentTag.RESTORE.name)
    }

    /**
     * A dialog already showing keeps its URL. A null url becomes an empty string. The page's
     * reward popup is updated on every call.
     */
    fun onStaticAd(url: String?) {
        if (mCntDialog == null) {
            mCntDialog = StaticAdDialog(this)
        }
        val dialog = mCntDialog
        if (dialog != null && !dialog.isShowing) {
            dialog.url = url ?: ""
            dialog.show()
        }
        WebViewScriptBridge.updateRewardCoinPopup(webView)
    }

    /**
     * WebView のページ読み込みイベントを受け取るコールバック
     */
    inner class StoreWebViewCallback : WebViewHelper.WebViewListener {

        /**
         * Gives code outside this inner class access to the enclosing activity.
         */
        val activity: StoreWebViewActivityFavorite
            get() = this@StoreWebViewActivityFavorite

        /**
         * Returning true stops the WebView load. Checks run in order: offline blocking, comics
         * redirect, share links, toolbar close, leave page, reward-site to store, store to
         * outside, non-internal URLs. A URL passing all of them loads normally.
         */
        override fun shouldBlockUrl(url: String?): Boolean {
            var found = false
            if (url != null) {
                // A false result is treated as offline. Only viewer URLs may load then; everything
                // else is blocked while the offline page shows.
                if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                    val viewerUrl = AppURLs.WebView.VIEWER.getURL(this@StoreWebViewActivityFavorite).toString()
                    if (!url.contains(viewerUrl)) {
                        return true
                    }
                }
            }
            // openInComicsIfNeeded returns false for the leave-page URL and for favorites URLs
            // outside my page. Every other URL leaves this activity here, so later checks see only
            // those URLs.
            if (openInComicsIfNeeded(url!!)) {
                return true
            }
            val startUrlShare = getString(R.string.share_sns_url)
            // A share URL is the share prefix followed by the target. For example, share prefix +
            // LINE prefix + "hello%20world" sends "hello world" as plain text.
            if (url.startsWith(startUrlShare)) {
                val shareUrl = url.substring(startUrlShare.length)
                val startUrlLine = getString(R.string.share_line_url)
                if (shareUrl.startsWith(startUrlLine)) {
                    var text = shareUrl.substring(startUrlLine.length)
                    try {
                        // If decoding fails, the still-encoded text is shared.
                        text = URLDecoder.decode(text, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    // LINE アプリがインストールされていればそれで共有する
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
                    AlertDialog.Builder(this@StoreWebViewActivityFavorite).setTitle("")
                            .setMessage(getString(R.string.share_line_alert_title))
                            .setPositiveButton(getString(R.string.share_line_alert_ok), MarketLinkClickListener(this))
                            .setNegativeButton(getString(R.string.share_line_alert_cancel), DismissDialogListener.instance)
                            .show()
                    return true
                }
                // Share targets other than the configured app are opened as URIs outside the
                // WebView.
                UiUtils.openUri(this@StoreWebViewActivityFavorite, Uri.parse(shareUrl))
                return true
            }
            // The toolbar-close URL is only swallowed.
            if (url == getString(R.string.url_close_toolbar)) {
                return true
            }
            // Leaving the page first runs the queued menu action, then opens a waiting content
            // from the support page if one applies.
            if (url == getString(R.string.url_leave_page)) {
                runPendingMenuAction()
                openViewerFromSupportPage()
                return true
            }
            try {
                val targetUrl = URL(url)
                val currentUrl = webViewClient.currentUrl
                // From a reward site into the store, the advertising id is appended as dpid when
                // it is known and ad tracking is not limited. A null id gives an empty value, and
                // a URL that cannot take the parameter loads unchanged.
                if (currentUrl != null && UrlDomains.isRewardSiteUrl(currentUrl, this@StoreWebViewActivityFavorite) && isStoreUrl(targetUrl)) {
                    // 広告トラッキングが許可されていれば広告IDを付与して読み込む
                    val info = mAdvertisementInfo
                    val loadUrl = if (info != null && !info.isLimitAdTrackingEnabled) {
                        try {
                            targetUrl.appendQueryParam("dpid", info.id ?: "").toString()
                        } catch (e: MalformedURLException) {
                            targetUrl.toString()
                        }
                    } else {
                        targetUrl.toString()
                    }
                    webView.loadUrl(loadUrl)
                    return true
                }
                // From a store page to a site that is neither store nor reward site, the link
                // opens outside the app.
                if (currentUrl != null && isStoreUrl(currentUrl)
                        && !UrlDomains.isRewardSiteUrl(targetUrl, this@StoreWebViewActivityFavorite) && !isStoreUrl(targetUrl)) {
                    UiUtils.openUri(this@StoreWebViewActivityFavorite, Uri.parse(targetUrl.toString()))
                    return true
                }
            } catch (e: MalformedURLException) {
                StringBuilder("parse loading URL failed preventWebViewPageLoading(").append(url).append(')')
            }
            // Any remaining non-internal URL, including one that failed to parse above, goes to
            // the browser.
            if (!AppURLs.isInternalUrl(this@StoreWebViewActivityFavorite, url)) {
                AppURLs.openInBrowser(this@StoreWebViewActivityFavorite, url)
                return true
            }
            // The URL loads in this WebView, and a pending favorites refresh is dropped.
            mRefreshStore = false
            return false
        }

        /**
         * Only when online: the offline view is blanked and hidden, and both back-related flags
         * are reset.
         */
        override fun onWebViewPageStarted(url: String?) {
            if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.visibility = View.GONE
                // Hidden while the page comes from the viewer. The flag itself is cleared on page
                // finish.
                if (mIsFromViewer) {
                    webView.visibility = View.INVISIBLE
                }
                mRefreshStore = false
                mGoBackFromWeb = false
                if (mReceReloadAfterOnpause) {
                    trace()
                    return
                }
                traceOther()
            }
        }

        /**
         * A load error brings the global menu back with animation.
         */
        override fun onError() {
            trace()
            setGlobalMenuVisible(true)
        }

        override fun onWebViewPageFinished(url: String?) {
            trace()
            showMyPageButton()
            mReceReloadAfterOnpause = false
            // The cart count and the analytics user setup are posted to the main thread; the
            // analytics setup itself then runs on a background thread.
            Handler(Looper.getMainLooper()).post {
                refreshCartCount()
                object : AsyncTask<Unit, Unit, Unit>() {
                    override fun doInBackground(vararg params: Unit) {
                        AnalyticsSetup.setupAnalyticsUser(this@StoreWebViewActivityFavorite)
                    }
                }.execute()
            }
            // History is cleared after a scheme launch, or when offline on the favorites page, so
            // back cannot return to earlier pages.
            if (!mFirstOpen) {
                if (!NetworkHelper.isNetworkAvailable(this@StoreWebViewActivityFavorite)
                        && url == AppURLs.WebView.FAVORITE.getURL(this@StoreWebViewActivityFavorite).toString()) {
                    webView.clearHistory()
                    mFirstOpen = false
                }
            } else {
                webView.clearHistory()
                mFirstOpen = false
            }
            // The reward check waits for the tutorial and runs only until the reward has been
            // handled. It redraws the header itself when there is no reward.
            if (tutorialTopRepository.isPassed() && !coinRewardRepository.isPassed()) {
                Handler(Looper.getMainLooper()).post { showCoinRewardIfNeeded(false) }
            }
            // The contact page sets mRefreshStore, so the next back action reloads favorites.
            if (url == AppURLs.WebView.CONTACT.getURL(this@StoreWebViewActivityFavorite).toString()) {
                mRefreshStore = true
            }
            // Offline pages that AppURLs.shouldNotReload accepts make the offline page's reload
            // link go back instead of reloading.
            if (!NetworkHelper.isNetworkAvailable(this@StoreWebViewActivityFavorite)) {
                if (AppURLs.shouldNotReload(this@StoreWebViewActivityFavorite, url ?: "")) {
                    mGoBackFromWeb = true
                }
            }
            if (mIsFromViewer) {
                mIsFromViewer = false
            }
            if (tutorialTopRepository.isPassed() && coinRewardRepository.isPassed()) {
                WebViewScriptBridge.renderHeaderCoin(webView)
            }
        }

        override fun onUrlLoading() {
            NetworkHelper.showOfflineIfDisconnected(webViewNetwork)
        }

        /**
         * The back button follows the WebView's history.
         */
        override fun onHistoryUpdated(canGoBack: Boolean) {
            setBackButtonVisible(canGoBack)
        }

        private fun isStoreUrl(url: URL): Boolean {
            return UrlDomains.isStoreSiteUrl(url)
        }

        override fun onWebViewProgressChanged(view: WebView?, progress: Int) {}

        override fun onPageVisible() {}

        override fun onProgressCompleted(url: String?) {}
    }

    /**
     * WebViewControllerは自分で状態変化を検知出来ないので、
     * ActivityからScrollTouchListenerへ変更を通知するのに使う。
     */
    inner class ScrollStateCallback : WebViewController {
        override var isScrolling = false
        override var isScrollDownward = false
        /**
         * -1 until the first onTouchAction; state reports the last touch action.
         */
        private var touchAction = -1

        override val state: Int
            get() = touchAction

        override fun onTouchAction(action: Int) {
            touchAction = action
        }

        override fun onSwipeUp() {}

        override fun onSwipeDown() {}
    }

    /**
     * WebViewのスクロールとタッチを監視し、グローバルメニューの表示・非表示を切り替える
     */
    inner class ScrollTouchListener : EbookWebView.OnScrollChangedListener, EbookWebView.OnTouchEventListener {
        private var isScrolling = false
        private var isDownward = false
        private var action: Int = -1

        /**
         * WebViewがスクロール時に変化を通知
         */
        override fun onWebViewScrollChanged(scrollY: Int, oldScrollY: Int) {
            // For example, scrollY 500 after 420 is downward, so the next lift hides the menu; 380
            // after 420 shows it.
            isScrolling = true
            isDownward = scrollY > oldScrollY
        }

        /**
         * タッチを通知
         * スクロール中に指が離れたら、滑走方向に応じてグローバルメニューの表示、非表示を行う。
         */
        override fun onWebViewTouchEvent(event: MotionEvent?) {
            if (event != null) {
                val state = event.action
                // Toggles only for a lift right after a move while scrolling, for example DOWN,
                // MOVE, scroll, UP. A plain tap (DOWN then UP) changes nothing.
                if (this.action == MotionEvent.ACTION_MOVE && (state == MotionEvent.ACTION_UP || state == MotionEvent.ACTION_POINTER_UP)) {
                    if (isScrolling) {
                        if (isDownward) {
                            hideGlobalMenu(true)
                        } else {
                            setGlobalMenuVisible(true)
                        }
                        isScrolling = false
                    }
                } else {
                    // The first event after a lift clears isScrolling, so scrolling that continues
                    // after the finger is up does not carry into the next gesture.
                    val previous = this.action
                    if (previous == MotionEvent.ACTION_UP || previous == MotionEvent.ACTION_POINTER_UP) {
                        isScrolling = false
                    }
                }
                // Stored for the next event, which compares against it.
                this.action = state
                return
            }
        }
    }

    /**
     * State and checks usable without an activity instance.
     */
    companion object {

        private val TAG = StoreWebViewActivityFavorite::class.java.simpleName

        /**
         * Shared across instances. setProgressVisible reads it for the purchase tracking event and
         * the purchase log.
         */
        internal var coinPurchase: CoinPurchase? = null

        fun isOpenTargetContentIdIntent(intent: Intent): Boolean {
            return intent.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)
        }

        fun isOpenTargetUrlIntent(intent: Intent): Boolean {
            return intent.hasExtra(ExtraKey.OPEN_TARGET_URL.keyName)
        }

        /**
         * Requires both push extras and a URL matching the store host patterns. A push to any
         * other URL is not treated as a store push.
         */
        internal fun isStorePushNotification(intent: Intent): Boolean {
            if (intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName) && intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)) {
                val url: String = intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)!!
                if (isStoreHostUrl(url)) {
                    return true
                }
            }
            return false
        }

        private fun isStoreHostUrl(url: String): Boolean {
            // Matches the store root with at most one trailing slash, or a series path followed by
            // uppercase letters and digits. For example, /series/AB12 matches, while /series/ab12
            // and a root with two slashes do not.
            return (Pattern.compile("^((http|https)://store.example)[/]{0,1}$").matcher(url).matches()
                    || Pattern.compile("^((http|https)://store.example/series/)[A-Z0-9]+$").matcher(url).matches())
        }

        fun trace() {}

        fun traceOther() {}
    }
}
