package com.talbeza.android.publus.store.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManagerFix
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.ebook.cashier.BookReceiptType
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.RentalContentExpirationValidator
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.service.ReadingStatusSyncBroadcastReceiver
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.epub.api.ApiFactory
import com.talbeza.android.publus.startCoinBuyingFlow
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import java.util.regex.Pattern

class StoreWebViewActivityComics : GenericPublusApplicationActivity()
        , LifecycleObserver
        , BuyingListener
        , BuyingView
        , BuyingCallback2
        , WebViewListener
        , AllContentsBookshelfFragment.ItemActionListener
        , BookshelfSeriesListFragment.OnSeriesSelectedListener
        , BaseDialogFragment.DialogListener
        , TermsOfServiceDialog.OnConfirmListener
        , CoinDialog.CloseListener
        , SplashScreenFragment.DismissListener
        , TutorialDialogFragment.TutorialFinishedListener {

    private lateinit var rootView :LinearLayout
    private lateinit var toolbar : Toolbar
    private lateinit var searchButton : ImageButton
    private lateinit var myPageButton : ImageButton
    private lateinit var bookshelfButton : ImageButton
    private lateinit var bookshelfButtonToolbar : View
    private lateinit var levelText : TextView
    private var storeWebViewTopFragment : StoreWebViewFragment?= null
    private var bookshelvesFragment : BookshelvesFragment? = null
    private lateinit var rentalContentExpirationValidator: RentalContentExpirationValidator
    private var pendingRefresh : Boolean = false

    private lateinit var loadingView: RelativeLayout
    private lateinit var loadingProgress: ProgressBar

    private lateinit var networkStatusReceiver: NetworkingStatusSynBroadcastReseiver

    private lateinit var globalMenu :RelativeLayout
    private lateinit var backButton : ImageButton
    private lateinit var topButton : ImageButton
    private lateinit var seriesButton : ImageButton
    private lateinit var comicsButton : ImageButton
    private lateinit var shopButton : ImageButton

    private lateinit var viewPreventGlobal: View

    companion object {
        /**
         * Shared by every instance of the activity. It stays 500 until a plain launch overwrites
         * it with the splash_time_millisec resource.
         */
        private var delayMillis = 500L // スプラッシュ画面を表示する時間
    }

    private lateinit var activityHostPresenter: ActivityHostPresenter

    private var openBlankPageFromViewer:Boolean = false

    lateinit var bookshelvesSettingButton :ImageButton
    lateinit var bookshelvesSearchButton : ImageButton
    lateinit var bookshelvesEditButton : ImageButton
    lateinit var bookshelvesBackButton :  Button
    lateinit var bookshelves_back_stack_button :  ImageButton
    lateinit var bookshelvesLogo :  ImageView

    lateinit var bookshelvesTitleView :  TextView
    lateinit var bookshelvesToolbar : Toolbar

    private lateinit var foregroundListener : ForegroundBackgroundListener //アプリのフォアグランド/バックグランド遷移を検知するリスナー

    private var currentLevel: Int ?= 0
    private val databaseOpenedKey: String
    private val eulaVersionKey: String

    private var currentTab: Int = 0
    private val imageViewLazy: Lazy<ImageView>
    private val seriesDetailReceiver: BroadcastReceiver

    private var lastSeriesId: Long = 0

    lateinit var actionBarMode: ActionBarMode

    enum class ExtraKey(val keyName: String) {
        PUSH_NOTIFICATION_ID("push_id"),
        OPEN_TARGET_CONTENT_ID("OPEN_TARGET_CONTENT_ID"),
        OPEN_TARGET_URL("OPEN_TARGET_URL"),
        OPEN_TARGET_SERIES_ID("OPEN_TARGET_SERIES_ID"),
        OPEN_BLANK_PAGE_FROM_VIEWER("blank"),
        PUSH_NOTIFICATION_URL("url"),
        TAB_CLICK("TAB_CLICK"),
        BACK_STACK("BACK_STACK"),
        YELL_FROM_END_PAGE_VIEWER("YELL_FROM_END_PAGE_VIEWER"),
        REPRO("REPRO")
    }

    inner class ForegroundBackgroundListener(private val context: Context) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onEnterForeground() {
            // The observer is added to the process lifecycle. ON_START fires when the whole app
            // returns to the foreground, not when this activity starts. If the context is not this
            // activity, nothing happens.
            val storeWebViewActivityComics = context as? StoreWebViewActivityComics ?: return
            onForegroundResumed(storeWebViewActivityComics)
        }
        /**
         * Going to the background triggers no action.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onEnterBackground() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything below runs only on a fresh start. After recreation none of the views,
        // receivers or observers in this method are set up by this call.
        if (savedInstanceState != null) {
            return
        }
        this.setContentView(R.layout.activity_store_web_view_comics)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//ユーザが向きを変えても縦画面固定

        // ライセンスダイアログ表示
        if ("1" != PreferenceManagerFix.getDefaultSharedPreferences(this).getString(eulaVersionKey, "")) {
            // Shown whenever the stored EULA value is not "1", including the first launch, where
            // the default "" is read.
            val licenseDialog = TermsOfServiceDialog()
            val arguments = Bundle()
            arguments.putInt("alert_dialog_view", R.layout.dialog_license_agreement)
            licenseDialog.arguments = arguments
            licenseDialog.listener = this
            UiUtils.showDialogFragment(this, licenseDialog, "LICENSE_DIALOG")
        }
        // Product details are fetched only while no forced logout has been shown.
        if (!forceLogoutShown.get()) {
            CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
        }

        // 通常起動時はスプラッシュ画面を表示する
        if (!hasContentIdExtra(intent) && !hasUrlExtra(intent) && !hasStoreScheme(intent) && !hasDeepLinkUri(intent) && !isPushNotificationIntent(intent) && !hasTabClickExtra(intent) && !hasCustomSchemeData(intent)) {
            delayMillis = resources.getInteger(R.integer.splash_time_millisec).toLong() // スプラッシュ画面を表示する時間をセット
            val splashFragment = SplashScreenFragment.newInstance(delayMillis)
            splashFragment.listener = this
            UiUtils.showDialogFragment(this, splashFragment, "splash")
            // On this path a push id or REPRO extra is still logged as a push open. Otherwise it
            // is a normal launch. The push id may be null here.
            if (intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName) || intent.hasExtra(ExtraKey.REPRO.keyName)) {
                sendLaunchEvent("Push通知開封", intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName))
            } else {
                sendLaunchEvent("起動", intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName))
            }
        } else {
            // Link launches skip the splash and reload right away. The white background fills in
            // for it.
            reloadIfConnected()

            if (hasStoreScheme(intent) || hasCustomSchemeData(intent)) {
                sendLaunchEvent("カスタムURLスキーム")
            }
            if (hasDeepLinkUri(intent)) {
                sendLaunchEvent("ディープリンク", null, intent.dataString)
            }
            if (isPushNotificationIntent(intent)) {
                sendLaunchEvent("Push通知開封", intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName), intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName))
            }
            window.decorView.setBackgroundColor(Color.WHITE)
        }

        rootView = findViewById<LinearLayout>(R.id.root_view_comics)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this))
        levelText = findViewById<TextView>(R.id.level_text_view)
        toolbar = findViewById<Toolbar>(R.id.store_toolbar)
        // The store toolbar is the action bar only until setSupportActionBar is called again with
        // the bookshelves toolbar. The later call wins.
        setSupportActionBar(toolbar)
        searchButton = findViewById<ImageButton>(R.id.store_search_button)
        searchButton.setOnClickListener(CodeNineClickListener())
        myPageButton= findViewById<ImageButton>(R.id.store_my_page_button)
        myPageButton.setOnClickListener(CodeThreeClickListener())
        val userIcon = imageViewLazy.value
        userIcon.isEnabled = true
        backButton = findViewById<ImageButton>(R.id.store_back_button)
        backButton.visibility = View.GONE
        backButton.setOnClickListener(CodeFourteenClickListener())
        loadingView = findViewById<RelativeLayout>(R.id.view_loading_video)
        loadingProgress = findViewById<ProgressBar>(R.id.progress_video)
        loadingView.visibility = View.GONE
        loadingProgress.visibility = View.GONE
        globalMenu = findViewById<RelativeLayout>(R.id.store_global_menu)
        showGlobalMenu(false, true)
        topButton = findViewById<ImageButton>(R.id.store_gm_top_button)
        // The top tab starts out marked as selected.
        topButton.setImageResource(R.drawable.ic_top_selected)
        topButton.setOnClickListener(CodeTenClickListener())
        seriesButton = findViewById<ImageButton>(R.id.store_gm_series_button)
        seriesButton.setOnClickListener(CodeElevenClickListener())
        comicsButton = findViewById<ImageButton>(R.id.store_gm_comics_button)
        comicsButton.setOnClickListener(CodeTwelveClickListener())
        shopButton = findViewById<ImageButton>(R.id.store_gm_favorite_button)
        shopButton.setOnClickListener(CodeThirteenClickListener())
        bookshelfButton = findViewById<ImageButton>(R.id.store_gm_bookshelves_button)
        bookshelfButton.setOnClickListener(CodeNineteenClickListener())

        bookshelfButtonToolbar = findViewById<View>(R.id.store_book_button)
        bookshelfButtonToolbar.setOnClickListener(CodeOneClickListener())

        //ストアフラグメントの生成
        if (intent != null && hasStoreScheme(intent)) {
            openFromStoreScheme(intent)
        } else if ((intent == null || (!hasDeepLinkUri(intent) && !isPushNotificationIntent(intent))) && !isQueryLinkIntent(intent)) {
            if (hasUrlExtra(intent)) {
                openTab(12, intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName))
            } else if (hasTabClickExtra(intent)) {
                // A missing tab value falls back to 10, the store top.
                openTab(intent.getIntExtra(ExtraKey.TAB_CLICK.keyName, 10), null)
            } else {
                LogUtils.logDebug("WebView will open store top")
                openTab(10, storeUrl.toString())
            }
        } else {
            // The URL comes from the deep link data, a URL built from the query, or the push URL
            // extra, in that order.
            val pushNoticeURLString: String =
                    when {
                        hasDeepLinkUri(intent) -> intent.data.toString()
                        isQueryLinkIntent(intent) -> buildUrlFromIntent(intent)
                        else -> intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
                    }
            when {
                Pattern.compile("^((http|https)://store.example/series/)[A-Z0-9]+$").matcher(pushNoticeURLString)
                        .matches() -> {
                    // currentTab is updated only on these two link branches. Every other path
                    // leaves it at its previous value.
                    currentTab = 10
                    openTab(10, pushNoticeURLString)
                }
                isQueryLinkIntent(intent) -> {
                    currentTab = 10
                    openTab(10, pushNoticeURLString)
                }
                else -> openTab(10, storeUrl.toString())
            }
        }

        if (isPushIntent(intent)) {
            openAppSettings()
        }
        if (isSeriesDataString(intent)) {
            loadAdlimeLaunches()
        }

        startCoinBuyingFlow(this)

        activityHostPresenter = ActivityHostPresenter(this)

        networkStatusReceiver = NetworkingStatusSynBroadcastReseiver.create(this, NetworkStatusListener(this))


        // This action string is the same text as ExtraKey.OPEN_TARGET_SERIES_ID, so the broadcast
        // and the extra key must stay in step.
        val intentFilter = IntentFilter()
        intentFilter.addAction("OPEN_TARGET_SERIES_ID")
        intentFilter.addAction(ReadingStatusSyncBroadcastReceiver.actionUpdateProductInfo)
        LocalBroadcastManager.getInstance(this).registerReceiver(seriesDetailReceiver, intentFilter)
        val listener = NoOpStoreCallback()
        // DB初期化
        val isRealmFilesReady = RealmFiles.isReady(this)
        val isApiRealmAvailable = ApiFactory.isRealmAvailable(this)
        // If either store is unusable, the files are re-initialised and the API realm cleared
        // before the user is told that opening the database failed.
        if (!isRealmFilesReady || !isApiRealmAvailable) {
            RealmFiles.initialize(this)
            ApiFactory.clearRealm(this)
            showErrorDialog(getString(R.string.dialog_msg_open_database_error), listener)
        } else {
            val pref = PreferenceManagerFix.getDefaultSharedPreferences(this)
            // 一度も通知していないなら、初期化済み、と通知する
            if (!pref.getBoolean(databaseOpenedKey, false)) {
                showErrorDialog(getString(R.string.dialog_msg_open_database_success), listener)
                pref.edit().putBoolean(databaseOpenedKey, true).apply()
            }
        }

        rentalContentExpirationValidator = RentalContentExpirationValidator(this)

        bookshelvesToolbar = findViewById<Toolbar>(R.id.bookshelves_toolbar)
        // From here on the bookshelves toolbar is the support action bar.
        setSupportActionBar(bookshelvesToolbar)
        bookshelvesLogo = bookshelvesToolbar.findViewById<ImageView>(R.id.logo_image_view)
        bookshelvesLogo.setOnClickListener(NetworkCheckClickListener())
        bookshelvesTitleView = bookshelvesToolbar.findViewById<TextView>(R.id.title)
        bookshelvesTitleView.text = getString(R.string.title_bookshelf_contents_in_series)
        bookshelvesSettingButton = bookshelvesToolbar.findViewById<ImageButton>(R.id.bookshelves_setting_button)
        bookshelvesSettingButton.setOnClickListener(SettingsMenuClickListener())
        bookshelvesSearchButton = bookshelvesToolbar.findViewById<ImageButton>(R.id.bookshelves_search_button)
        bookshelvesSearchButton.setOnClickListener(SearchButtonListener())
        bookshelvesEditButton = bookshelvesToolbar.findViewById<ImageButton>(R.id.bookshelves_edit_button)
        bookshelvesEditButton.setOnClickListener(EditButtonListener())
        bookshelvesBackButton = bookshelvesToolbar.findViewById<Button>(R.id.bookshelves_back_button)
        bookshelvesBackButton.setOnClickListener(BackButtonListener())
        bookshelves_back_stack_button = bookshelvesToolbar.findViewById<ImageButton>(R.id.bookshelves_back_stack_button)
        bookshelves_back_stack_button.setOnClickListener(ReloadButtonListener())

        actionBarMode.applyToViews(this)

        updateViews()

        // The value is read from the OPEN_TARGET_CONTENT_ID extra. It is -1 when the extra is
        // absent.
        lastSeriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        openBlankPageFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)

        loadAdvertisement()

        viewPreventGlobal = findViewById<View>(R.id.view_prevent_click)
        // This view swallows touches so the global menu cannot be tapped through it.
        viewPreventGlobal.setOnTouchListener(TouchBlockListener())

        updateLevel()

        // アプリのフォアグランド/バックグランド遷移を検知するリスナーを登録する。
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundBackgroundListener(this).also{foregroundListener = it})

        ReaderAnalytics.setActivity(this)
    }
}
