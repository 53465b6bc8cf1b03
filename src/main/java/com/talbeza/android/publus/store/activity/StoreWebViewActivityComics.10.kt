package com.talbeza.android.publus.store.activity

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingManager
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmationCallback
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.bookshelf.fragment.SeriesFragment
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver

/**
 * Hosts the bookshelf and store web view tabs in one activity; switchTab shows one tab's container
 * and toolbar and hides the rest.
 */
class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver,
        BuyingListener, ConfirmationCallback, BuyingView, WebViewListener,
        AllContentsBookshelfFragment.ItemActionListener, BookshelfSeriesListFragment.OnSeriesSelectedListener,
        BaseDialogFragment.DialogListener, TermsOfServiceDialog.Listener,
        CoinDialog.CloseListener, SplashScreenFragment.DismissListener, TutorialDialogFragment.TutorialFinishedListener {
    private lateinit var toolbar: Toolbar
    private lateinit var bookshelfButton: ImageButton
    private lateinit var headerView: View
    private lateinit var titleTextView: TextView
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var comicsButton: ImageButton
    private lateinit var shopButton: ImageButton
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment
    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment
    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment
    private lateinit var storeWebViewFavoriteFragment: FavoriteWebViewFragment
    private lateinit var bookshelvesFragment: BookshelvesFragment
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment
    private lateinit var networkingStatusReceiver: NetworkingStatusSynBroadcastReseiver
    private lateinit var buyingManager: BuyingManager
    /**
     * Read only when the rental tab is reselected with a URL; cleared whenever a URL is opened in
     * that tab.
     */
    private var openBlankPageFromViewer = false
    lateinit var bookshelves_back_stack_button: ImageButton
    lateinit var bookshelvesToolbar: Toolbar
    private val tag: String = javaClass.simpleName
    private var counter = 0
    /**
     * 0 matches no tab key, so the first switchTab call always takes the full show path instead of
     * the reselect path.
     */
    private var currentTab = 0
    private var defaultTab = 0
    @JvmField
    var actionBarMode: ActionBarMode = ActionBarMode.VIEW

    /**
     *
     * select a tab, loading a URL if specified.
     * if the tab is already shown and url is null, this tab's default url is loaded.
     *
     * @param targetTab key of the tab to be shown
     * (1: bookshelf, 10: top, 11: series, 12: rental, 13: shop, 19: monthly plan)
     * @param url URL to be loaded, or null if the default url should be used
     */
    private fun switchTab(targetTab: Int, url: String?) {
        // Re-selecting the shown tab never touches visibility or tab buttons; it only loads a URL
        // or steps back, then returns below.
        if (targetTab == currentTab) {
            when (targetTab) {
                1 -> {
                    if (url != null) {
                        dispatchUrl(url)
                        return
                    }
                    // Since && binds tighter than ||, this returns when the back button is hidden
                    // or when the mode is neither SERIES nor WEBDETAIL.
                    if (bookshelves_back_stack_button.visibility != View.VISIBLE
                            || actionBarMode !== ActionBarMode.SERIES && actionBarMode !== ActionBarMode.WEBDETAIL) {
                        return
                    }
                    supportFragmentManager.findFragmentById(R.id.bookshelves_fragment)
                    // A web detail sits above a series page, so it is popped first; if stepping
                    // back from WEBDETAIL lands on SERIES, the next block pops that entry too, so
                    // one tap returns to the list.
                    if (actionBarMode === ActionBarMode.WEBDETAIL) {
                        supportFragmentManager.popBackStackImmediate()
                        actionBarMode = actionBarMode.backButtonClicked()
                        actionBarMode.applyToViews(this)
                    }
                    if (actionBarMode === ActionBarMode.SERIES) {
                        supportFragmentManager.popBackStackImmediate()
                    }
                    actionBarMode = actionBarMode.backButtonClicked()
                    actionBarMode.applyToViews(this)
                }
                11 -> {
                    if (url == null) {
                        // Without a URL the tab's default page is reloaded; a given URL is loaded
                        // with the second flag set instead.
                        storeWebViewSeriesFragment.loadPage(storeSeriesURL().toString(), false, false)
                        return
                    }
                    storeWebViewSeriesFragment.loadPage(url, true, false)
                }
                12 -> {
                    if (url == null) {
                        storeWebViewComicsFragment.loadUrlWithOptions(storeRentalURL().toString(), false, false)
                        return
                    }
                    // The flag is used once: it is cleared before opening so that later URLs on
                    // this tab go through loadUrlWithOptions again.
                    if (openBlankPageFromViewer) {
                        openBlankPageFromViewer = false
                        ComicsWebViewFragment.openUrl(storeWebViewComicsFragment, url)
                        return
                    }
                    storeWebViewComicsFragment.loadUrlWithOptions(url, true, false)
                }
                13 -> {
                    if (url == null) {
                        storeWebViewFavoriteFragment.loadPage(storeShopURL().toString(), false, false)
                        return
                    }
                    storeWebViewFavoriteFragment.loadPage(url, true, false)
                }
                10 -> {
                    if (url == null) {
                        storeWebViewTopFragment.loadPage(storeTopURL().toString(), false, false)
                        return
                    }
                    storeWebViewTopFragment.loadPage(url, true, false)
                }
                19 -> {
                    if (url == null) {
                        storeWebViewMonthlyPlanFragment.loadPage(storeMonthlyPlanURL().toString(), false, false)
                        return
                    }
                    storeWebViewMonthlyPlanFragment.loadPage(url, true, false)
                }
            }
            return
        }
        showTab(targetTab)

        // hide every tab's container
        val top = findViewById<View>(R.id.web_view_top_fragment)
        val series = findViewById<View>(R.id.web_view_series_fragment)
        val comics = findViewById<View>(R.id.web_view_comics_fragment)
        val favorite = findViewById<View>(R.id.web_view_favorite_fragment)
        val bookshelves = findViewById<View>(R.id.bookshelves_fragment)
        val monthlyPlan = findViewById<View>(R.id.web_view_monthly_plan_fragment)
        top.visibility = View.GONE
        series.visibility = View.GONE
        comics.visibility = View.GONE
        favorite.visibility = View.GONE
        bookshelves.visibility = View.GONE
        monthlyPlan.visibility = View.GONE
        // Both toolbars are hidden too; each branch below re-shows only the toolbar its tab uses.
        bookshelvesToolbar.visibility = View.GONE
        toolbar.visibility = View.GONE

        // show the newly selected tab
        when (targetTab) {
            1 -> {
                hideGlobalMenu(true)
                bookshelves.visibility = View.VISIBLE
                bookshelvesToolbar.visibility = View.VISIBLE


                refreshBookshelfLists(false)
                // VIEW keeps the mode that was active on leaving the bookshelf, so
                // backButtonClicked can return to it.
                actionBarMode = ActionBarMode.VIEW.apply { setPrevious(actionBarMode) }
                actionBarMode.applyToViews(this)
                // Pop the web fragment before checking for a series page, so the bookshelf ends up
                // at its root list.
                if (findWebFragment() != null) {
                    supportFragmentManager.popBackStackImmediate()
                }
                val currentFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.bookshelves_fragment)
                if (currentFragment is SeriesFragment) {
                    supportFragmentManager.popBackStackImmediate()
                }
                bookshelvesFragment.loadStoreFavorite()
            }
            11 -> {
                seriesButton?.setImageResource(R.drawable.ic_rensai_selected)
                series.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                // With a URL the page is loaded; otherwise the already loaded page is kept and
                // only the menu and coin header are refreshed.
                if (url != null) StoreSeriesWebViewFragment.loadUrlWithDefaults(storeWebViewSeriesFragment, url) else {
                    if (storeWebViewSeriesFragment.isSeriesUrl) showGlobalMenu(true, false)
                    storeWebViewSeriesFragment.renderHeaderCoin()
                }
                updateBackButton(storeWebViewSeriesFragment.canGoBack())
                storeWebViewSeriesFragment.displayCurrentCoin()
            }
            12 -> {
                comicsButton?.setImageResource(R.drawable.ic_rental_selected)
                comics.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                // Entering the tab with a URL clears the flag, so a later reselect with a URL does
                // not take the openUrl path.
                if (url != null) {
                    openBlankPageFromViewer = false
                    ComicsWebViewFragment.openUrl(storeWebViewComicsFragment, url)
                } else {
                    if (storeWebViewComicsFragment.isRentalPage) showGlobalMenu(true, false)
                    storeWebViewComicsFragment.renderHeaderCoin()
                    updateComicsPosition()
                }
                updateBackButton(storeWebViewComicsFragment.canGoBackInWebView())
                storeWebViewComicsFragment.displayCurrentCoin()
            }
            13 -> {
                shopButton?.setImageResource(R.drawable.ic_shop_selected)
                favorite.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                if (url != null) storeWebViewFavoriteFragment.loadPage(url, true) else {
                    if (storeWebViewFavoriteFragment.hasPreviousPage()) showGlobalMenu(true, false)
                    storeWebViewFavoriteFragment.renderHeaderCoin()
                }
                updateBackButton(storeWebViewFavoriteFragment.canGoBack())
                storeWebViewFavoriteFragment.displayCurrentCoin()
            }
            10 -> {
                topButton?.setImageResource(R.drawable.ic_top_selected)
                top.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                if (url != null) StoreWebViewFragment.reloadWithUrl(storeWebViewTopFragment, url) else {
                    if (storeWebViewTopFragment.isCurrentUrlStore) showGlobalMenu(true, false)
                    storeWebViewTopFragment.renderHeaderCoin()
                }
                updateBackButton(storeWebViewTopFragment.canGoBack())
                storeWebViewTopFragment.displayCurrentCoin()
            }
            19 -> {
                bookshelfButton?.setImageResource(R.drawable.ic_plan_selected)
                monthlyPlan.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                if (url != null) MonthlyPlanFragment.openUrl(storeWebViewMonthlyPlanFragment, url) else {
                    if (storeWebViewMonthlyPlanFragment.isMonthlyPlanPage()) showGlobalMenu(true, false)
                    storeWebViewMonthlyPlanFragment.renderHeaderCoin()
                }
                updateBackButton(storeWebViewMonthlyPlanFragment.canGoBack())
                storeWebViewMonthlyPlanFragment.displayCurrentCoin()
            }
        }
        // defaultTab must take the old value before currentTab is overwritten; in the other order
        // both would hold targetTab.
        defaultTab = currentTab
        currentTab = targetTab
        // The bookshelf tab has its own selection handling instead of the shared tab button
        // update.
        if (currentTab != 1) {
            updateTabButtons()
        } else {
            onBookshelfTabSelected()
        }
        // This runs after every branch, so for a page that can go back it overrides the
        // showGlobalMenu(true, false) calls made above.
        if (canGoBack())
            showGlobalMenu(true, true)
    }

}
