package com.talbeza.android.publus.store.activity

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver

class StoreWebViewActivityComics: GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener,
    BuyingView, BuyingCallback2, WebViewListener,
    AllContentsBookshelfFragment.ItemActionListener,
    BookshelfSeriesListFragment.OnSeriesSelectedListener,
    BaseDialogFragment.DialogListener, TermsOfServiceDialog.OnConfirmListener,
    CoinDialog.CloseListener, SplashScreenFragment.DismissListener, TutorialDialogFragment.TutorialFinishedListener {

    /**
     * Maps a loaded URL to its tab ID: 10 top, 11 series, 12 rental, 13 shop, cart or magazine, 19
     * monthly plan. A null or unmatched URL gives null.
     */
    fun findTabIdByUrl(url: String?): Int? {
        val novelIdUrl = storeTopURL()
        val novelCheckUrl = novelIdUrl.toString()
        var novelId = novelCheckUrl
        // The top URL loses one trailing slash first, so both forms match. If storeTopURL() gives
        // "a/", then novelId is "a", and "a" and "a/" both return 10.
        if (novelId.endsWith("/")) {
            novelId = novelId.dropLast(1)
        }
        val novelLiveId = storeSeriesURL().toString()
        val novelLiveCheckUrl = novelLiveId
        val novelItemId = storeRentalURL().toString()
        val novelShopUrl = storeShopURL().toString()
        val novelShopCartUrl = AppURLs.WebView.SHOPCART.getURL(this).toString()
        val novelShopMagazineUrl = AppURLs.WebView.SHOPMAGAZINE.getURL(this).toString()
        val novelMonthlyPlan = storeMonthlyPlanURL().toString()
        // Every other URL is matched both as given and with one added slash. A URL that differs
        // only by a trailing slash still maps to the same tab.
        when (url) {
            novelId -> return 10
            "$novelId/" -> return 10
            novelLiveCheckUrl -> return 11
            "$novelLiveCheckUrl/" -> return 11
            novelItemId -> return 12
            "$novelItemId/" -> return 12
            novelShopUrl -> return 13
            "$novelShopUrl/" -> return 13
            // Cart and magazine share tab 13 with the shop.
            novelShopCartUrl -> return 13
            "$novelShopCartUrl/" -> return 13
            novelShopMagazineUrl -> return 13
            "$novelShopMagazineUrl/" -> return 13
            novelMonthlyPlan -> return 19
            "$novelMonthlyPlan/" -> return 19
        }
        return null
    }

    private fun dispatchUrl(url: String) {
        // Only tab 1 is routed here. A URL sent while any other tab is current is dropped.
        when(currentTab) {
            1 -> {
                // A javascript: URL goes to the detail page in WEBDETAIL mode. Outside SERIES mode
                // it goes to the bookshelf store search, but only while the favorite tab is
                // selected. Otherwise it is dropped.
                if (url.contains("javascript:")) {
                    if (actionBarMode == ActionBarMode.WEBDETAIL) {
                        findWebFragment()?.loadUrl3(url, false, false)
                    } else if (actionBarMode != ActionBarMode.SERIES) {
                        if (bookshelvesFragment.isFavoriteTabSelected){
                            bookshelvesFragment.searchStore(url)
                        }
                    }
                } else {
                    val fragment: FavoriteWebViewFragment? = findWebFragment()
                    if (fragment != null) {
                        fragment.loadUrl3(url, false, true)
                    } else {
                        // With no detail fragment, the URL opens through openUrl instead.
                        openUrl(url)
                    }
                }
            }
        }

    }

    private fun navigateTab(tabId: Int, url: String?) {
        switchTab(
            // -1 の場合は現在のタブを使う
            (if (tabId == -1) currentTab else tabId), url
        )
    }

    private fun getCurrentWebView(): WebView? {
        var result: WebView? = null
        when(currentTab) {
            1 -> when(actionBarMode) {
                ActionBarMode.WEBDETAIL -> {
                    // Returns null in WEBDETAIL mode when no detail fragment is found.
                    val fragment: FavoriteWebViewFragment? = findWebFragment()
                    if (fragment != null) {
                        result = fragment.lazyWebView
                    }
                }
                else-> result = bookshelvesFragment.storeWebView
            }
            10 -> result =
                storeWebViewTopFragment.webViewNetwork
            11 -> result =
                storeWebViewSeriesFragment.webViewNetwork
            13 -> result =
                storeWebViewFavoriteFragment.lazyWebView
            19 -> result =
                storeWebViewMonthlyPlanFragment.webViewNetwork
            else -> result =
                storeWebViewComicsFragment.webViewNetwork
        }
        return result
    }

    private fun navigateBack() {
        // While offline, back always leaves through navigateSelect() and never steps back inside a
        // page.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            runOnUiThread { navigateSelect() }
            return
        }
        when(currentTab) {
            1 -> {
                when(actionBarMode) {
                    ActionBarMode.WEBDETAIL -> {
                        val fragment: FavoriteWebViewFragment? = findWebFragment()
                        if (fragment != null) {
                            // Goes back inside the page only while its web view is not visible and
                            // its client reports no error. Otherwise navigateSelect() runs. If no
                            // fragment is found, nothing happens.
                            if (fragment.lazyWebView.visibility != View.VISIBLE
                                && !fragment.webViewClient.hasError) {
                                fragment.goBack()
                                return
                            }
                            runOnUiThread { navigateSelect() }
                        }
                    }
                    else-> {
                        // The isInitialized check is needed because reading an unset lateinit
                        // property throws.
                        if (actionBarMode != ActionBarMode.SERIES && ::bookshelvesFragment.isInitialized) {
                            if (bookshelvesFragment.canGoBack()) {
                                bookshelvesFragment.goBack()
                                return
                            }
                        }
                        runOnUiThread { navigateSelect() }
                    }
                }
            }
            10 -> {
                // view is checked first, so the web view is not read before the fragment's view
                // exists. Tabs 11, 12, 13 and 19 follow the same rule. Other tab IDs do nothing.
                if (storeWebViewTopFragment.view != null
                    && storeWebViewTopFragment.webViewNetwork.visibility != View.VISIBLE
                    && !storeWebViewTopFragment.webViewClient.hasError) {
                    storeWebViewTopFragment.goBack()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
            11 -> {
                if (storeWebViewSeriesFragment.view != null
                    && storeWebViewSeriesFragment.webViewNetwork.visibility != View.VISIBLE
                    && !storeWebViewSeriesFragment.webViewClient.hasError) {
                    storeWebViewSeriesFragment.goBack()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
            12 -> {
                if (storeWebViewComicsFragment.view != null
                    && storeWebViewComicsFragment.webViewNetwork.visibility != View.VISIBLE
                    && !storeWebViewComicsFragment.webViewClient.hasError) {
                    storeWebViewComicsFragment.goBack()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
            13 -> {
                if (storeWebViewFavoriteFragment.view != null
                    && storeWebViewFavoriteFragment.lazyWebView.visibility != View.VISIBLE
                    && !storeWebViewFavoriteFragment.webViewClient.hasError) {
                    storeWebViewFavoriteFragment.goBack()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
            19 -> {
                if (storeWebViewMonthlyPlanFragment.view != null
                    && storeWebViewMonthlyPlanFragment.webViewNetwork.visibility != View.VISIBLE
                    && !storeWebViewMonthlyPlanFragment.webViewClient.hasError) {
                    storeWebViewMonthlyPlanFragment.goBack()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
        }
    }

    // 戻るボタンの有効・無効を更新する
    fun updateBackButton() {
        // While offline with page history left, the button is disabled only in WEBDETAIL mode. In
        // every other case it is enabled.
        val hasConnection = NetworkHelper.isNetworkAvailable(this)
        if (!hasConnection && canGoBackInWebView()) {
            if (actionBarMode != ActionBarMode.WEBDETAIL) {
                bookshelves_back_stack_button.isEnabled = true
            } else {
                bookshelves_back_stack_button.isEnabled = false
            }
        } else {
            bookshelves_back_stack_button.isEnabled = true
        }
        // bookshelvesFragment may not be set yet, so it is checked before use.
        if (::bookshelvesFragment.isInitialized) {
            if (bookshelvesFragment.isFavoriteTabSelected) {
                hideSearchButton()
                hideEditButton()
            }
        }
    }

    fun hideSearchButton() {
        bookshelvesSearchButton.visibility = View.GONE
    }

    fun hideEditButton() {
        bookshelvesEditButton.visibility = View.GONE
    }

    override fun onFailoverComplete() {
        // The bookshelf lists are refreshed only after the base class finishes failover.
        super.onFailoverComplete()
        refreshBookshelfLists(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is logged only on tab 1. The key is always passed on to super, so logging
        // never consumes it.
        if (currentTab != 1) {
            return super.onKeyDown(keyCode, event)
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                .setCategory("ハードウェアボタン操作")
                .setAction("戻るボタン").build())
        }
        return super.onKeyDown(keyCode, event)
    }

    private var headerView: View? = null

    private var levelText: TextView? = null

    /**
     * Reading any lateinit property below before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit
    var topButton: ImageButton
    private lateinit
    var seriesButton: ImageButton
    private lateinit
    var rentalButton: ImageButton

    private lateinit
    var storeWebViewTopFragment: StoreWebViewFragment
    private lateinit
    var storeWebViewSeriesFragment: StoreSeriesWebViewFragment
    private lateinit
    var storeWebViewComicsFragment: ComicsWebViewFragment
    private lateinit
    var storeWebViewFavoriteFragment: FavoriteWebViewFragment
    private lateinit
    var bookshelvesFragment: BookshelvesFragment
    private lateinit
    var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment

    private var networkStatusReceiver: NetworkingStatusSynBroadcastReseiver? = null
    private var subscription: rx.h? = null

    private var sessionComposable: ActivityHostPresenter? = null

    lateinit var bookshelvesSettingButton: ImageButton
    lateinit var bookshelvesSearchButton: ImageButton
    lateinit var bookshelvesEditButton: ImageButton
    lateinit var bookshelvesBackButton: Button
    lateinit var bookshelves_back_stack_button: ImageButton
    lateinit var bookshelvesLogo: ImageView
    lateinit var bookshelvesTitleView: TextView
    private var handler: Handler? = null
    private var busy = false

    // 表示中のタブID
    private var currentTab = 0

    /**
     * Exposed as a plain field, with no getter or setter, to Java callers.
     */
    @JvmField
    var actionBarMode: ActionBarMode? = null
}
