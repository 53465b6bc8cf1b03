/*
 * Shows one fixed settings-related web page (announcements, guides, terms, licenses and the like)
 * in an in-app WebView with a title bar, an exit button and a back/forward/reload footer. The
 * caller names the page through intent extras; onCreate resolves them to a SettingScreen and a
 * start URL, and onStart loads that URL with extra query parameters. MainWebViewClient and the
 * progress WebChromeClient feed page events back into updateNavigation and showFooter, while
 * scroll gestures hide or show the footer. A second WebView handles the offline screen, and its
 * reload link reloads the main view. On finish, a result flag is set when the superclass reports
 * that a restart is required.
 */
package com.talbeza.android.publus.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.ebook.common.webview.EbookWebView
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.util.appendQuery
import com.talbeza.android.publus.common.webview.WebViewBinder
import com.talbeza.android.publus.common.webview.WebViewController
import com.talbeza.android.publus.common.webview.WebViewUtil
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.store.activity.StoreWebViewActivity
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import java.net.MalformedURLException
import java.net.URL

/**
 * 設定関連のwebviewを開くクラス
 */
class SettingWebViewActivity : GenericPublusApplicationActivity() {

    /** ロード中かどうか */
    private var pageLoading = false

    /**
     * Created in onCreate and unregistered in onDestroy; it stays null when onCreate returns
     * early.
     */
    private var networkingReceiver: NetworkingStatusSynBroadcastReseiver? = null

    companion object {
        /**
         * The constant names are used as the intent extra keys through their name property.
         */
        enum class ExtraKey {
            URL,
            FIXED_SCREEN
        }

        /**
         * Each screen pairs a string resource for the title bar with a string resource for the
         * analytics screen name.
         */
        enum class SettingScreen(val stringId: Int, val trackingScreenNameId: Int) {
            ANNOUNCEMENTS(R.string.pref_open_announcements, R.string.screen_name_announcements),
            BEGINNER_GUIDE(R.string.pref_open_beginner_guide, R.string.screen_name_beginner_guide),
            TERMS_OF_SERVICE(R.string.pref_open_terms_of_service, R.string.screen_name_terms_of_service),
            PRIVACY(R.string.pref_open_privacy, R.string.screen_name_privacy),
            SPECIFIED_COMMERCIAL_TRANSACTION_ACT(R.string.pref_open_specified_commercial_transactions_act, R.string.screen_name_specified_commercial_transactions_act),
            LEGAL_SETTLEMENT(R.string.pref_open_legal_settlement, R.string.screen_name_legal_settlement),
            LICENSES(R.string.pref_open_licenses, R.string.screen_name_licenses);

            companion object
        }

        private val TAG = SettingWebViewActivity::class.java.simpleName

        /**
         * クエリパラメータの追加
         */
        private fun appendQueries(url: String, additionalQueries: Map<String, String>): String {
            return try {
                URL(url).appendQuery(additionalQueries).toString()
            } catch (e: MalformedURLException) {
                url
            }
        }

        /**
         * ストアを開く
         */
        fun openStore(activity: SettingWebViewActivity, url: String) {
            val intent = Intent(activity, StoreWebViewActivity::class.java)
            intent.putExtra(StoreWebViewActivity.ExtraKey.OPEN_TARGET_URL.keyName, url)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    enum class ResultBundleKey {
        /** 保存場所フェールオーバーによる再起動フラグ */
        SAVE_LOCATION_FAILOVER
    }

    /**
     * Set in onCreate from the FIXED_SCREEN extra; the title and analytics name read it lazily, so
     * they must not be read before that.
     */
    lateinit var fixedScreen: SettingScreen

    override val readerAnalyticsScreenName: String by lazy { getString(fixedScreen.trackingScreenNameId) }

    /** 初期URL */
    lateinit var initialTargetUrl: String

    val footerView: View by lazy {
        findViewById<View>(R.id.web_view_footer)!!
    }

    /**
     * Builds the main WebView on first access; it reads mainWebViewClient and
     * progressWebChromeClient, which are initialised when the activity is constructed, so both are
     * set before onCreate touches webView.
     */
    private class EbookWebViewInitializer(private val activity: SettingWebViewActivity): () -> EbookWebView {

        override fun invoke(): EbookWebView {
            val webView = activity.findViewById(R.id.webview) as EbookWebView

            var webSettings = webView.settings
            webSettings.setJavaScriptEnabled(true)
            // Pages are fetched without the cache, so every load and reload goes to the network.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

            webView.webViewClient = activity.mainWebViewClient
            webView.webChromeClient = activity.progressWebChromeClient

            // userAgent
            webSettings = webView.settings
            // Appends the API client id to the default user agent, separated by a space.
            webSettings.userAgentString = webSettings.userAgentString + " " + ClientIdProvider.getApiClientId(activity)

            return webView
        }
    }

    /** メインのwebview */
    val webView: EbookWebView by lazy(EbookWebViewInitializer(this))

    val fixedScreenTitle: String by lazy { getString(fixedScreen.stringId) }

    val titleView: TextView by lazy {
        findViewById(R.id.title) as TextView
    }

    /**
     * The click listener is attached inside the lazy block, so it exists only once the button is
     * first read, which onCreate does on purpose.
     */
    private val exitButton: Button by lazy {
        val button = findViewById(R.id.exit_button) as Button
        button.setOnClickListener {
            finish()
        }
        button
    }

    /**
     * The footer buttons are first read in updateNavigation, which is also when their click
     * listeners get attached.
     */
    private val backButton: ImageButton by lazy {
        val button = findViewById(R.id.store_footer_back_button) as ImageButton
        button.setOnClickListener {
            if (webView.canGoBack()) {
                goBack()
            }
        }
        button
    }

    private val nextButton: ImageButton by lazy {
        val button = findViewById(R.id.store_footer_forward_button) as ImageButton
        button.setOnClickListener {
            if (webView.canGoForward()) {
                webView.goForward()
            }
        }
        button
    }

    private class ReloadButtonInitializer(private val activity: SettingWebViewActivity): () -> ImageButton {

        override fun invoke(): ImageButton {
            val button = activity.findViewById(R.id.store_footer_reload_button) as ImageButton
            button.setOnClickListener(activity.ReloadButtonClickListener())
            return button
        }
    }

    /**
     * Built by ReloadButtonInitializer, which attaches ReloadButtonClickListener on first access.
     */
    private val reloadButton: ImageButton by lazy(ReloadButtonInitializer(this))

    private inner class ReloadButtonClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            webView.reload()
        }

    }

