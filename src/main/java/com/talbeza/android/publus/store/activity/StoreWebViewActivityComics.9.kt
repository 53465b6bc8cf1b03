package com.talbeza.android.publus.store.activity

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingHandler
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment

class StoreWebViewActivityComics : GenericPublusApplicationActivity(), BuyingListener,
    WebViewListener, BuyingCallback2, BuyingView, AllContentsBookshelfFragment.ItemActionListener,
    BaseDialogFragment.DialogListener, TermsOfServiceDialog.OnConfirmListener,
    SplashScreenFragment.DismissListener, TutorialDialogFragment.TutorialFinishedListener,
    BookshelfSeriesListFragment.OnSeriesSelectedListener, CoinDialog.CloseListener,
    LifecycleObserver {

    private lateinit var headerView: View
    private lateinit var levelText: TextView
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
    private var buyingHandler: BuyingHandler? = null
    lateinit var button: Button
    lateinit var imageButton: ImageButton
    lateinit var imageView: ImageView

    // Attaches the fragment of the given tab if it has not been attached yet.
    private fun showTab(tabId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        when (tabId) {
            13 -> {
                // Each web tab checks its container rather than the field, so a fragment already
                // in the container is never added twice. An id that matches no branch commits an
                // empty transaction.
                if (supportFragmentManager.findFragmentById(com.talbeza.android.publus.R.id.web_view_favorite_fragment) == null) {
                    storeWebViewFavoriteFragment = FavoriteWebViewFragment()
                    storeWebViewFavoriteFragment.listener = StoreWebViewListener()
                    val url = storeShopURL().toString()
                    storeWebViewFavoriteFragment.url = url
                    // Tab 13 loads the shop URL and is drawn with the shop button, although its
                    // container and fragment type are the favorite ones.
                    storeWebViewFavoriteFragment.fragmentType = 15
                    transaction.add(
                        com.talbeza.android.publus.R.id.web_view_favorite_fragment,
                        storeWebViewFavoriteFragment
                    )
                }
            }
            11 -> {
                if (supportFragmentManager.findFragmentById(com.talbeza.android.publus.R.id.web_view_series_fragment) == null) {
                    storeWebViewSeriesFragment = StoreSeriesWebViewFragment()
                    storeWebViewSeriesFragment.listener = StoreWebViewListener()
                    val url = storeSeriesURL().toString()
                    // The series fragment takes its URL through pendingUrl, not url;
                    // showTabWithUrl below follows the same split.
                    storeWebViewSeriesFragment.pendingUrl = url
                    transaction.add(
                        com.talbeza.android.publus.R.id.web_view_series_fragment,
                        storeWebViewSeriesFragment
                    )
                }
            }
            12 -> {
                if (supportFragmentManager.findFragmentById(com.talbeza.android.publus.R.id.web_view_comics_fragment) == null) {
                    storeWebViewComicsFragment = ComicsWebViewFragment()
                    storeWebViewComicsFragment.listener = StoreWebViewListener()
                    val url = storeRentalURL().toString()
                    storeWebViewComicsFragment.url = url
                    transaction.add(
                        com.talbeza.android.publus.R.id.web_view_comics_fragment,
                        storeWebViewComicsFragment
                    )
                }
            }
            10 -> {
                if (supportFragmentManager.findFragmentById(com.talbeza.android.publus.R.id.web_view_top_fragment) == null) {
                    storeWebViewTopFragment = StoreWebViewFragment()
                    storeWebViewTopFragment.listener = StoreWebViewListener()
                    val url = storeTopURL().toString()
                    storeWebViewTopFragment.url = url
                    transaction.add(
                        com.talbeza.android.publus.R.id.web_view_top_fragment,
                        storeWebViewTopFragment
                    )
                }
            }
            19 -> {
                if (supportFragmentManager.findFragmentById(com.talbeza.android.publus.R.id.web_view_monthly_plan_fragment) == null) {
                    storeWebViewMonthlyPlanFragment = MonthlyPlanFragment()
                    storeWebViewMonthlyPlanFragment.listener = StoreWebViewListener()
                    val url = storeMonthlyPlanURL().toString()
                    storeWebViewMonthlyPlanFragment.url = url
                    transaction.add(
                        com.talbeza.android.publus.R.id.web_view_monthly_plan_fragment,
                        storeWebViewMonthlyPlanFragment
                    )
                }
            }
            1 -> {
                // The bookshelf tab checks the field instead of the container, so it adds the
                // fragment once per activity instance.
                if (!this::bookshelvesFragment.isInitialized) {
                    bookshelvesFragment = BookshelvesFragment()
                    transaction.add(
                        com.talbeza.android.publus.R.id.bookshelves_fragment,
                        bookshelvesFragment
                    )
                }
            }
        }
        // commitAllowingStateLoss lets a tab switch run even after the state has been saved
        // without throwing, but an add made then can be lost when the activity is restored. The
        // commit is asynchronous, so fragments created here are not attached yet when this method
        // returns.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows a tab and optionally points its page at a new URL. When url is null, an existing
     * fragment keeps its URL, and a newly created one keeps the default URL from showTab. The URL
     * overrides below rely on showTab having assigned the field for that tab in this activity
     * instance.
     */
    private fun showTabWithUrl(tabId: Int, url: String?) {
        showTab(tabId)

        if (url != null) {
            when (tabId) {
                13 -> storeWebViewFavoriteFragment.url = url
                11 -> storeWebViewSeriesFragment.pendingUrl = url
                12 -> storeWebViewComicsFragment.url = url
                10 -> storeWebViewTopFragment.url = url
                19 -> storeWebViewMonthlyPlanFragment.url = url
            }
        }

        // Runs before the selected icon is set, so the per-tab icon below is the last one applied
        // to that button.
        updateTabButtons()

        val topFragmentFrameLayout: View =
            findViewById(com.talbeza.android.publus.R.id.web_view_top_fragment)
        // The top frame is hidden first and made visible again only for tab 10. This method never
        // hides the other frames.
        topFragmentFrameLayout.visibility = View.GONE

        // Tabs 19 and 1 have no branch here, so no frame is made visible and no icon is switched
        // for them, and the top frame stays hidden.
        when (tabId) {
            10 -> {
                topButton.setImageResource(com.talbeza.android.publus.R.drawable.ic_top_selected)
                topFragmentFrameLayout.visibility = View.VISIBLE
            }
            11 -> {
                seriesButton.setImageResource(com.talbeza.android.publus.R.drawable.ic_rensai_selected)
                val seriesFrameLayout =
                    findViewById<View>(com.talbeza.android.publus.R.id.web_view_series_fragment)
                seriesFrameLayout.visibility = View.VISIBLE
            }
            12 -> {
                comicsButton.setImageResource(com.talbeza.android.publus.R.drawable.ic_rental_selected)
                val comicsFrameLayout =
                    findViewById<View>(com.talbeza.android.publus.R.id.web_view_comics_fragment)
                comicsFrameLayout.visibility = View.VISIBLE
            }
            13 -> {
                shopButton.setImageResource(com.talbeza.android.publus.R.drawable.ic_shop_selected)
                val shopFrameLayout =
                    findViewById<View>(com.talbeza.android.publus.R.id.web_view_favorite_fragment)
                shopFrameLayout.visibility = View.VISIBLE
            }
        }
    }

}
