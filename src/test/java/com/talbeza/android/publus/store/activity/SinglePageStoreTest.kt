package com.talbeza.android.publus.store.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.android.vending.billing.UnpaidBillingService
import com.talbeza.android.ebook.cashier.buying.BuyingErrorCode
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.ebook.idleUntil
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.activity.BookshelvesActivity
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.setting.SettingWebViewActivity
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The older store of one activity a page: a settings page opens it on a URL (openStore), its global
 * menu's tabs open the series page, the shop (favourite) page and the standalone bookshelf, and its
 * page has pull to refresh, the offline overlay, purchases, the tutorial and the reader.
 */
@RunWith(RobolectricTestRunner::class)
class SinglePageStoreTest {

    @get:Rule
    val app = PublusApp()

    private val context: Context get() = app.application

    @Test
    fun openStoreThenTabsOpenTheirPages() {
        val settings = app.start(Intent(context, SettingWebViewActivity::class.java)
                .putExtra(SettingWebViewActivity.Companion.ExtraKey.FIXED_SCREEN.name,
                        SettingWebViewActivity.Companion.SettingScreen.ANNOUNCEMENTS.name)
                .putExtra(SettingWebViewActivity.Companion.ExtraKey.URL.name,
                        AppURLs.WebView.ROOT.getURL(context).toString())) as SettingWebViewActivity
        val myPage = AppURLs.WebView.MY_PAGE.getURL(context).toString()
        SettingWebViewActivity.openStore(settings, myPage)

        val (store, storePage) = open<StoreWebViewActivity>(R.id.web_view)
        assertEquals(myPage, storePage)

        val (series, seriesPage) = tap<StoreWebViewActivitySeries>(store, R.id.web_view, R.id.store_gm_series_button, R.id.web_view_series)
        assertEquals(AppURLs.WebView.SERIES.getURL(context).toString(), seriesPage)

        val (favorite, favoritePage) = tap<StoreWebViewActivityFavorite>(series, R.id.web_view_series, R.id.store_gm_favorite_button, R.id.web_view_favorite)
        assertEquals(AppURLs.WebView.FAVORITE.getURL(context).toString(), favoritePage)

        tap<BookshelvesActivity>(favorite, R.id.web_view_favorite, R.id.store_gm_bookshelves_button, null)
    }

