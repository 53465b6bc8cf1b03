package com.talbeza.android.publus.store

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManagerFix
import androidx.viewpager.widget.ViewPager
import com.talbeza.android.ebook.common.util.DeviceIdStore
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.bookshelf.fragment.SeriesFragment
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/** Records every URL a web view is asked to load (Robolectric's WebView loads nothing). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String) {
        loads.add(url)
        super.loadUrl(url)
    }

    companion object {
        val loads = mutableListOf<String>()
    }
}

/**
 * The main screen (StoreWebViewActivityComics) as a user meets it: the terms on the first launch,
 * the tabs, the links that open it, the user's level, the store pages' links and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class MainScreenTest {
    @get:Rule
    val app = PublusApp()

    private val context: Context get() = app.application

    private fun url(page: AppURLs.WebView) = page.getURL(context).toString()

    /** The page URLs asked for since the last call (scripts and the offline views' blank page left out). */
    private fun pagesLoaded(): List<String> =
        RecordingWebView.loads.filterNot { it.startsWith("javascript:") || it == "about:blank" }.also { RecordingWebView.loads.clear() }

    /** The app started from its icon, or by [link]; the main screen once the splash is gone. */
    private fun start(link: String? = null): StoreWebViewActivityComics {
        RecordingWebView.loads.clear()
        val first = app.launchInstalled(link)
        val main = (first as? StoreWebViewActivityComics) ?: app.follow() as StoreWebViewActivityComics
        PublusApp.idle(4000)
        return main
    }

    /** The main screen opened by [intent] (a push notification, another screen). */
    private fun open(intent: Intent): StoreWebViewActivityComics {
        RecordingWebView.loads.clear()
        app.application.initSdks()
        val main = app.start(intent.setClass(context, StoreWebViewActivityComics::class.java)) as StoreWebViewActivityComics
        PublusApp.idle(1000)
        return main
    }

    @Before
    fun clear() = RecordingWebView.loads.clear()

    @Test
    fun firstLaunchShowsTheTermsUntilAcceptedThenTheTutorial() {
        val activity = start()
        val terms = activity.supportFragmentManager.findFragmentByTag("LICENSE_DIALOG") as DialogFragment
        terms.requireDialog().findViewById<View>(R.id.dialogOkButton).performClick()
        PublusApp.idle(500)
        assertEquals("1", PreferenceManagerFix.getDefaultSharedPreferences(context).getString("AcceptEULAVersion", null))

        // the tutorial follows; its last page offers the skip button
        val tutorial = activity.supportFragmentManager.findFragmentByTag("tutorialFragment") as DialogFragment
        tutorial.requireView().findViewById<ViewPager>(R.id.tutorial_view_pager).currentItem = 2
        PublusApp.idle(500)
        tutorial.requireView().findViewById<View>(R.id.btn_skip_tutorial).performClick()
        PublusApp.idle(500)
        assertNull(activity.supportFragmentManager.findFragmentByTag("tutorialFragment"))

        // the next launch goes straight to the store
        val again = start()
        assertNull(again.supportFragmentManager.findFragmentByTag("LICENSE_DIALOG"))
        assertNull(again.supportFragmentManager.findFragmentByTag("tutorialFragment"))
        assertEquals(listOf(url(AppURLs.WebView.STORE)), pagesLoaded())
    }

    @Test
    fun eachTabAsksForItsStorePage() {
        app.acceptTerms()
        val activity = start()
        assertEquals(listOf(url(AppURLs.WebView.STORE)), pagesLoaded())
        val tabs = mapOf(
            R.id.store_gm_series_button to AppURLs.WebView.SERIES,
            R.id.store_gm_comics_button to AppURLs.WebView.RENTAL,
            R.id.store_gm_favorite_button to AppURLs.WebView.SHOP,
            R.id.store_gm_bookshelves_button to AppURLs.WebView.MONTHLY_PLAN,
            R.id.store_gm_top_button to AppURLs.WebView.STORE
        )
        for ((button, page) in tabs) {
            activity.findViewById<View>(button).performClick()
            PublusApp.idle(500)
            assertEquals(listOf(url(page)), pagesLoaded())
        }
        // the toolbar's bookshelf button shows the bookshelf with its favorite page
        activity.findViewById<View>(R.id.store_book_button).performClick()
        PublusApp.idle(500)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.bookshelves_fragment) is BookshelvesFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bookshelves_toolbar).visibility)
        assertEquals(listOf(url(AppURLs.WebView.FAVORITE)), pagesLoaded())
    }

    @Test
    fun linksOpenTheirPage() {
        app.acceptTerms()
        // a series page of the service, from another app or a push notification
        start("https://comics.example/series/AB12")
        assertEquals(listOf("https://comics.example/series/AB12"), pagesLoaded())
        open(Intent().putExtra("push_id", "p-1").putExtra("url", "https://comics.example/series/CD34"))
        assertEquals(listOf("https://comics.example/series/CD34"), pagesLoaded())

        // the store scheme's login link logs in on the rental tab
        start("fuzstore://store/login?email=a@example.com&authorization_param=tok")
        assertEquals(listOf(url(AppURLs.WebView.AUTO_LOGIN) + "?email=a%40example.com&authorization_param=tok"), pagesLoaded())
        // a padded token keeps its encoded "=" signs
        start("fuzstore://store/login?email=a%40example.com&authorization_param=tok%3D%3D")
        assertEquals(listOf(url(AppURLs.WebView.AUTO_LOGIN) + "?email=a%40example.com&authorization_param=tok%3D%3D"), pagesLoaded())

        // fuz://notification-setting opens the app's notification settings
        start("fuz://notification-setting")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app.application).nextStartedActivity.action)

        // a tab chosen on another screen (TAB_CLICK)
        val main = open(Intent().putExtra("TAB_CLICK", 11))
        assertTrue(main.currentTabFragment is StoreSeriesWebViewFragment)
        assertEquals(listOf(url(AppURLs.WebView.SERIES)), pagesLoaded())
    }

    @Test
    fun theToolbarShowsTheUsersLevelFromTheStore() {
        app.acceptTerms()
        app.data.device(DeviceIdStore.getDeviceId(context)).level = 7
        val activity = start()
        assertEquals("Lv.7", activity.findViewById<TextView>(R.id.level_text_view).text.toString())
    }

    @Test
    fun theStorePageHandsTabLinksToTheirTabAndOutsideLinksToTheBrowser() {
        app.acceptTerms()
        val activity = start()
        pagesLoaded()
        val top = activity.currentTabFragment
        val client = shadowOf(top.webView).webViewClient

        // a link to the series tab's page opens that tab
        assertTrue(client.shouldOverrideUrlLoading(top.webView, url(AppURLs.WebView.SERIES)))
        PublusApp.idle(500)
        assertTrue(activity.currentTabFragment is StoreSeriesWebViewFragment)
        assertEquals(listOf(url(AppURLs.WebView.SERIES)), pagesLoaded())

        // the shop's cart belongs to the shop tab
        val series = activity.currentTabFragment
        val seriesClient = shadowOf(series.webView).webViewClient
        assertTrue(seriesClient.shouldOverrideUrlLoading(series.webView, url(AppURLs.WebView.SHOPCART) + "/"))
        PublusApp.idle(500)
        assertEquals(listOf(url(AppURLs.WebView.SHOPCART) + "/"), pagesLoaded())

        // the store's own pages load in place; another site opens in the browser
        val shop = activity.currentTabFragment
        val shopClient = shadowOf(shop.webView).webViewClient
        assertFalse(shopClient.shouldOverrideUrlLoading(shop.webView, "https://reader.example/app/product/detail?content_id=1"))
        assertTrue(shopClient.shouldOverrideUrlLoading(shop.webView, "https://example.org/news"))
        assertEquals(Uri.parse("https://example.org/news"), shadowOf(activity).nextStartedActivity.data)
        // the marker that closes the toolbar is not loaded
        assertTrue(shopClient.shouldOverrideUrlLoading(shop.webView, "fuz://close_toolbar"))
        PublusApp.idle(500)
        assertEquals(emptyList<String>(), pagesLoaded())
    }

    @Test
    fun aLoadedPageIsAskedBeforeItIsLeft() {
        app.acceptTerms()
        val activity = start()
        val top = activity.currentTabFragment
        shadowOf(top.webView).performSuccessfulPageLoadClientCallbacks()
        top.webView.loadUrl(url(AppURLs.WebView.STORE))
        PublusApp.idle(500)
        assertTrue(top.webView.isReady)
        RecordingWebView.loads.clear()

        // my page: the page is asked first (its answer would come back through HTMLOUT)
        activity.findViewById<View>(R.id.store_my_page_button).performClick()
        PublusApp.idle(500)
        assertTrue(RecordingWebView.loads.any { it.contains("nativeLeavePage()") })
        assertEquals(emptyList<String>(), pagesLoaded())
        // the page allows leaving: my page opens
        assertTrue(shadowOf(top.webView).webViewClient.shouldOverrideUrlLoading(top.webView, "fuz://leave_page"))
        PublusApp.idle(500)
        assertEquals(listOf(url(AppURLs.WebView.MY_PAGE)), pagesLoaded())
    }

    @Test
    fun offlineTheTabsAreDisabledAndTheStorePageShowsTheOfflinePage() {
        app.acceptTerms()
        val activity = start()
        val top = activity.currentTabFragment
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        PublusApp.idle(1000)
        assertFalse(activity.findViewById<View>(R.id.store_gm_series_button).isEnabled)
        assertTrue(RecordingWebView.loads.contains(NetworkHelper.offlineUrl))

        // a link tapped while offline stays on the page, which shows the offline page again
        pagesLoaded()
        assertTrue(shadowOf(top.webView).webViewClient.shouldOverrideUrlLoading(top.webView, url(AppURLs.WebView.SERIES)))
        PublusApp.idle(500)
        assertTrue(activity.currentTabFragment === top)
        assertEquals(listOf(NetworkHelper.offlineUrl), pagesLoaded())
    }

    @Test
    fun theBookshelfToolbarFollowsItsModesAndBackLeavesTheShelf() {
        app.acceptTerms()
        val activity = start()
        activity.findViewById<View>(R.id.store_book_button).performClick()
        PublusApp.idle(500)
        // a series chosen on the shelf opens its page with the toolbar's back button
        activity.onSeriesSelected(Series(10, "Series", "w", "シリーズ", null, null))
        PublusApp.idle(500)
        assertEquals(StoreWebViewActivityComics.ActionBarMode.SERIES, activity.actionBarMode)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.bookshelves_fragment) is SeriesFragment)
        assertEquals(View.VISIBLE, activity.bookshelvesBackStackButton.visibility)

        // edit mode, and its back button returns to the series page
        activity.bookshelvesEditButton.performClick()
        assertEquals(StoreWebViewActivityComics.ActionBarMode.EDIT, activity.actionBarMode)
        assertEquals(View.VISIBLE, activity.bookshelvesBackButton.visibility)
        activity.bookshelvesBackButton.performClick()
        assertEquals(StoreWebViewActivityComics.ActionBarMode.SERIES, activity.actionBarMode)

        // the toolbar's back button leaves the series page for the shelf
        activity.bookshelvesBackStackButton.performClick()
        PublusApp.idle(500)
        assertEquals(StoreWebViewActivityComics.ActionBarMode.VIEW, activity.actionBarMode)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.bookshelves_fragment) is BookshelvesFragment)

        // back on the shelf returns to the store tab shown before it
        activity.onBackPressed()
        PublusApp.idle(500)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bookshelves_fragment).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.web_view_top_fragment).visibility)
    }

    @Test
    fun backGoesBackInThePageThenLeavesOnTheSecondPress() {
        app.acceptTerms()
        val activity = start()
        val page = shadowOf(activity.currentTabFragment.webView)
        page.setCanGoBack(true)
        activity.onBackPressed()
        PublusApp.idle(500)
        assertEquals(1, page.goBackInvocations)

        page.setCanGoBack(false)
        activity.onBackPressed()
        PublusApp.idle(500)
        assertEquals(activity.getString(R.string.press_again_to_finish), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
