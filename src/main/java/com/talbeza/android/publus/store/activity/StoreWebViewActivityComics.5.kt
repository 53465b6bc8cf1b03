package com.talbeza.android.publus.store.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.PUBLUSReaderAnalytics.log.LogRecord
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.ContentTypeMapper
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfEditorFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.HttpDateUtil
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.sync.SyncThread
import com.talbeza.android.publus.common.util.BundleUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.epub.dialog.RecommendCloseViewerDialog
import com.talbeza.android.publus.setting.SettingActivity
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.ComicsWebViewHelper
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import java.net.URL
import java.util.Date

/**
 * Store host activity. It keeps one fragment per store tab and routes viewer, bookshelf and
 * settings results, back presses and analytics between them.
 */
class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener, BuyingView, BuyingCallback2, WebViewListener, AllContentsBookshelfFragment.ItemActionListener, BookshelfSeriesListFragment.OnSeriesSelectedListener, BaseDialogFragment.DialogListener, TermsOfServiceDialog.OnConfirmListener, CoinDialog.CloseListener, SplashScreenFragment.DismissListener, TutorialDialogFragment.TutorialFinishedListener {

    private var isForegroundLive = false
    private var rootView: LinearLayout? = null
    private lateinit var headerView: View
    private lateinit var bookshelfButton: ImageButton
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment
    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment
    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment
    private lateinit var storeWebViewFavoriteFragment: FavoriteWebViewFragment
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment
    private lateinit var loadingLayout: RelativeLayout
    private lateinit var loadingProgressBar: ProgressBar
    private var isStoreReady = false
    /**
     * While true, every back press is ignored.
     */
    var isBackBlocked = false
    private var exitPending = false
    private val storeHelperLazy: Lazy<*>
    /**
     * Set to 14 just before each navigateBack call.
     */
    private var backAction = 0
    private val settingsLazy: Lazy<*>
    private val screenLabel: String
    // 1: bookshelf, 10: store top, 11: series, 12: comics, 13: favorite, 19: monthly plan
    private var currentTab = 0
    @JvmField
    var actionBarMode: ActionBarMode

    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE,
        CONTENT_OPERATIONS,
        OPEN_BOOK_FAILED
    }

    /**
     * rawValue is the request code passed to the child activity and matched in onActivityResult.
     */
    enum class RequestCode(val rawValue: Int) {
        EPUB_VIEWER(1), BOOKSHELF(2), SETTING(3)
    }

    /**
     * keyName is the actual extra key, which differs from the enum name for push_id, blank and
     * url.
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
     * Does nothing when the intent has no open-target URL.
     */
    private fun handleIntent(intent: Intent?) {
        val url = getOpenTargetUrl(intent) ?: return
        switchTab(-1, url)
    }

    /**
     * Dimensions depend on which inputs are present. A notification id always adds the open time,
     * and a URL is added whenever it is non-null. Example: no id with a URL logs only URL.
     */
    private fun sendAppLaunchLog(label: String, notificationId: String? = null, url: String? = null) {
        val builder = EventLog.Builder().setScreenName(getScreenName())
            .setCategory("\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30e9\u30a4\u30d5\u30b5\u30a4\u30af\u30eb\u901a\u77e5")
            .setAction("\u30a2\u30d7\u30ea\u8d77\u52d5").setLabel(label)
        if (notificationId != null) {
            val openDateTime = HttpDateUtil.format(Date())
            if (url == null) {
                // The open time is formatted by HttpDateUtil at the moment of logging.
                builder.setCustomDimensions(mapOf(FAConstants.CustomDimension.NotificationId to notificationId,
                    FAConstants.CustomDimension.NotificationOpenDateTime to openDateTime))
            } else {
                builder.setCustomDimensions(mapOf(FAConstants.CustomDimension.NotificationId to notificationId,
                    FAConstants.CustomDimension.NotificationOpenDateTime to openDateTime,
                    FAConstants.CustomDimension.URL to url))
            }
        } else if (url != null) {
            builder.setCustomDimensions(mapOf(FAConstants.CustomDimension.URL to url))
        }
        ReaderAnalytics.send(builder.build() as LogRecord)
    }

    /**
     * The JavaScript URL goes through switchTab(-1, …) like any page URL.
     */
    private fun updateProductInfo() {
        switchTab(-1, "javascript:PublusX1.product.update_product_info()")
    }

    private fun refreshCoinDisplay() {
        switchTab(-1, "javascript:display_current_coin();")
    }

    /**
     * Returns null for tabs without a store web view, and for a tab whose fragment view has not
     * been created yet.
     */
    private fun getCurrentWebView(): WebView? {
        return when (currentTab) {
            10 -> if (storeWebViewTopFragment.view != null) storeWebViewTopFragment.findWebView() else null
            11 -> if (storeWebViewSeriesFragment.view != null) storeWebViewSeriesFragment.findWebView() else null
            12 -> if (storeWebViewComicsFragment.view != null) storeWebViewComicsFragment.findWebView() else null
            13 -> if (storeWebViewFavoriteFragment.view != null) storeWebViewFavoriteFragment.findWebView() else null
            19 -> if (storeWebViewMonthlyPlanFragment.view != null) storeWebViewMonthlyPlanFragment.findWebView() else null
            else -> null
        }
    }

    /**
     * -1 marks "no series id": no web view, no URL, or parseSeriesId gave -1. A URL string that
     * java.net.URL cannot parse throws here instead.
     */
    private fun updateComicsPosition() {
        val contentId = getCurrentWebView()?.url?.let { parseSeriesId(URL(it)) } ?: -1L

        if (contentId != -1L) {
            if (storeWebViewComicsFragment.webView != null) {
                ComicsWebViewHelper.updatePosition(storeWebViewComicsFragment.webView, contentId)
            }
        }
    }

    /**
     * The viewer and bookshelf requests share one branch, but product, coin and comics-position
     * refreshes run only for the viewer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    when (requestCode) {
        RequestCode.EPUB_VIEWER.rawValue, RequestCode.BOOKSHELF.rawValue -> {

        if (requestCode == RequestCode.EPUB_VIEWER.rawValue) {
            updateProductInfo()
            refreshCoinDisplay()
            if (currentTab == 12) updateComicsPosition()

            data?.let {
                if (it.hasExtra(EpubViewerActivity.ResultBundleKey.RECOMMEND_URL.name)) {
                    val url = it.getStringExtra(EpubViewerActivity.ResultBundleKey.RECOMMEND_URL.name)
                    // A null or empty recommend URL shows no dialog. Picking the recommendation
                    // opens it through switchTab(-1, …).
                    if (!url.isNullOrEmpty()) {
                        val bundle = Bundle().apply { putString("url_recommend", url) }
                        val dialog = RecommendCloseViewerDialog().apply {
                            arguments = bundle
                            listener = object : RecommendCloseViewerDialog.Listener {
                                override fun onRecommendSelected(recommendUrl: String) {
                                    switchTab(-1, recommendUrl)
                                }
                            }
                        }
                        UiUtils.showDialogSafely(this@StoreWebViewActivityComics, dialog, RecommendCloseViewerDialog.FragmentTag.RECOMMEND_DIALOG.name)
                    }
                }
            }
        }
        // A sample content id takes priority over an open-target intent, and a negative id is
        // ignored. The cached download is cancelled before the book is synced.
        if (data?.hasExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name) == true) {
            val cid = data.getLongExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name, -1L)
            if (cid >= 0) {
                ContentDownloadCache.cancel(cid)
                SyncThread(this).syncBook(cid)
            }
        }
        else if (data != null && Companion.isOpenTargetIntent(data)) {
            // Only the content-id form builds a product-detail URL. Without it targetUrl is null
            // and no tab switch happens.
            val targetUrl = if (data.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)) {
                val intentContentId = data.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
                "${getString(R.string.protocol)}://bookstore.example${getString(R.string.path_store_product_detail)}?${getString(
                    R.string.param_store_product_detail
                )}=${intentContentId}"
            } else {
                null
            }
            targetUrl?.let { switchTab(-1, it) }
        }

        // Only the bookshelf tab uses the result code here. 0 is RESULT_CANCELED, which is the
        // value isViewer tests for.
        if (currentTab == 1) {
            val bookshelfPosition = data?.extras?.let { BundleUtils.getLongOrNull(it, EpubViewerActivity.ResultBundleKey.CONTENT_ID.name) }
            // Falls back to FULL when there are no extras, no type key, or no mapping.
            val type = data?.extras?.let { bnd -> BundleUtils.getIntOrNull(bnd, EpubViewerActivity.ResultBundleKey.CONTENT_TYPE.name)?.let { ContentTypeMapper.toContentType(it) } ?: ContentType.FULL
            } ?: ContentType.FULL

            val isViewer = resultCode == 0
            val isSaveLocationFailover = data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.SAVE_LOCATION_FAILOVER.name) ?: false
            val isNeedReload = data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.IS_NEW_CONTENT_ADDED.name) ?: false
            when (resultCode) {
                0 -> {
                    bookshelfPosition?.let { position ->
                        supportFragmentManager.fragments.forEach {
                            val fragment = (it as? BookshelfEditorFragment) ?: return@forEach
                            fragment.toggleContentSelection(position)
                        }
                    } ?: run {
                        val isForcedLogOut = data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.IS_FORCED_LOGOUT.name) ?: false
                        if (isForcedLogOut) {
                            onLogoutCompleted()
                            return
                        }
                    }
                }
                // A returned sample id is cancelled and re-synced before the content selection is
                // removed.
                RESULT_OK -> {
                    data?.extras?.let {
                        BundleUtils.getLongOrNull(it, EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name)?.let { id ->
                            ContentDownloadCache.cancel(id)
                            SyncThread(this).syncBook(id)
                        }
                    }
                    bookshelfPosition?.let { position ->
                        supportFragmentManager.fragments.forEach {
                            val fragment = (it as? BookshelfEditorFragment) ?: return@forEach
                            fragment.removeContentSelection(position, type)
                        }
                    }
                }
            }

            // Cancelled results, newly added content and a save-location failover reload the store
            // top. Any other result only reactivates the fragments.
            if (isViewer || isNeedReload || isSaveLocationFailover) {
                openStoreTop(this)
            } else {
                setFragmentActive(true)
            }

        }
    }
        // Settings results act only on a save-location failover, which reloads the store top.
        RequestCode.SETTING.rawValue -> {
            val isSaveLocationFailover = data?.extras?.getBoolean(SettingActivity.ResultBundleKey.SAVE_LOCATION_FAILOVER.name) ?: false
            if (isSaveLocationFailover) openStoreTop(this)
        }
    }
    super.onActivityResult(requestCode, resultCode, data)
}

    /**
     * Cancelled purchase: the image cache is cleared and the background is reset to white.
     */
    override fun onCancelled() {
        clearImageCache()
        isForegroundLive = true
        window.decorView.setBackgroundColor(Color.WHITE)
    }

    override fun onSuccess() {
        getStoreHelper().refresh()
        resumeStoreContent()
    }

    /**
     * Back is checked in this order: blocked, then leave the bookshelf search or edit mode, then
     * web history, then the two-press exit.
     */
    override fun onBackPressed() {

        if (isBackBlocked) return

        if (currentTab == 1 &&
            ((actionBarMode === ActionBarMode.SEARCH) || (actionBarMode === ActionBarMode.EDIT))
        ) {
            actionBarMode = actionBarMode.backButtonClicked()
            actionBarMode.applyToViews(this)
        } else if (canGoBackInWebView()) {
            // When offline, a WEBDETAIL page keeps the user in place with a toast. Other modes
            // still navigate back.
            if (NetworkHelper.isNetworkAvailable(this)) {
                backAction = 14
                navigateBack()
            } else {
                if (actionBarMode === ActionBarMode.WEBDETAIL) Toast.makeText(this, getString(R.string.can_not_return_previous_page), Toast.LENGTH_SHORT).show()
                else {
                    backAction = 14
                    navigateBack()
                }
            }
        } else if (exitPending) {
            finish()
        } else {
            // The first press with no history arms exitPending, and a later such press finishes
            // the activity. After 2000 ms the web view histories are cleared.
            exitPending = true
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    clearWebViewHistories()
                }
            }, 2000)
            Toast.makeText(this, getString(R.string.press_again_to_finish), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Tabs with no store web view, such as the bookshelf (1), return true. Back there goes to
     * navigateBack with backAction 14.
     */
    private fun canGoBackInWebView(): Boolean {
        return when (currentTab) {
            10 -> storeWebViewTopFragment.canGoBack()
            11 -> storeWebViewSeriesFragment.canGoBack()
            12 -> storeWebViewComicsFragment.canGoBack()
            13 -> storeWebViewFavoriteFragment.canGoBack()
            19 -> storeWebViewMonthlyPlanFragment.canGoBack()
            else -> true
        }
    }
}