    @Test
    fun theLeavePageLinkRunsTheTappedTab() {
        val (favorite, _) = create<StoreWebViewActivityFavorite>(Intent(context, StoreWebViewActivityFavorite::class.java), R.id.web_view_favorite)
        val webView = favorite.findViewById<WebView>(R.id.web_view_favorite)
        favorite.findViewById<View>(R.id.store_gm_bookshelves_button).performClick()
        assertTrue(shadowOf(webView).lastLoadedUrl.orEmpty().contains("nativeLeavePage()"))
        // the page agrees to be left by going to the leave-page link
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, context.getString(R.string.url_leave_page))
        PublusApp.idle(100)
        assertTrue(favorite.isFinishing)
        open<BookshelvesActivity>(null)
    }

    @Test
    fun anOutsideUrlLeavesTheStoreTop() {
        val (_, page) = create<StoreWebViewActivity>(Intent(context, StoreWebViewActivity::class.java)
                .putExtra(StoreWebViewActivity.ExtraKey.OPEN_TARGET_URL.keyName, "https://elsewhere.invalid/page"), R.id.web_view)
        assertEquals(AppURLs.WebView.STORE.getURL(context).toString(), page)
    }

    @Test
    fun pullToRefreshAndTheOfflineOverlay() {
        val store = storePage()
        val webView = store.findViewById<WebView>(R.id.web_view)
        val overlay = store.findViewById<WebView>(R.id.web_network)

        // pull to refresh reloads the page and stops the spinner
        val swipe = store.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        PublusApp.idle(100)
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertEquals(false, swipe.isRefreshing)

        // the connection drops: the offline page covers the store page
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        PublusApp.idle(600)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(NetworkHelper.offlineUrl, shadowOf(overlay).lastLoadedUrl)

        // its reload link hides it and reloads the store page
        shadowOf(overlay).webViewClient.shouldOverrideUrlLoading(overlay, context.getString(R.string.url_reload))
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(2, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun aFirstStartShowsTheTutorialThenTheFirstLoginCoinReward() {
        val store = app.start(Intent(context, StoreWebViewActivity::class.java)) as StoreWebViewActivity
        PublusApp.idle(context.resources.getInteger(R.integer.splash_time_millisec) + 500L)
        // the store's response that grants the first login's reward sets its cookie
        EbookCookieManager.getInstance().put(AppURLs.WebView.ROOT.getURL(context).toURI(), mapOf("Set-Cookie" to listOf("reward_first_login=100")))

        // the splash has gone; the tutorial's last page has the skip button
        val tutorial = store.supportFragmentManager.findFragmentByTag("tutorialFragment") as DialogFragment
        tutorial.requireView().findViewById<ViewPager>(R.id.tutorial_view_pager).currentItem = 2
        tutorial.requireView().findViewById<View>(R.id.btn_skip_tutorial).performClick()
        idleUntil { ShadowDialog.getShownDialogs().any { it is CoinDialog } }

        val reward = ShadowDialog.getShownDialogs().filterIsInstance<CoinDialog>().single()
        assertTrue(reward.isShowing)
        assertEquals("100", reward.findViewById<TextView>(R.id.tv_coint).text.toString())
    }

    @Test
    fun buyingCoinsOnTheStorePageEndsUnpaid() {
        // Play's billing service, as the device would bind it: nothing can be paid there
        app.bindUnpaidBilling(UnpaidBillingService.Product("coin100", "inapp", 100_000_000, "JPY", "100 coins"))
        val store = storePage()

        // what the page's buy link for a coin product reports through the web client
        store.onBuyCoin("coin100")
        val tag = StoreWebViewActivity.FragmentTag.ERROR_DIALOG.name
        idleUntil { store.supportFragmentManager.findFragmentByTag(tag) != null }

        val dialog = (store.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        assertEquals(context.getString(R.string.error_coin_product_buying_failure_message, BuyingErrorCode.BILLING_UNAVAILABLE.code()),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun openingAContentStartsTheReader() {
        val store = storePage()
        // what the page's read link reports through the web client
        store.onContentOpened(42L, "第1話", ContentType.FULL, ContentFormat.defaultFormat)

        val reader = shadowOf(app.application).nextStartedActivity
        assertEquals(EpubViewerActivity::class.java.name, reader.component!!.className)
        assertEquals(StoreWebViewActivity.RequestCode.EPUB_VIEWER.rawValue, shadowOf(store).nextStartedActivityForResult.requestCode)
    }

    /** The store page as openStore opens it (the database notice of a first start already seen). */
    private fun storePage(): StoreWebViewActivity {
        androidx.preference.PreferenceManagerFix.getDefaultSharedPreferences(context).edit().putBoolean("pref_show_dialog_flag", true).apply()
        return app.start(Intent(context, StoreWebViewActivity::class.java)
                .putExtra(StoreWebViewActivity.ExtraKey.OPEN_TARGET_URL.keyName, AppURLs.WebView.STORE.getURL(context).toString())) as StoreWebViewActivity
    }

    /**
     * Taps a global menu tab on [activity]: the app asks the page whether it may be left, the
     * page (its HTMLOUT bridge) says yes, and the next screen opens.
     */
    private inline fun <reified T : Activity> tap(activity: Activity, webViewId: Int, buttonId: Int, nextWebViewId: Int?): Pair<T, String?> {
        val webView = activity.findViewById<WebView>(webViewId)
        activity.findViewById<View>(buttonId).performClick()
        assertTrue(shadowOf(webView).lastLoadedUrl.orEmpty().contains("nativeLeavePage()"))
        (shadowOf(webView).getJavascriptInterface("HTMLOUT") as WebViewScriptBridge.JsBridgeInterface).isLeaveCommentPage("false")
        PublusApp.idle(100)
        assertTrue(activity.isFinishing)
        return open(nextWebViewId)
    }

    /** Opens the screen the app started and returns it with the page its web view loaded on create. */
    private inline fun <reified T : Activity> open(webViewId: Int?): Pair<T, String?> {
        val intent = shadowOf(app.application).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return create(intent, webViewId)
    }

    private inline fun <reified T : Activity> create(intent: Intent, webViewId: Int?): Pair<T, String?> {
        val controller = Robolectric.buildActivity(T::class.java, intent).create()
        val loaded = webViewId?.let { shadowOf(controller.get().findViewById<WebView>(it)).lastLoadedUrl }
        controller.start().postCreate(null).resume().visible()
        PublusApp.idle(300)
        return controller.get() to loaded
    }
}