    private val progressView: ProgressBar by lazy {
        findViewById(R.id.progress_bar) as ProgressBar
    }

    /** 再読み込み用のwebView */
    val webViewNetwork: WebView by lazy {

        val webViewNetwork = findViewById(R.id.web_network) as WebView
        val webSettings = webViewNetwork.settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        webViewNetwork.webViewClient = urlReloadWebViewClient

        // userAgent
        webSettings.userAgentString = webSettings.userAgentString + " " + ClientIdProvider.getApiClientId(this)

        webViewNetwork
    }

    /** クエリ名に付加する追加クエリ */
    private val additionalQueries = mapOf(
            // 書庫から開いたかどうか
            "frombookshelf" to "1"
    )

    private val mainWebViewClient = MainWebViewClient(this)

    /** 読み込み完了時にフッターを表示する WebChromeClient */
    private val progressWebChromeClient = object : WebChromeClient() {
        // WebChromeClient reports progress from 0 to 100, and only the final value counts as
        // loaded.
        private val completeProgress = 100

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == completeProgress) {
                // The main view is revealed only while pageLoading is false; showFooter runs
                // either way.
                if (!this@SettingWebViewActivity.pageLoading && view != null){
                    view.visibility = View.VISIBLE
                }
                showFooter()
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /** urlで再読み込みのハンドリングを追加したもの */
    private val urlReloadWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // 再読み込み判定:urlが再読み込み用urlで始まる場合
            val relodeUrl = getString(R.string.url_reload)
            // A link on the offline page that starts with the reload URL blanks and hides this
            // view and reloads the main page; returning true stops this view from navigating to
            // that link.
            if (url.startsWith(relodeUrl)) {
                this@SettingWebViewActivity.webViewNetwork.loadUrl("about:blank")
                this@SettingWebViewActivity.webViewNetwork.visibility = View.GONE
                this@SettingWebViewActivity.webView.reload()
                return true
            }
            // 再読み込み判定以外の場合は親クラスのメソッド
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * ページの読み込み状況に合わせてナビゲーションを更新する WebViewClient
     */
    private class MainWebViewClient(private val activity: SettingWebViewActivity) : WebViewClient() {

        /**
         * Page start enables the spinner and page finish hides it, and both refresh the back and
         * forward buttons.
         */
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            activity.updateNavigation(true, view)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            activity.updateNavigation(false, view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before any view is set up, so later lifecycle code must not rely on the layout
        // existing.
        if (this.isFinishing) {
            return
        }

        this.setContentView(R.layout.activity_setting_web_view)

        try {
            // A missing extra becomes "", and valueOf("") throws IllegalArgumentException, so the
            // activity finishes with no page loaded; an unknown name ends the same way.
            fixedScreen = SettingScreen.valueOf(this.intent.getStringExtra(ExtraKey.FIXED_SCREEN.name).orEmpty())
        } catch (e: IllegalArgumentException) {
            if (!this.isFinishing){
                this.finish()
            }
            return
        }

        // The URL extra must be present, or this line throws.
        this.initialTargetUrl = this.intent.getStringExtra(ExtraKey.URL.name)!!
        this.titleView.text = this.fixedScreenTitle

        this.exitButton.isEnabled = true

        val footerVisibilityListener = FooterVisibilityListener()
        // Connects scroll and swipe detection on the main view to the footer show and hide
        // animations.
        WebViewBinder.bindListeners(webView, footerVisibilityListener)

        // ネットワーク状態の監視
        this.networkingReceiver = NetworkingStatusSynBroadcastReseiver.create(this, object : NetworkingStatusSynBroadcastReseiver.ConnectionListener {
            override fun onConnectionChanged(isNetworkAvailable: Boolean) {
                // ネット接続しているときには再読み込みを行なう.
                if (isNetworkAvailable) {
                    // Reloads the current page whenever connectivity comes back.
                    this@SettingWebViewActivity.webView.reload()
                }
            }
        })

        ReaderAnalytics.setActivity(this)
    }

    override fun onStart() {
        super.onStart()
        // originalUrl is null only before anything has loaded, so the first start loads the page
        // and later restarts keep the current page and history.
        if (this.webView.originalUrl == null) {
            this.webView.loadUrl(buildInitialUrl())
        }
    }

    override fun onResume() {
        super.onResume()

        // オフライン画面表示時にURL再読み込み用.
        if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
            webViewNetwork.visibility = View.GONE
        }

        // Pairs with pauseTimers in onPause; WebView timers are shared by every WebView in the
        // process.
        webView.resumeTimers()

        ReaderAnalytics.send(ScreenLog.start(readerAnalyticsScreenName))
    }

    override fun onPause() {
        super.onPause()

        // 広告再生中でなければ WebView のタイマー処理を中断する
        if (! RewardedVideoAdManager.getInstance(this).showing) {
            this.webView.pauseTimers()
        }

        ReaderAnalytics.send(ScreenLog.stop(readerAnalyticsScreenName))
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view lookup is null when onCreate returned before setContentView, and in that case
        // the lazy webView is not created just to be destroyed.
        if (findViewById<View>(R.id.webview) != null) {
            WebViewUtil.destroyWebView(this, this.webView)
        }

        networkingReceiver?.unregister()
    }

    override fun onBackPressed() {
        // 戻るボタンタップをトラッキングする
        ReaderAnalytics.send(EventLog.Builder()
                .setScreenName(readerAnalyticsScreenName)
                .setCategory("ハードウェアボタン操作")
                .setAction("戻るボタン")
                .build())

        // Hardware back walks the page history first and leaves the activity only when there is no
        // earlier page.
        if (this.webView.canGoBack()) {
            this.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        // The result has to be set before super.finish so the caller receives
        // SAVE_LOCATION_FAILOVER as true; otherwise no result is set here.
        if (restartRequired) {
            val intent = Intent()
            intent.putExtra(ResultBundleKey.SAVE_LOCATION_FAILOVER.name, true)
            this.setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    /**
     * ステータスバーおよびフットバーを更新する
     * @param isLoading 訪問するURLがロード中か否か
     * @param view 訪問するURLを含むWebView
     */
    internal fun updateNavigation(isLoading: Boolean, view: WebView) {
        this.backButton.isEnabled = view.canGoBack()
        this.nextButton.isEnabled = view.canGoForward()
        // Reload is enabled on every page event, whether the page is loading or finished.
        this.reloadButton.isEnabled = true

        // INVISIBLE rather than GONE keeps the progress bar's layout space, so the title bar does
        // not shift on each load.
        this.progressView.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * webviewの履歴上にあるページへ戻る
     */
    fun goBack() {
        // Stops the current load first so that a page still loading does not finish after going
        // back.
        this.webView.stopLoading()
        this.webView.goBack()
    }

    /**
     * フッターを隠すアニメーションをする
     */
    internal fun hideFooter() {
        // Returns early when the footer is already hidden, so repeated downward swipes do not
        // replay the animation.
        if (this.footerView.visibility == View.GONE) {
            return
        }

        var animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out)
        this.footerView.animation = animation

        this.footerView.visibility = View.GONE
    }

    /**
     * フッターを出すアニメーションをする
     */
    private fun showFooter() {
        if (this.footerView.visibility == View.VISIBLE) {
            return
        }

        // Stays hidden while offline, so the navigation buttons are not offered when no page can
        // load.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            return
        }

        var animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in)
        this.footerView.animation = animation

        this.footerView.visibility = View.VISIBLE
    }

    /**
     * 初期urlに追加クエリを付けた値を取得する
     */
    private fun buildInitialUrl(): String {
        // For example, the URL from the intent gets frombookshelf=1 added as a query parameter, or
        // stays as given if it is malformed.
        return appendQueries(this.initialTargetUrl, this.additionalQueries)
    }

    /**
     * スクロールを検知するリスナ
     */
    private inner class FooterVisibilityListener : WebViewController {
        /**
         * State starts at -1; the scrolling flags start false and are part of the
         * WebViewController contract.
         */
        override var state = -1
        override var isScrolling = false
        override var isScrollDownward = false

        /**
         * Swiping up shows the footer and swiping down hides it; touch actions are ignored.
         */
        override fun onSwipeUp() {
            this@SettingWebViewActivity.showFooter()
        }

        override fun onSwipeDown() {
            this@SettingWebViewActivity.hideFooter()
        }

        override fun onTouchAction(action: Int) {
        }
    }

}
