package com.talbeza.android.publus.store.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.ebook.content.createDownloader
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.FormatFilter
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.epub.AutoLoginUrlBuilder
import com.talbeza.android.publus.epub.advertisement.VideoRewardAd
import com.talbeza.android.publus.epub.api.ApiFactory
import com.talbeza.android.publus.epub.api.CoinResponse
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import java.net.URL
import java.util.regex.Pattern
import org.jdeferred.DoneCallback
import org.jdeferred.Promise

class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener, BuyingView, BuyingCallback2, WebViewListener, AllContentsBookshelfFragment.ItemActionListener, BookshelfSeriesListFragment.OnSeriesSelectedListener, BaseDialogFragment.DialogListener, TermsOfServiceDialog.OnConfirmListener, CoinDialog.CloseListener, SplashScreenFragment.DismissListener, ComicsListener {
    /**
     * keyName is the string actually stored in the Intent, and several differ from the constant
     * name ("push_id", "url", "blank"). Renaming a keyName breaks the senders that use the old
     * key.
     */
    enum class ExtraKey(val keyName: String) {
        PUSH_NOTIFICATION_ID("push_id"),
        OPEN_TARGET_CONTENT_ID("OPEN_TARGET_CONTENT_ID"),
        OPEN_TARGET_URL("OPEN_TARGET_URL"),
        OPEN_TARGET_SERIES_ID("OPEN_TARGET_SERIES_ID"),
        OPEN_BLANK_PAGE_FROM_VIEWER(
            "blank"
        ),
        PUSH_NOTIFICATION_URL("url"),
        TAB_CLICK("TAB_CLICK"),
        BACK_STACK("BACK_STACK"),
        YELL_FROM_END_PAGE_VIEWER(
            "YELL_FROM_END_PAGE_VIEWER"
        ),
        REPRO("REPRO")
    }
    private lateinit var rootView:LinearLayout
    private var backButton:ImageButton? = null
    private var bookshelfButton:ImageButton? = null
    private var menuButton:ImageButton? = null
    lateinit var headerLayout:View
    private lateinit var levelText: TextView
    var topButton:ImageButton? = null
    var favoriteButton:ImageButton? = null
    var searchButton:ImageButton? = null
    var shopButton:ImageButton? = null
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment
    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment
    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment
    private lateinit var storeWebViewFavoriteFragment: FavoriteWebViewFragment
    private lateinit var bookshelvesFragment: BookshelvesFragment
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment
    lateinit var actionBarMode: ActionBarMode
    private var openBlankPageFromViewer = false
    private var onNewIntentFromClickTag:Boolean = false
    private var onNewIntentFromClickShelf:Boolean = false
    /**
     * Only this class can set the flag, and it is cleared once a content load settles.
     */
    var isBackBlocked = false
        private set

    // 背景リスナー
    private var foregroundListener:ForegroundBackgroundListener? = null

    // レベル
    private var currentLevel: Int? = 0

    private val comicsHost:String
    private val notificationSettingUrl: String
    private val playRewardVideoUrl: String
    private val queryParamName: String
    private var lastSeriesId:Long = 0
    private var currentTab: Int = 0

    // 広告を設定するメソッド
    fun setAdvertisement(title: String?, category: String?, action: String?, selectedIndex: Int) {
        VideoRewardAd.getInstance(this).apply {
            this.title = title
            this.selectedIndex = selectedIndex
            this.category = category
            this.action = action
        }
    }

