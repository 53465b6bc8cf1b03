package com.talbeza.android.publus.store.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmationCallback
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.activityhost.ActivityHost
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.store.a.FlagStore
import com.talbeza.android.publus.store.a.PassedFlagStore
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener, BuyingView, BuyingCallback2, WebViewListener, AllContentsBookshelfFragment.ItemActionListener, BookshelfSeriesListFragment.OnSeriesSelectedListener, BaseDialogFragment.DialogListener, TermsOfServiceDialog.OnConfirmListener, CoinDialog.CloseListener, SplashScreenFragment.DismissListener, ComicsListener {

    private var rootView: LinearLayout? = null
    private lateinit var backButton: ImageButton // 通常のバックボタン
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment
    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment
    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment
    private lateinit var storeWebViewFavoriteFragment: FavoriteWebViewFragment
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment
    lateinit var bookshelves_back_stack_button: ImageButton // 本棚への遷移＆戻るボタン
    private var toolbar: Toolbar? = null
    private lateinit var bookshelfButton: ImageButton
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var comicsButton: ImageButton
    private lateinit var shopButton: ImageButton
    private var buyingDialog: ConfirmationCallback? = null
    private var currentLevel: Int? = 0
    private val contentId: String

    private val homeUrl: Lazy<String>
    private val activeWebControllerLazy: Lazy<FlagStore>
    private val componentsLazy: Lazy<List<ActivityHost>>
    private val cacheRepositoryLazy: Lazy<PassedFlagStore>

    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE,
        CONTENT_OPERATIONS,
        OPEN_BOOK_FAILED,
    }

    /**
     * The numbers beside the entries are their ordinals. Adding or moving an entry shifts every
     * ordinal after it.
     */
    enum class ContentSelectionDialogExtraKey {
        CONTENT_ID, // 0
        CONTENT_TYPE_INT, // 1
        SERIES_ID, // 2
        SERIES_NAME, // 3
        IS_NOT_PURCHASED, // 4
        CONTENT_TITLE, // 5
        CONTENT_FORMAT, // 6
        IS_RENTAL_CONTENT, // 7
        RENTAL_CONTENT_HAS_EXPIRED, // 8
        RENTAL_CONTENT_EXPIRATION_DATE
    } // 9

    /**
     * Results are told apart by rawValue, so each code has to stay distinct.
     */
    enum class RequestCode(val rawValue: Int) {
        EPUB_VIEWER(1),
        BOOKSHELF(2),
        SETTING(3)
    }

    /**
     * Several extra names differ from the entry name, such as "push_id", "url" and "blank".
     * Intents have to be read through keyName, not name.
     */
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

    /**
     * The first read builds the lazy value, and later reads return the same instance.
     */
    private val activeWebController: FlagStore
        get() = activeWebControllerLazy.value

    private val contentList: List<ActivityHost>
        get() = componentsLazy.value

    private val storeSetting: PassedFlagStore
        get() = cacheRepositoryLazy.value

    override fun onContentComplete() {}

    override val activityName: String
        get() = homeUrl.value

    inner class FragmentCallbacks : StoreWebViewFragment.StoreWebViewListener, StoreSeriesWebViewFragment.Listener, ComicsWebViewFragment.ComicsListener, FavoriteWebViewFragment.FragmentListener, MonthlyPlanFragment.Listener {
        override fun onUrlRequested(url: String) {
            loadUrlForCurrentTab(url)
        }

        override fun onReloadRequested() {
            // Every attached web view is set to GONE, so a later updateWebViewVisibility(true)
            // skips all of them until one is shown again.
            if (supportFragmentManager.findFragmentById(R.id.web_view_top_fragment) != null) {
                storeWebViewTopFragment.webViewNetwork5.visibility = View.GONE
            }
            if (supportFragmentManager.findFragmentById(R.id.web_view_series_fragment) != null) {
                storeWebViewSeriesFragment.webViewNetwork4.visibility = View.GONE
            }
            if (supportFragmentManager.findFragmentById(R.id.web_view_comics_fragment) != null) {
                storeWebViewComicsFragment.webViewNetwork3.visibility = View.GONE
            }
            if (supportFragmentManager.findFragmentById(R.id.web_view_favorite_fragment) != null) {
                storeWebViewFavoriteFragment.lazyWebView.visibility = View.GONE
            }
            if (supportFragmentManager.findFragmentById(R.id.web_view_monthly_plan_fragment) != null) {
                storeWebViewMonthlyPlanFragment.webView.visibility = View.GONE
            }
        }

        override fun onPageStarted() {
            updateLevel()
        }

        override fun onPageRequest(needAnimation: Boolean, forceShow: Boolean) {
            // The footer stays visible while there is back history, unless forceShow is set. The
            // early return for GONE keeps the slide-out animation from replaying on an already
            // hidden footer.
            if (!forceShow && canGoBackNow(this@StoreWebViewActivityComics)) {
                return
            }
            if (globalMenu.visibility == View.GONE) {
                return
            }
            if (needAnimation) {
                globalMenu.animation = AnimationUtils.loadAnimation(this@StoreWebViewActivityComics, R.anim.view_bottom_out)
            }
            globalMenu.visibility = View.GONE
        }

        override fun onPageLoadDone() {
            // The footer comes back only when all of these hold: the mode is not 1, there is back
            // history, the footer is not already visible, the plan is not shown and the network is
            // available.
            if (viewMode == 1) {
                return
            }
            // URLスタックが無い時は処理を行わない
            if (!canGoBackNow(this@StoreWebViewActivityComics)) {
                return
            }
            // フッタが表示されていた場合は処理を行わない
            if (globalMenu.visibility == View.VISIBLE) {
                return
            }
            if (isPlanVisible) {
                return
            }
            if (!NetworkHelper.isNetworkAvailable(this@StoreWebViewActivityComics)) {
                return
            }
            // The animation is attached before the visibility change so the footer slides in
            // rather than appearing at once.
            globalMenu.animation = AnimationUtils.loadAnimation(this@StoreWebViewActivityComics, R.anim.view_bottom_in)
            globalMenu.visibility = View.VISIBLE
        }

        override val isReady: Boolean
            get() = activeWebController.isPassed

        override val isLoaded: Boolean
            get() = storeSetting.isPassed

        override fun onRefresh() {
            // The task gets this callbacks object, not the activity.
            ErrorCountAsyncTask(this).execute()
        }

        override fun onSetVisible(show: Boolean) {
            // In modes 10, 11, 12, 13 and 19 the request is dropped unless it matches whether that
            // mode's fragment can go back. Any other mode applies the request directly.
            when (viewMode) {
                10 -> if (storeWebViewTopFragment.canGoBack() != show) {
                    return
                }
                11 -> if (storeWebViewSeriesFragment.canGoBack() != show) {
                    return
                }
                // The comics fragment is asked through canGoBackInWebView, not canGoBack like the
                // other tabs.
                12 -> if (storeWebViewComicsFragment.canGoBackInWebView() != show) {
                    return
                }
                13 -> if (storeWebViewFavoriteFragment.canGoBack() != show) {
                    return
                }
                19 -> if (storeWebViewMonthlyPlanFragment.canGoBack() != show) {
                    return
                }
            }
            if (show) {
                backButton.visibility = View.VISIBLE
            } else {
                backButton.visibility = View.GONE
            }
        }

        override fun onShare() {
            AlertDialog.Builder(this@StoreWebViewActivityComics)
                    .setTitle("")
                    .setMessage(getString(R.string.share_line_alert_title))
                    .setPositiveButton(getString(R.string.share_line_alert_ok)) { dialogInterface, _ ->
                        try {
                            // The market link is tried first. If no activity can handle it, the
                            // web store link is used with the same package name.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.share_link_market) + getString(R.string.share_line_package_name))))
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.share_link_play_store) + getString(R.string.share_line_package_name))))
                        }
                        // The dialog is dismissed only after a launch has been attempted.
                        dialogInterface.dismiss()
                    }.setNegativeButton(getString(R.string.share_line_alert_cancel)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .show()
        }

        override val adInfo: AdvertisingIdClient.Info
            get() = advertisingInfo!!

        override fun onLeavePage() {
            dispatchPendingAction(this@StoreWebViewActivityComics)
        }

        override fun onUrlResult(level: Int, url: String) {
            openSeriesTarget(level, url)
        }

        override fun onPageFinished(dialogMessage: String) {
            // The dialog is shown from the UI thread whichever thread calls this.
            runOnUiThread(Runnable { showMessageDialog(dialogMessage) })
        }

        override fun onBack() {
            runOnUiThread(Runnable { dispatchPendingAction(this@StoreWebViewActivityComics) })
        }
    }

    enum class BookshelvesPageTitle(val pageTitle: String) {
        BOOKSHELVES_ALL_CONENTS("A-03-001 すべての本棚"),
        BOOKSHELVES_SERIES_LIST("A-03-002 シリーズ別本棚"),
        BOOKSHELVES_CONENT_IN_SERIES("A-03-003 シリーズ一覧"),
    }

    private fun updateWebViewVisibility(forceStop: Boolean) {
        // Each web view is touched only while its fragment is found in the fragment manager, so
        // tabs that are not attached are left alone.
        if (supportFragmentManager.findFragmentById(R.id.web_view_top_fragment) != null) {
            val topWebView = storeWebViewTopFragment.webViewNetwork5
            // With forceStop set, hidden views are skipped and only visible ones get a loader.
            // Without it, every attached view gets one. The loader runs later through the view's
            // message queue, not inside this call.
            if (topWebView.visibility != View.GONE || !forceStop) {
                topWebView.post(StoreWebViewFragment.WebViewUrlLoader(topWebView, forceStop))
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_series_fragment) != null) {
            val seriesWebView = storeWebViewSeriesFragment.webViewNetwork4
            if (seriesWebView.visibility != View.GONE || !forceStop) {
                seriesWebView.post(StoreSeriesWebViewFragment.WebViewLoader(seriesWebView, forceStop))
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_comics_fragment) != null) {
            val comicWebView = storeWebViewComicsFragment.webViewNetwork3
            if (comicWebView.visibility != View.GONE || !forceStop) {
                comicWebView.post(ComicsWebViewFragment.DelayedUrlLoader(comicWebView, forceStop))
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_favorite_fragment) != null) {
            val favoriteWebView = storeWebViewFavoriteFragment.lazyWebView
            if (favoriteWebView.visibility != View.GONE || !forceStop) {
                favoriteWebView.post(FavoriteWebViewFragment.WebViewLoader(favoriteWebView, forceStop))
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_monthly_plan_fragment) != null) {
            val monthlyWebView = storeWebViewMonthlyPlanFragment.webView
            if (monthlyWebView.visibility != View.GONE || !forceStop) {
                monthlyWebView.post(MonthlyPlanFragment.WebViewLoader(monthlyWebView, forceStop))
            }
        }
    }

    private fun updateNavigationButtons(enable: Boolean) {
        if (enable) {
            ViewVisibilityUtils.enableViews(listOf(topButton, seriesButton, comicsButton, shopButton, bookshelfButton))
            // When enabling, the back buttons are turned on only if the web view has history and
            // the button is visible. Hidden buttons keep their state.
            if (canGoBackInWebView()) {
                if (backButton.visibility == View.VISIBLE) {
                    backButton.isEnabled = true
                }
                if (bookshelves_back_stack_button.visibility == View.VISIBLE) {
                    bookshelves_back_stack_button.isEnabled = true
                }
            }
        } else {
            ViewVisibilityUtils.disableViews(listOf(topButton, seriesButton, comicsButton, shopButton, bookshelfButton))
            // When disabling, only the visible back button is switched off here, and
            // updateBackButton handles the rest. The tab buttons are refreshed in both cases.
            if (backButton.visibility == View.VISIBLE) {
                backButton.isEnabled = false
            }
            updateBackButton()
        }
        updateTabButtons()
    }

    private fun handleSeriesIntent(intent: Intent) {
        // The URL is built only when the extra is present, so intents without a series id leave
        // the current tab untouched.
        if (intent.hasExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName)) {
            val seriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName, -1L)
            // The id is appended as digits, so a series id of 42 makes the URL end in "/42" when
            // the detail path ends with a slash. If the extra is present but not a long,
            // getLongExtra returns the -1 default and -1 is appended.
            val comicsUrl = getString(R.string.protocol) + "://bookstore.example" + getString(R.string.path_store_series_detail) + seriesId
            navigateTab(-1, comicsUrl)
        }
    }
}
