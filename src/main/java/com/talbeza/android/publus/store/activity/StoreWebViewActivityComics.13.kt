package com.talbeza.android.publus.store.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.MessageDialogFragment
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.RetryOpenContentDialog
import com.talbeza.android.publus.common.RetryPlayVideoDialog
import com.talbeza.android.publus.common.screen.ScreenInfo
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.common.view.ResultDialogFragment
import com.talbeza.android.publus.common.view.StaticAdDialog
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardAdCallback
import com.talbeza.android.publus.epub.api.BookApi
import com.talbeza.android.publus.epub.api.ContentInfo
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.sh_jojo.common.Session
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver

class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver,
        BuyingCallback2, BuyingListener, BuyingView, WebViewListener,
        AllContentsBookshelfFragment.Listener, BookshelfSeriesListFragment.Listener,
        ProgressDialogFragment.Listener, MessageDialogFragment.Listener,
        CoinDialog.Listener, SplashScreenFragment.Listener, StoreMenuDialog.Listener {

    private lateinit var storeWebViewTopFragment: StoreWebViewFragment
    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment
    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment
    private lateinit var storeWebViewFavoriteFragment: FavoriteWebViewFragment

    private lateinit var bookshelvesFragment: BookshelvesFragment
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment
    // header関連
    private lateinit var headerView: View
    private lateinit var levelText: TextView
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var rentalButton: ImageButton
    private lateinit var shopButton: ImageButton
    private lateinit var bookshelfButton: ImageButton
    private lateinit var myPageButton: ImageButton

    private var bannerView: StaticAdDialog? = null
    private lateinit var loadingView : RelativeLayout
    private lateinit var loadingProgress : ProgressBar
    private lateinit var networkStatusReceiver : NetworkingStatusSynBroadcastReseiver
    private lateinit var videoRewardLaunch: LaunchRewardAd
    private var rewardAdCallback: RewardAdCallback? = null
    private lateinit var resultFragment: ResultDialogFragment
    private lateinit var handler: Handler
    private var isLoadFinished = false
    private var loadRetryCount = 0
    /**
     * Starts at 0, which no branch of handlePendingTabAction matches, so the first call does
     * nothing but reset it to -1.
     */
    private var pendingTab = 0
    private var pendingSeriesId = 0L
    /**
     * Tab numbers used here are 1 for the bookshelf, 10 top, 11 series, 12 comics, 13 favorite and
     * 19 monthly plan. pendingTab also uses 2, 3, 5, 9 and 14, and -1 means nothing pending.
     */
    private var currentTab = 0
    var actionBarMode: ActionBarMode? = null

    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE,
        CONTENT_OPERATIONS,
        OPEN_BOOK_FAILED
    }

    override fun onRestoreSubscription() {
        val message = getString(R.string.epub_viewer_restore_message)
        val positiveLabel = getString(R.string.Dialog_Button_Label_Positive)
        val negativeLabel = getString(R.string.Dialog_Button_Label_Negative)

        val b = Bundle()
        // The flag lets the user dismiss the restore prompt without choosing either button.
        b.putBoolean("IS_CANCELABLE", true)
        UiUtils.showDialogSafely(this, ConfirmDialogFragment.create(this, b, null, message, positiveLabel, negativeLabel), FragmentTag.RESTORE.name)

    }

    override fun onBookShelfRequested() {
        switchTab(1, null)
    }

    override fun openBookshelfItem(series: Series?) {
        // A null series is ignored. A missing short name is passed on as an empty string.
        if (series != null) {
            showSeriesFragment(series.id, series.name, series.shortName ?: "")
        }
    }

    // Only handled while the bookshelf tab is shown
    private fun openUrlFromBookshelf(url: String) {
        if (currentTab == 1) {
            // A URL is loaded into an existing favorite fragment. A new web detail screen opens
            // only when none is found.
            val favoriteFragment = findFavoriteFragment()
            if (favoriteFragment != null) {
                favoriteFragment.loadUrl(url)
                return
            }
            showWebDetail(url)
        }
    }

    // Runs the action that was requested before the current screen was ready, then clears it
    private fun handlePendingTabAction() {
        // Tab actions clear pendingSeriesId, but 3 and 9 keep it and load into the current tab
        // without switching. 14 refreshes and also keeps it.
        when (pendingTab) {
            5 -> {
                pendingSeriesId = -1L
                refreshCurrentTab()
            }
            19 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(19, monthlyPlanUrl().toString())
                pendingSeriesId = -1L
            }
            1 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("本棚").build())
                switchTab(1, null)
                pendingSeriesId = -1L
            }
            2 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                // Pending value 2 opens the same store top screen as value 10.
                switchTab(10, storeTopUrl().toString())
                pendingSeriesId = -1L
            }
            3 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("マイページ").build())
                loadUrlInTab(currentTab, AppURLs.WebView.MY_PAGE.getURL(this).toString())
            }
            9 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("本棚での検索").build())
                loadUrlInTab(currentTab, AppURLs.WebView.SEARCH.getURL(this).toString())
            }
            10 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(10, storeTopUrl().toString())
                pendingSeriesId = -1L
            }
            11 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(11, seriesUrl().toString())
                pendingSeriesId = -1L
            }
            12 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(12, comicsUrl().toString())
                pendingSeriesId = -1L
            }
            13 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(13, favoriteUrl().toString())
                pendingSeriesId = -1L
            }
            14 -> refreshCurrentTab()
        }
        // Reset for every value, including ones no branch handles, so a pending action runs at
        // most once.
        pendingTab = -1
    }

    private fun showStoreTopTab() {
        switchTab(10, null)
    }

    private fun showBannerDialog(url: String) {
        if (bannerView == null) {
            bannerView = StaticAdDialog(this)
        }
        val dialog = bannerView
        if (dialog != null) {
            // The dialog is built once and reused. While it is showing, a new url is ignored
            // rather than replacing the one on screen.
            if (!dialog.isShowing) {
                dialog.url = url
                dialog.show()
            }
        }
    }

    private fun showRetryOpenContentDialog() {
        RetryOpenContentDialog.newInstance()
                .show(supportFragmentManager, EpubViewerActivity.FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name)
    }

    private fun showRetryPlayVideoDialog() {
        // Any dialog under the same tag is closed first, so two retry dialogs do not stack.
        UiUtils.dismissDialogSafely(this, EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_DIALOG.name)
        RetryPlayVideoDialog.newInstance(1)
                .show(supportFragmentManager, EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_DIALOG.name)
    }

    private fun hideLoadingView() {
        // The guard makes a second call a no-op. isLoadFinished and the retry count change only on
        // a real visible-to-gone change.
        if (loadingView.visibility == View.VISIBLE) {
            loadingView.visibility = View.GONE
            loadingProgress.visibility = View.GONE
            isLoadFinished = true
            loadRetryCount = 0
        }
    }

    private fun showRetryVideoLaunchDialog() {
        val fragment = supportFragmentManager
                .findFragmentByTag(EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name)
        // A progress dialog may sit under the same tag. It is closed before the retry dialog
        // reuses that tag.
        if (fragment != null && fragment is ProgressDialogFragment && ProgressDialogFragment.isShowing()) {
            ProgressDialogFragment.dismissDialog()
        }
        RetryPlayVideoDialog.newInstance(2)
                .show(supportFragmentManager, EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name)
    }

    private fun launchVideoReward(content: ContentInfo) {
        // Every call makes a new LaunchRewardAd, while the reward callback is created only on the
        // first call and then reused.
        videoRewardLaunch = LaunchRewardAd.newInstance(this)
        if (rewardAdCallback == null) {
            rewardAdCallback = object : RewardAdCallback {
                override fun onReward() {
                    onVideoRewardCompleted(content)
                }
            }
        }
        videoRewardLaunch.rewardAdListener = rewardAdCallback
        videoRewardLaunch.isAutoShow = true
        videoRewardLaunch.load()
    }

    private fun showResultDialog(message: String, resultType: Int) {
        // Each call replaces the kept fragment, so it always points at the most recent result
        // dialog.
        resultFragment = ResultDialogFragment.newInstance(message, resultType)
        UiUtils.showDialogSafely(this, resultFragment, "RESULT_FRAGMENT")
    }

    private fun showLoadingView() {
        // Acts only from GONE, so a view left INVISIBLE stays hidden.
        if (loadingView.visibility == View.GONE) {
            loadingView.visibility = View.VISIBLE
            loadingProgress.visibility = View.VISIBLE
        }
    }

    private fun postToHandler() {
        // Handler() binds to the calling thread's looper. Posting delays the hide until the
        // current message finishes, and each call replaces the stored handler.
        handler = Handler()
        handler.post { hideLoadingView() }
    }

    private fun loadBookData(contentId: String) {
        val loader = BookApi.createBookLoader(Session.Provider.get(this))
        // With no loader nothing is loaded and no error is shown.
        if (loader != null) {
            loader.load().a { result -> onBookDataLoaded(contentId, result) }
        }
    }

    private fun showRestoreSuccessDialog() {
        val message = getString(R.string.epub_viewer_restore_success_message)
        UiUtils.showDialogSafely(this, ConfirmDialogFragment.create(this, null, null, message), FragmentTag.ERROR_DIALOG.name)
    }

    private fun showErrorMessage(message: String) {
        // The cast picks the showErrorDialog overload that takes a ConfirmDialogFragment.Listener,
        // since a bare null would be ambiguous.
        showErrorDialog(message, null as ConfirmDialogFragment.Listener?)
    }

    private fun currentScreenInfo(): ScreenInfo? {
        return when (currentTab) {
            13 -> storeWebViewFavoriteFragment.getScreenInfo()
            19 -> storeWebViewMonthlyPlanFragment.getScreenInfo()
            10 -> storeWebViewTopFragment.getScreenInfo()
            11 -> storeWebViewSeriesFragment.getScreenInfo()
            else -> storeWebViewComicsFragment.getScreenInfo()
        }
    }

    private fun reloadCurrentPage() {
        // Tabs with no branch here, such as pending-only values, reload nothing.
        when (currentTab) {
            1 -> {
                // In web detail mode the bookshelf tab is showing the favorite page, so that page
                // is reloaded instead of the bookshelf.
                if (actionBarMode == ActionBarMode.WEBDETAIL) {
                    findFavoriteFragment()?.reload()
                    return
                }
                val fragment = bookshelvesFragment
                // Only the favorite page of the bookshelf can be reloaded. Other bookshelf pages
                // are left as they are.
                if (fragment.currentPage == fragment.favoritePage) {
                    fragment.favoriteFragment?.reload()
                }
            }
            19 -> storeWebViewMonthlyPlanFragment.webView.reload()
            10 -> storeWebViewTopFragment.webView.reload()
            11 -> storeWebViewSeriesFragment.webView.reload()
            12 -> storeWebViewComicsFragment.webView.reload()
            13 -> storeWebViewFavoriteFragment.reload()
        }
    }
}
