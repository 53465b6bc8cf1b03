package com.talbeza.android.publus.store.activity

import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmCallback
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.bookshelf.service.AllContentSyncBroadcastReceiver
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.UpdateChecker
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.util.fetchAdvertisingId
import com.talbeza.android.publus.common.util.isFragmentReady
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.common.view.ResultDialogFragment
import com.talbeza.android.publus.epub.advertisement.AdvertisementLoader
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.epub.advertisement.VideoRewardAd
import com.talbeza.android.publus.epub.api.ApiFactory
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import io.repro.android.Repro
import java.net.URL
import java.util.concurrent.TimeUnit
import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0

/**
 * Comicsショップを表示する画面
 * 表示するコンテンツによって各種別のfragmentを切り替える。
 *
 */
class StoreWebViewActivityComics : GenericPublusApplicationActivity(),
    LifecycleObserver,
    BuyingView, BuyingCallback2, BuyingListener,
    WebViewListener,
    AllContentsBookshelfFragment.ItemActionListener,
    BookshelfSeriesListFragment.OnSeriesSelectedListener,
    BaseDialogFragment.DialogListener,
    TermsOfServiceDialog.OnConfirmListener,
    CoinDialog.CloseListener,
    SplashScreenFragment.DismissListener,
    TutorialDialogFragment.TutorialFinishedListener
{

    private var hasPendingRestore: Boolean = false

    private var toolbar: Toolbar? = null
    private var bookshelfButton: ImageButton? = null
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment // マンガトップ画面

    private lateinit var storeWebViewSeriesFragment : StoreSeriesWebViewFragment //シリーズページWebView
    private lateinit var storeWebViewComicsFragment : ComicsWebViewFragment //レンタル一覧
    private lateinit var storeWebViewFavoriteFragment : FavoriteWebViewFragment //お気に入り

    private var bookshelvesFragment : BookshelvesFragment? = null
    private lateinit var storeWebViewMonthlyPlanFragment : MonthlyPlanFragment //月額プラン
    private var loaded = false

    private var pendingRefresh = false

    private var loadingView: RelativeLayout? = null

    private var networkStatusReceiver: NetworkingStatusSynBroadcastReseiver? = null

    private lateinit var globalMenu: RelativeLayout
    private lateinit var backButton: ImageButton

    private var buyingHandler: ConfirmCallback? = null

    private var subscription: Subscription? = null

    private lateinit var sessionComposable: ActivityHostPresenter
    private var skipCoinRefresh = false

    private lateinit var resultFragment: ResultDialogFragment

    private var foregroundListener: ForegroundBackgroundListener? = null
    private lateinit var name: String
    private lateinit var lazyDelegate: Lazy<*>
    private lateinit var seriesDetailReceiver: BroadcastReceiver
    private lateinit var queryParamName: String

    // 10: top, 11: series, 12: comics, 13: favorite, 19: monthly plan
    private var currentTab = 0

    // keyName is the string used as the intent extra key, and it can differ from the constant name
    // (PUSH_NOTIFICATION_URL uses "url").
    enum class ExtraKey ( val keyName: String ) {
        PUSH_NOTIFICATION_ID( "push_id" ),
        OPEN_TARGET_CONTENT_ID( "OPEN_TARGET_CONTENT_ID" ),
        OPEN_TARGET_URL( "OPEN_TARGET_URL" ),
        OPEN_TARGET_SERIES_ID( "OPEN_TARGET_SERIES_ID" ),
        OPEN_BLANK_PAGE_FROM_VIEWER( "blank" ),
        PUSH_NOTIFICATION_URL( "url" ),
        // THe activity was activated according to clicked tab in comics.
        TAB_CLICK( "TAB_CLICK" ),
        BACK_STACK( "BACK_STACK" ),
        YELL_FROM_END_PAGE_VIEWER( "YELL_FROM_END_PAGE_VIEWER"),
        REPRO( "REPRO" )
    }
    private fun clearWebViewHistories() {
        supportFragmentManager.findFragmentById(R.id.web_view_top_fragment)?.apply {
            // Each WebView history is cleared only when the fragment with that id is found and
            // ready. Otherwise it is skipped silently.
            if (!this.isFragmentReady()) return@apply
            storeWebViewTopFragment.getWebView().clearHistory()
        }
        supportFragmentManager.findFragmentById(R.id.web_view_series_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewSeriesFragment.getWebView().clearHistory()
        }

        supportFragmentManager.findFragmentById(R.id.web_view_comics_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewComicsFragment.getWebView().clearHistory()
        }

        supportFragmentManager.findFragmentById(R.id.web_view_favorite_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewFavoriteFragment.getWebView().clearHistory()
        }


        supportFragmentManager.findFragmentById(R.id.web_view_monthly_plan_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewMonthlyPlanFragment.getWebView().clearHistory()
        }
        // Refreshed after clearing so the button reflects the emptied histories.
        updateBackButton(canGoBackInWebView())
    }

    private fun updateBackButton(enabled: Boolean) {
        if (enabled)
            backButton.visibility = View.VISIBLE
        else
            backButton.visibility = View.GONE
        // Visibility follows web history, but the enabled state follows connectivity, so a visible
        // button can still be disabled offline.
        backButton.isEnabled = NetworkHelper.isNetworkAvailable(this)
    }

    private fun showGlobalMenu(animate: Boolean, checkCurrentTab: Boolean) {
        // An already visible menu returns early, so the slide-in animation isn't replayed.
        if (globalMenu.visibility == View.VISIBLE) {
            return
        }
        // With checkCurrentTab set, tab 1 keeps the menu hidden.
        if (checkCurrentTab && currentTab == 1) {
            return
        }
        // The menu stays hidden while locked or offline. Callers get no signal that it was
        // refused.
        if (isGlobalMenuLocked()) {
            return
        }
        if (!NetworkHelper.isNetworkAvailable(this)) {
            return
        }
        if (animate) {
            globalMenu.animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in)
        }
        globalMenu.visibility = View.VISIBLE
    }

    private fun handleBackInCurrentTab(): Boolean {
        return when (currentTab) {
            // The isInitialized guard makes back presses before the fragment is assigned return
            // false instead of throwing. Unknown tabs also return false, leaving the back press to
            // the caller.
            10 -> this::storeWebViewTopFragment.isInitialized && storeWebViewTopFragment.handleBack()
            11 -> this::storeWebViewSeriesFragment.isInitialized && storeWebViewSeriesFragment.handleBack()
            12 -> this::storeWebViewComicsFragment.isInitialized && storeWebViewComicsFragment.handleBack()
            13 -> this::storeWebViewFavoriteFragment.isInitialized && storeWebViewFavoriteFragment.handleBack()
            19 -> this::storeWebViewMonthlyPlanFragment.isInitialized && storeWebViewMonthlyPlanFragment.handleBack()
            else -> false
        }
    }

    private fun hideGlobalMenu(animate: Boolean) {
        if (globalMenu.visibility == View.GONE) {
            return
        }
        if (animate) {
            globalMenu.animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out)
        }
        globalMenu.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        if (this::resultFragment.isInitialized) {
            resultFragment.visible = true
        }
    }

    override fun onResume() {
        super.onResume()
        RewardedVideoAdManager.getInstance(this).showing = false
        if (this::resultFragment.isInitialized) {
            resultFragment.visible = false
        }
        ReaderAnalytics.send(ScreenLog.start(contentId))
        sessionComposable.runIfVisible {
            openStoreTop()
        }
        fetchAdvertisingId(this).done(AdvertisingIdCallback(this)).fail(NoOpDoneCallback())
        // The previous receiver is unregistered first so repeated resumes don't stack
        // registrations.
        allContentSyncReceiver?.unregister()
        allContentSyncReceiver = AllContentSyncBroadcastReceiver.register(this, SyncCompletionListener(this))
        // A set skipCoinRefresh suppresses the header coin refresh for this one resume, since it
        // is reset below. Tab 19 never refreshes coins here.
        if(!skipCoinRefresh){
            when(currentTab){
                10 -> storeWebViewTopFragment.renderHeaderCoin()
                11 -> storeWebViewSeriesFragment.renderHeaderCoin()
                12 -> storeWebViewComicsFragment.renderHeaderCoin()
                13 -> storeWebViewFavoriteFragment.renderHeaderCoin()
            }
        }

        skipCoinRefresh = false

        // Deferred work runs on the main thread delayMillis after resume (500 ms by default). The
        // handle is kept in subscription for onDestroy.
        subscription = Completable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(Action0 {
                onDelayedResume()
                Repro.enableInAppMessagesOnForegroundTransition(this)
            })

        VideoRewardAd.getInstance(this).callback = AdvertisementCallback(this)

        // loaded is true only between onResume and onPause. A refresh requested while not loaded
        // sets pendingRefresh and runs here exactly once.
        loaded = true
        if (pendingRefresh) {
            pendingRefresh = false
            onFirstResume()
        }
        // The update prompt appears only when applying a saved version fails.
        if (!UpdateChecker.applySavedVersion(this)) {
            UpdateChecker.promptUpdate(this)
        }
    }

    // Returns the series id taken from a URL that starts with the series-detail prefix (the case
    // of the prefix is ignored). Any other URL, or a path that can't be parsed, gives -1.
    private fun parseSeriesId(url: URL): Long {
        val seriesUrl = getString(R.string.protocol) + "://" + "store.example" + getString(R.string.path_store_series_detail)

        try {
            if (url.toString().startsWith(seriesUrl, true)) {
                // The leading slash makes element 0 empty, so index 2 is the second path segment:
                // "/x/123" splits into ["", "x", "123"] and gives 123. A short path or a
                // non-numeric segment throws and is caught below.
                val seriesId = url.path.split("/")[2]
                return seriesId.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1L
    }

    override fun onPause() {
        super.onPause()
        ReaderAnalytics.send(ScreenLog.stop(contentId))
        loaded = false
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so no purchase confirmation reaches this activity during
        // teardown.
        buyingHandler = null
        super.onDestroy()
        networkStatusReceiver?.unregister()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(seriesDetailReceiver)

        subscription?.let {
            if (it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contentList.forEach { it.onHostCreate(outState) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Bundle restore is handed to every entry in contentList, mirroring onSaveInstanceState.
        contentList.forEach { it.onHostSave(savedInstanceState) }
    }

    private fun buildUrlFromIntent(intent: Intent): String {
        val query1 = intent.data?.getQueryParameter(queryParamName)
        return URL(getString(R.string.protocol), getString(R.string.domain), query1).toString()
    }

    private fun openAppSettings() {
        startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", this.packageName, null)))
    }

    private fun hasAdvertisingData(): Boolean {
        return LaunchRewardAd.getInstance(this).hasAdId()
    }

    private fun isAdvertisementLoaded(): Boolean {
        return AdvertisementLoader.getInstance(this).adsEnabled
    }

    private fun loadAdvertisement() {
        // Ad unit ids are fetched only when there is neither an advertising id nor ads already
        // enabled.
        if (!hasAdvertisingData() && !isAdvertisementLoaded()) {
            AdvertisementLoader.getInstance(this).loadAdUnitIds()
        }
    }

    fun loadAdlimeLaunches() {
        // Without an advertising id nothing is requested.
        if (!hasAdvertisingData()) {
            return
        }
        // A null repository means nothing is loaded.
        val f = ApiFactory.createVideoRewardRepository(NetworkHelper.isNetworkAvailable(this))
        f?.let {
            it.load().done { result ->
                val response = result.response.videoRewardInfors
                if (response.isNotEmpty()) {
                    for (reward in response) {
                        if (reward != null) {
                            // Only "adlime_launch" rewards are handled. Other trigger types and
                            // null entries are ignored.
                            when (reward.triggerType) {
                                "adlime_launch" -> {
                                    // If views remain, the ad is loaded. Otherwise the limit page
                                    // is shown in the result dialog.
                                    if (reward.remainingReward > 0) {
                                        loadVideoRewardAd(reward)
                                    } else {
                                        showResultDialog(reward.viewLimitationUrl, 2)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    private fun getOpenTargetUrl(intent: Intent?):String? {
        if (intent == null) {
            return null
        }
        // An explicit URL extra takes priority over a store query link. A null intent or neither
        // source gives null.
        return if(hasUrlExtra(intent)) {
            intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName)
        }else if(intent.isStoreQueryLink()){
            buildUrlFromIntent(intent)
        }else{
            null
        }
    }

    companion object {
        /**
         * Delay before onDelayedResume, in milliseconds.
         */
        private var delayMillis: Long = 500
    }

}