    // それぞれのfragmentのフラグを設定
    private fun setFragmentActive(isActive:Boolean){
        // Tab ids are 10 store top, 11 series, 12 comics, 13 favorite, 19 monthly plan and 1
        // bookshelf. Any other id changes nothing.
        when(currentTab){
            10 -> {
                // 総合ストア
                storeWebViewTopFragment.run {
                    if (isActive) showWebView() else hideViewLoadingDelayed()
                }
            }
            11 -> {
                // シリーズ
                storeWebViewSeriesFragment.run{
                    if (isActive) showWebView() else hideLoadingDelayed()
                }
            }
            12 -> {
                storeWebViewComicsFragment.run {
                    if (isActive) showWebView() else showWebViewDelayed()
                }
            }
            13 -> {
                // お気に入り
                storeWebViewFavoriteFragment.run{
                    if (isActive) showWebView() else showWebViewDelayed()
                }
            }
            19 -> {
                // 月額プラン
                storeWebViewMonthlyPlanFragment.run {
                    if (isActive) showWebView() else hideViewLoadingDelayed()
                }
            }
            1 -> {// 本棚
                // The bookshelf tab is touched only outside SERIES mode, while its favorite tab is
                // selected and its store fragment exists.
                if (actionBarMode != ActionBarMode.SERIES) {
                    if (bookshelvesFragment.selectedTab == bookshelvesFragment.favoriteTab) {
                        bookshelvesFragment.storeFragment?.run {
                            if (isActive) showWebView() else showWebViewDelayed()
                        }
                    }
                }
            }
        }
    }

    private fun cancelAdvertisement() {
        VideoRewardAd.getInstance(this).showAd()
    }

    private fun clearAdvertisementFlag() {
        VideoRewardAd.getInstance(this).requested = false
    }

    // コンテンツを読み込む処理
    private fun loadContent(contentId: Long) {
        // The active fragment shows its WebView before the download starts. The loading state is
        // cleared later, in always.
        setFragmentActive(true)
        val videoRewardAd = VideoRewardAd.getInstance(this)
        val contentDownloader = createDownloader(this)
        FormatFilter.fetchEpubContent(
            contentDownloader,
            contentId,
            ContentType.FULL
        )
            .done {
                // selectedIndex picks the format: 1 gives FIXED_LAYOUT, 0 gives REFLOWABLE, and
                // any other value gives OMF. The title must already be set through
                // setAdvertisement, because a null title throws here.
                onContentOpened(contentId, videoRewardAd.title!!, ContentType.FULL, if (videoRewardAd.selectedIndex == 1) ContentFormat.FIXED_LAYOUT else {
                    if (videoRewardAd.selectedIndex == 0) ContentFormat.REFLOWABLE else ContentFormat.OMF
                })
                videoRewardAd.showNotification()
            }
            .fail {
                showRetryOpenContentDialog()
            }.always {state, _, _ ->
                if (state != Promise.State.PENDING) {
                    // 読み込みが終わったらローディング表示を消す
                    updateLoading(false)
                    isBackBlocked = false
                }
            }
    }

    // 少し遅らせてコンテンツを読み込む
    private fun onFirstResume() {
        // The content id is read when the delayed task runs, 500 ms later, not when it is posted.
        rootView.postDelayed(
            {
                val videoRewardAd = this@StoreWebViewActivityComics.let { VideoRewardAd.getInstance(it) }
                loadContent(videoRewardAd.contentId)
            },
            500
        )
    }

    fun isAdvertisementUrl(url:String):Boolean{
        return VideoRewardAd.getInstance(this).handleUrl(url)
    }

    @SuppressLint("StringFormatInvalid")
    fun updateLevel() {
        ApiFactory.createCoinRepository().levelInfo
            .done(object : DoneCallback<CoinResponse> {
                override fun onDone(coinResponse: CoinResponse?) {
                    // The level from the coin response is passed as a format argument to the
                    // R.string.level resource.
                    var levelString = getString(R.string.level, coinResponse!!.data.level)
                    levelText.text = levelString
                }
            })
    }

    // IntentからURLを生成して表示
    private fun handleStoreIntent(intent: Intent) {
        var runSeriesId = buildSeriesUrl(intent) // IntentからURLを取得
        // 表示しているwebviewなら既にログインしたことを通知
        if (runSeriesId != null) {
            // When a store-scheme URL was built but the current tab already has content, the store
            // top URL opens in tab 12 instead, and the intent's URL is dropped.
            if (hasCurrentFragmentContent()) {
                showErrorDialog(getString(R.string.error_alert_message_already_logged_in), null)
                showTabWithUrl(12, getStoreUrl().toString())

                return
            }
        }

        // Without a usable intent URL, the store top URL is opened in tab 12.
        if (runSeriesId == null) runSeriesId = getStoreUrl()
        LogUtils.debug("WebView will open $runSeriesId")
        showTabWithUrl(12, runSeriesId.toString())
    }

