package com.talbeza.android.publus.store.activity

import android.os.Bundle
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.ebook.cashier.BookReceiptType
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.IabSupportChecker
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.isFragmentReady
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver

class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener,
    BuyingView, BuyingCallback2, WebViewListener, AllContentsBookshelfFragment.ItemActionListener,
    BookshelfSeriesListFragment.OnSeriesSelectedListener, BaseDialogFragment.DialogListener, TermsOfServiceDialog.OnConfirmListener, CoinDialog.CloseListener,
    SplashScreenFragment.DismissListener, TutorialDialogFragment.TutorialFinishedListener {
    private var isFirstTime = true
    private var initialUrl: String? = null
    private var currentTab = 0
    private var defaultTab: Int = 0
    private var webFragStack: MutableList<Fragment?> = ArrayList()
    private lateinit var globalMenu: RelativeLayout
    private lateinit var refreshButton: ImageButton
    private lateinit var seriesDetailReceiver: SeriesDetailReceiver
    private var networkStatusReceiver: NetworkingStatusSynBroadcastReseiver? = null

    //BookShelf Fragment
    private lateinit var bookshelvesFragment: BookshelvesFragment
    lateinit var bookshelvesEditButton: ImageButton
    var currentLevel: Int? = 0

    //Store Fragments
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment
    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment
    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment
    private lateinit var storeWebViewFavoriteFragment: FavoriteWebViewFragment
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment
    private lateinit var sessionComposable: ActivityHostPresenter
    private var pendingProductId: String? = null
    private var pendingRentalUrl: String? = null
    private var pendingRestore: Boolean = false
    private var subscription: rx.h? = null
    lateinit var actionBarMode: ActionBarMode

    private fun findWebFragment(): FavoriteWebViewFragment? {
        val fragment = supportFragmentManager.findFragmentById(R.id.bookshelves_fragment)
        return if (fragment is FavoriteWebViewFragment) fragment else null
    }
    private fun goBackInWebView() {
        // Tab codes are 10 store top, 11 series, 12 comics, 13 favorite, 19 monthly plan and 1
        // bookshelf. Any other value makes back do nothing.
        when (currentTab) {
            // store top
            10 -> {
                // The && short-circuits, so webView!! is only reached once the fragment is ready.
                // Going back in the store top tab also needs a network connection.
                if (storeWebViewTopFragment.isFragmentReady() && storeWebViewTopFragment.webView!!.canGoBack() && NetworkHelper.isNetworkAvailable(storeWebViewTopFragment.activity!!)) {
                    storeWebViewTopFragment.webView?.goBack()
                } else {
                    // When there is no history to pop, the tab resets to its root URL with a
                    // cleared history, so a later back press cannot return to the old pages. If
                    // the page is already at the root, or has no URL, nothing happens.
                    val url = storeWebViewTopFragment.webView?.url
                    if (url != null) {
                        val topUrl = AppURLs.WebView.STORE.getURL(storeWebViewTopFragment.activity!!).toString()
                        if (url != topUrl) {
                            storeWebViewTopFragment.webView?.clearHistory()
                            storeWebViewTopFragment.webView?.loadUrl(topUrl)
                        }
                    }
                }
            }
            // series
            11 -> {
                if (storeWebViewSeriesFragment.isFragmentReady() && storeWebViewSeriesFragment.webView!!.canGoBack()) {
                    storeWebViewSeriesFragment.webView?.goBack()
                } else {
                    val url = storeWebViewSeriesFragment.webView?.url
                    if (url != null) {
                        val seriesUrl = AppURLs.WebView.SERIES.getURL(storeWebViewSeriesFragment.activity!!).toString()
                        if (url != seriesUrl) {
                            storeWebViewSeriesFragment.webView?.clearHistory()
                            storeWebViewSeriesFragment.webView?.loadUrl(seriesUrl)
                        }
                    }
                }
            }
            // comics
            12 -> {
                if (storeWebViewComicsFragment.isFragmentReady() && storeWebViewComicsFragment.webView!!.canGoBack()) {
                    storeWebViewComicsFragment.webView?.goBack()
                } else {
                    val url = storeWebViewComicsFragment.webView?.url
                    if (url != null) {
                        val comicsUrl = AppURLs.WebView.COMICS.getURL(storeWebViewComicsFragment.activity!!).toString()
                        if (url != comicsUrl) {
                            storeWebViewComicsFragment.webView?.clearHistory()
                            storeWebViewComicsFragment.webView?.loadUrl(comicsUrl)
                        }
                    }
                } }
            // favorite
            13 -> {
               storeWebViewFavoriteFragment.handleBackPress()
            }
            // monthly plan
            19 -> {
                if (storeWebViewMonthlyPlanFragment.isFragmentReady() && storeWebViewMonthlyPlanFragment.webView.canGoBack()) {
                    storeWebViewMonthlyPlanFragment.webView.goBack()
                } else {
                    val url = storeWebViewMonthlyPlanFragment.webView.url

                    if (url != null) {
                        val favoriteUrl = AppURLs.WebView.FAVORITE.getURL(storeWebViewMonthlyPlanFragment.activity!!).toString()
                        if (url != favoriteUrl) {
                            storeWebViewMonthlyPlanFragment.webView.clearHistory()
                            storeWebViewMonthlyPlanFragment.webView.loadUrl(favoriteUrl)
                        }
                    }
                }
            }
            // bookshelf
            1 -> {
                // The back stack is popped before the mode changes, so applyToViews draws the
                // screen that is now on top.
                if (actionBarMode == ActionBarMode.SERIES) {
                    supportFragmentManager.popBackStackImmediate()
                    actionBarMode = actionBarMode.backButtonClicked()
                    actionBarMode.applyToViews(this)
                } else if (actionBarMode == ActionBarMode.WEBDETAIL) {
                    val detail = findWebFragment()
                    // The detail fragment is popped only if its own handleBackPress returns true.
                    if (detail != null && detail.handleBackPress()) {
                        supportFragmentManager.popBackStackImmediate()
                        actionBarMode = actionBarMode.backButtonClicked()
                        actionBarMode.applyToViews(this)
                    }
                } else {
                    // The store fragment's handleBackPress is only called on the favorite tab. The
                    // view stays put only when that call returns false. Every other case,
                    // including a null storeFragment, switches to the default tab.
                    val allContents: Boolean = (bookshelvesFragment.currentTabIndex == bookshelvesFragment.favoriteTabIndex
                            && bookshelvesFragment.storeFragment?.handleBackPress() == false)
                    if (!allContents) {
                        switchTab(defaultTab, null)
                    }
                }
            }
        }
    }
    /**
     * Logs out behind a progress dialog, then refreshes the user level and rank.
     */
    private fun logout() {
        // Repro's migration id is synced before the logout request runs.
        ReproAnalytics.syncMigrationId(application, false)
        sessionComposable.runWithLoading(
                pre = { UiUtils.showProgressDialogWithOptions(this, Bundle(), getString(R.string.alert_title_logging_out), getString(R.string.store_progress_message_logout))
                }
                , post = { UiUtils.showDialogSafely(this, ProgressDialogFragment.newInstance())
                updateLevel()
                openUrl(this, "javascript:PublusX1.rank_user.update_rank_user()")}
        )
    }

    /**
     * Loads the given URL in every store web view that is ready.
     */
    private fun loadUrlInAllFragments(url: String) {
        // Each lateinit field is checked before it is read, because reading an unassigned lateinit
        // property throws. A web view is only told to load once its fragment also reports ready
        // and has a view.
        if (::storeWebViewTopFragment.isInitialized) {
            if (storeWebViewTopFragment.initialized && storeWebViewTopFragment.view != null) {
                storeWebViewTopFragment.webView?.loadUrl(url)
            }
        }
        if (::storeWebViewSeriesFragment.isInitialized) {
            if (storeWebViewSeriesFragment.webViewReady && storeWebViewSeriesFragment.view != null) {
                storeWebViewSeriesFragment.webView?.loadUrl(url)
            }
        }
        if (::storeWebViewFavoriteFragment.isInitialized) {
            if (storeWebViewFavoriteFragment.isInitialized && storeWebViewFavoriteFragment.view != null) {
                storeWebViewFavoriteFragment.webView?.loadUrl(url)
            }
        }
        if (::storeWebViewMonthlyPlanFragment.isInitialized) {
            if (storeWebViewMonthlyPlanFragment.isReady && storeWebViewMonthlyPlanFragment.view != null) {
                storeWebViewMonthlyPlanFragment.webView.loadUrl(url)
            }
        }
    }
    override fun onLoginCompleted() {
        // A javascript: URL runs the script inside each loaded store page rather than moving to a
        // new page.
        loadUrlInAllFragments("javascript:PublusX1.rank_user.update_rank_user()")
        ReproAnalytics.syncMigrationId(application, false) //ReproAnalytics
        ActivityHostPresenter.onHostCreate(sessionComposable)
        // Product details are fetched again after login.
        CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
        updateLevel()    //update Level
    }
    override fun onLogoutCompleted() {
        // Both logout and a login redirect clear every web view history, so back navigation cannot
        // reach pages loaded under the old session.
        logout()
        clearWebViewHistories()
    }

    override fun onLoginRedirect() {
        logout()
        clearWebViewHistories()
    }
    override fun setCoinPricesListener(listener: WebViewListener.MapCallback) {
        val initPriceFc = CoinPricesInit(listener)
        // The same concludeFc instance is handed to both the success and failure handlers.
        val initFailedFc = CoinPricesInitFailed(this)
        val concludeFc = CoinPricesConclude(this)
        IabSupportChecker(this)
                .checkBillingSupport()
                .a(CoinPricesDone(this, initPriceFc, initFailedFc, concludeFc))
                .a(CoinPricesFail(concludeFc))
    }
    override fun setSubscriptionPricesListener(consumer: WebViewListener.PairMapConsumer) {
     // Here too, one conclude handler is shared by the done and fail branches.
     val concludeFc = SubscriptionPricesConclude(this)
        IabSupportChecker(this)
                .checkBillingSupport()
                .a(SubscriptionPricesDone(this, consumer, concludeFc))
                .a(SubscriptionPricesFail(concludeFc))
    }

    override fun onBuyCoin(productId: String) {
        val webView = getCurrentWebView2()
        if (webView != null) {
            // When a web view is showing, its own offline handling decides. A false result stops
            // the purchase before any billing work.
            if (!NetworkHelper.showOfflineIfDisconnected(webView)) {
                return
            }
        } else {
            // With no web view to report into, an offline device makes the request return quietly.
            if (!NetworkHelper.isNetworkAvailable(this)) {
                return
            }
        }
        // While pendingRestore is true, any further coin or subscription request returns here, so
        // only one purchase flow runs at a time. The flag is set before the billing check starts.
        if (pendingRestore) {
            return
        }
        pendingRestore = true
        // pendingProductId is stored before the billing check, so the handlers chained below run
        // with it already set.
        pendingProductId = productId

        val initSup = BuyCoinSupported(this)
        val initFinish = BuyCoinFinished(this)
        IabSupportChecker(this)
                .checkBillingSupport()
                .a(BuyCoinDone(initSup, initFinish))
                .a(BuyCoinFail(initFinish))
                .a(BuyCoinAlways)
    }
    override fun onSubscribeProduct(rentalUrl: String) {
        val webView = getCurrentWebView2()
        if (webView != null) {
            if (!NetworkHelper.showOfflineIfDisconnected(webView)) {
                return
            }
        } else {
            if (!NetworkHelper.isNetworkAvailable(this)) {
                return
            }
        }
        // This shares the pendingRestore guard with onBuyCoin, so a subscription cannot start
        // while a coin purchase is pending, and the other way round.
        if (pendingRestore) {
            return
        }
        pendingRestore = true
        // The rental URL is kept in pendingRentalUrl, and the same URL is passed straight to
        // subscribe.
        pendingRentalUrl = rentalUrl

        val purchaseHandler = CashierFactory.createBuyingManager(this, ClientIdProvider.getApiClientId(this))
        purchaseHandler.setListener(this)
        purchaseHandler.subscribe(rentalUrl)
    }
}