    // IntentからURLを生成
    private fun buildSeriesUrl(intent: Intent?): URL? {
        val uri = intent?.data
        // Only store-scheme URIs produce a URL. A null auto-login URL falls through to null.
        if (uri != null && isComicUri(uri)) {
            val url = this.let { AutoLoginUrlBuilder(it, uri).autoLoginUrl }
            if (url != null) return url
        }
        return null
    }

    // 総合ストアURL
    private fun getStoreUrl(): URL? {
        return this.let { AppURLs.WebView.STORE.getURL(it) }
    }

    // シリーズURL
    private fun getSeriesUrl(): URL? {
        return this.let { AppURLs.WebView.SERIES.getURL(it) }
    }

    // レンタルのURL
    private fun getRentalUrl(): URL? {
        return this.let { AppURLs.WebView.RENTAL.getURL(it) }
    }

    // ショップ
    private fun getShopUrl(): URL? {
        return this.let { AppURLs.WebView.SHOP.getURL(it) }
    }

    // 月額プラン
    private fun getMonthlyPlanUrl(): URL? {
        return this.let { AppURLs.WebView.MONTHLY_PLAN.getURL(it) }
    }

    private fun hasCurrentFragmentContent(): Boolean {
        return when (currentTab) {
            10 -> storeWebViewTopFragment.isClientReady()
            11 -> storeWebViewSeriesFragment.isPageLoading()
            13 -> storeWebViewFavoriteFragment.canReload()
            19 -> storeWebViewMonthlyPlanFragment.isPageLoading()
            else -> storeWebViewComicsFragment.hasRemoteFlag()
        }
    }

    // カスタムスキームのUriかを判定
    private fun isCustomScheme(uri: Uri): Boolean {
        return uri.scheme == getString(R.string.intent_scheme_custom)
    }

    private fun hasCustomSchemeData(intent: Intent): Boolean {
        intent.data?.let {
            return isCustomScheme(it)
        }
        return false
    }

    private fun isHostQueryLink(intent: Intent): Boolean {
        val queryValue = intent.data?.getQueryParameter(queryParamName)
        // This needs all three conditions: the custom scheme, a host equal to comicsHost, and a
        // non-empty value for queryParamName. A missing host never equals comicsHost.
        return hasCustomSchemeData(intent) && intent.data?.host.equals(comicsHost) && !queryValue.isNullOrEmpty()
    }

    private fun isPushIntent(intent: Intent): Boolean {
        // The whole data string must equal notificationSettingUrl exactly, so any extra path or
        // query fails the match.
        return hasCustomSchemeData(intent) && intent.dataString != null && intent.dataString.equals(notificationSettingUrl)
    }

    private fun isSeriesDataString(intent: Intent): Boolean {
        return hasCustomSchemeData(intent) && intent.dataString != null && intent.dataString.equals(playRewardVideoUrl)
    }

    // ストア用スキームのUriかを判定
    private fun isComicUri(uri: Uri): Boolean {
        return uri.scheme == getString(R.string.intent_data_scheme_for_store)
    }

    private fun hasStoreScheme(intent: Intent): Boolean {
        intent.data?.let {
            return isComicUri(it)
        }
        return false
    }

    // Uriがサービスのホストかを判定
    private fun isWebHostUri(uri: Uri): Boolean {
        // Only the exact host matches, so subdomains and other hosts are rejected. Either of the
        // two configured protocols is accepted.
        return (uri.scheme == getString(R.string.protocol) || uri.scheme == getString(R.string.protocol_http))
                    && uri.host == "comics.example"
    }

    private fun hasWebHostUri(intent: Intent): Boolean {
        intent.data?.let {
            return isWebHostUri(it)
        }
        return false
    }

    // URLがトップまたはシリーズページかを判定
    private fun isWebHostUrl(url:String):Boolean{
        var pattern = Pattern.compile("^((http|https)://comics.example)[/]{0,1}$")
        return if (pattern.matcher(url).matches()) {
            true
        } else {
            pattern = Pattern.compile("^((http|https)://comics.example/series/)[A-Z0-9]+$")
            if (pattern.matcher(url).matches()) true else false
        }
    }

    // Push通知のIntentかを判定
    private fun isPushNotificationIntent(intent: Intent): Boolean {
        // Both extras must be present, and the URL must still be a top or series page.
        if (intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName)
            && intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
        ) {
            val pushUrl = intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
            return isWebHostUrl(pushUrl)
        }
        return false
    }

    // Intentにタブのクリックデータがあるかを判定
    private fun hasTabClickExtra(intent: Intent): Boolean {
        return intent.hasExtra(ExtraKey.TAB_CLICK.keyName)
    }


    private fun reloadIfConnected() {
        // This only switches storage when external storage is unusable. It does not reload
        // anything.
        if (StorageUtils.isExternalStorageUnusable(this)) {
            // 外部ストレージが使えない場合は内部ストレージに切り替える
            switchToInternalStorage()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // キーが存在する場合、対応する値を取得する
        lastSeriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        openBlankPageFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)
        if (hasStoreScheme(intent)) { // 他のアプリ(URL)からIntentを生成された場合シリーズ一覧画面またはWebViewで該当のコンテンツを表示する
            onNewIntentFromClickShelf = true
            handleStoreIntent(intent)
        }

        //queryあり(リンクをタップして開いた場合)
        if (isHostQueryLink(intent)){
            handleIntent(intent)
        }

        // 通知設定を開くインテント
        if (isPushIntent(intent)) {
            openAppSettings()
        }

        if (isSeriesDataString(intent)) {
            loadAdlimeLaunches()
        }

        // An intent carrying a URL extra ends handling here, so its tab-click and YELL extras are
        // never read. The scheme, query and push checks above are independent, and one intent can
        // trigger several of them.
        if(hasUrlExtra(intent)){
            onNewIntentFromClickTag = true
            handleIntent(intent)
            return
        }else{
            //リンクから開いた場合
            if (hasWebHostUri(intent) || isPushNotificationIntent(intent)) { // 他のアプリ(URL)からIntentを生成された場合シリーズ一覧画面またはWebViewで該当のコンテンツを表示する
                // push通知から開いた場合
                val linkUrl = if(hasWebHostUri(intent)) intent.dataString else intent.getStringExtra(
                    ExtraKey.PUSH_NOTIFICATION_URL.keyName)
                // URLに対応するタブIDを取得
                val anchor= findTabIdByUrl(linkUrl)
                // A URL with no matching tab is still navigated, with -1 as the tab id.
                if(anchor!=null){
                    navigateTab(anchor, linkUrl)
                }else{
                    // 対応するタブなし
                    navigateTab(-1, linkUrl)
                }
            }

        }

        if (hasTabClickExtra(intent)) { // タブをクリックしたら実行
            // The key is known to exist, so the store top tab (10) is used only when its value is
            // not an Int.
            val tabId = intent.getIntExtra(ExtraKey.TAB_CLICK.keyName, 10)
            switchTab(tabId, null)
        }

        // YELL!作品マンガエンドのView
        val address = intent.extras?.getString(ExtraKey.YELL_FROM_END_PAGE_VIEWER.keyName, null)
        // A YELL address reloads within the current tab, and only when it points at the service
        // web host.
        if (address != null && isWebHostUri(Uri.parse(address))) {
            switchTab(currentTab, address)
            return
        }
    }

    // ルートビューとの高さの差が画面の1/3を超えているか
    private fun isDialogShowing(): Boolean {
        // The threshold is one third of the window root height. With a root of 1800 px and this
        // view at 1100 px, the difference is 700, which exceeds 600, so this returns true.
        val heightDiff: Double = rootView.rootView.height * 0.3333333333333333
        return rootView.rootView.height - rootView.height > heightDiff
    }
}
