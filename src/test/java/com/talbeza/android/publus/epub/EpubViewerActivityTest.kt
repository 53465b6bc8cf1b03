/*
 * Robolectric tests of EpubViewerActivity, run with native graphics so that BookView can draw real
 * frames. They cover page turning, the seek bar, the table of contents, end-page ads, the saved
 * reading place, failed opens, the tutorial, font settings, favourites, sharing, and a sample's
 * buy button. Each content's body is built in memory and stored on the device through
 * grantedLicence, then synced to the shelf before the activity starts. The tap, swipe, seek and
 * frames helpers step the main looper and GL frames until animations end, before page-number views
 * are read. close() waits for the sync broadcast that the back key triggers, so result intents and
 * store records are checked only after that sync.
 */
package com.talbeza.android.publus.epub

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.android.vending.billing.UnpaidBillingService
import com.google.android.material.internal.CheckableImageButton
import com.talbeza.android.ebook.await
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.content.api.License
import com.talbeza.android.ebook.content.fetch.DefaultContentFetcher
import com.talbeza.android.ebook.content.openRealmRepository
import com.talbeza.android.ebook.content.repository.ContentLoader
import com.talbeza.android.ebook.idleUntil
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.service.ReadingStatusSyncBroadcastReceiver
import com.talbeza.android.publus.epub.advertisement.AdGenerationIdStore
import com.talbeza.android.publus.epub.advertisement.AdvertisementLoader
import com.talbeza.android.publus.epub.advertisement.IPreloadAds
import com.talbeza.android.publus.epub.advertisement.SupportScreenView
import com.talbeza.android.publus.epub.maintenance.MiniStoreWebViewFragment
import com.talbeza.android.publus.epub.preference.SharedPrefsTutorialState
import com.talbeza.android.publus.epub.preference.SharedPrefsViewerSettingRepository
import com.talbeza.android.publus.epub.widget.ReversibleSeekBar
import com.talbeza.bookreader.BookPageView
import jp.welvimex.android.chogazo.core.BookView
import jp.welvimex.android.chogazo.core.GlSurface
import org.jdeferred.impl.DeferredObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import storeserver.StoreApiServer
import storeserver.StoreData
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The reader opened as the bookshelf opens it, on an image book whose licence was granted earlier (its body is
 * stored; the stand-in refuses new licences): its files come from the store stand-in through the download cache.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpubViewerActivityTest {

    /**
     * One creator tip, so the end page has a yell entry whose picture can be checked.
     */
    private val series = StoreData.Series(
        10, "はじまりの街", "はじまりのまち", shortName = "w",
        creatorTips = listOf("山田花子" to "https://store.example/yell/10"), categories = listOf("ファンタジー")
    )
    /**
     * ads("") gives this book the end page as its only ad.
     */
    private val book = StoreData.Content(1, "第1話", series, files = imageBook("ltr"), advertisement = ads(""))
    /** The next episode: read right to left, with an Ad Generation page after its first page. */
    private val rightToLeft = StoreData.Content(
        2, "第2話", series, orderInSeries = 2, files = imageBook("rtl"),
        advertisement = ads("""{"ID":"ad-1","afterPage":1,"X1-AdID":"adgeneration_viewer_page_1","X1-AdType":4},""")
    )
    /** A reflowable EPUB, whose fonts the settings change. */
    private val novel = StoreData.Content(3, "小説", null, format = 0, files = epub())

    /**
     * All three contents exist on the store's side; the ad area pairs the viewer ad id used by
     * content 2 with a location id.
     */
    @get:Rule
    val app = PublusApp(StoreData().apply {
        contents.addAll(listOf(book, rightToLeft, novel))
        advertisementAreas.add(StoreData.AdArea(2, "adgeneration_viewer_page_1", "loc-1"))
    })

    @Test
    fun turnsPagesByTapAndSwipeInTheReadingDirection() {
        val viewer = open(book)
        // the download's bar showed each event's share, the last one's: 3 of the book's 4 files
        val bar = viewer.findViewById<ProgressBar>(R.id.epub_viewer_loading_progress)
        // The share is taken in percent so it does not depend on the bar's max; for example a
        // progress of 3 with a max of 4 gives 300 / 4 = 75.
        assertEquals(75, bar.progress * 100 / bar.max)
        val view = bookView(viewer)
        // A tap near the right edge of a left-to-right book goes to the next page.
        tap(view, view.width * 0.9f)
        assertEquals("2", text(viewer, R.id.epub_viewer_current_page))
        // A leftward swipe, from 80% to 20% of the width, goes forward once more.
        swipe(view, view.width * 0.8f, view.width * 0.2f)
        assertEquals("3", text(viewer, R.id.epub_viewer_current_page))
        // a tap in the middle shows the bars instead
        tap(view, view.width * 0.5f)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.seekBar).visibility)
        assertEquals("3", text(viewer, R.id.epub_viewer_current_page))

        // right to left: the left edge and a swipe to the right go on, and the seek bar runs from the right
        val rtl = open(rightToLeft)
        val rtlView = bookView(rtl)
        // The seek bar is reversed so that it runs from the right for a right-to-left book.
        assertTrue(rtl.findViewById<ReversibleSeekBar>(R.id.seekBar).reversed)
        // Near the left edge: forward for a right-to-left book.
        tap(rtlView, rtlView.width * 0.1f)
        assertEquals("2", text(rtl, R.id.epub_viewer_current_page))
        swipe(rtlView, rtlView.width * 0.2f, rtlView.width * 0.8f)
        assertEquals("3", text(rtl, R.id.epub_viewer_current_page))
    }

    @Test
    fun movesWithTheSeekBarAndTheTableOfContents() {
        val viewer = open(book)
        // The seek bar's progress counts from 0 while the page shown counts from 1, so progress 2
        // shows "3".
        seekTo(viewer, 2)
        assertEquals("3", text(viewer, R.id.epub_viewer_current_page))

        viewer.findViewById<View>(R.id.epub_viewer_table_of_contents_button).performClick()
        idle()
        val rows = viewer.findViewById<RecyclerView>(R.id.table_of_contents_recyclerview)
        // Measured and laid out by hand so that the RecyclerView creates its rows and
        // findViewHolderForAdapterPosition finds the first one.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // "Cover" is the first nav-list item that imageBook writes, pointing at p1.
        assertEquals("Cover", first.findViewById<TextView>(R.id.table_of_contents_row_title).text)
        first.performClick()
        // The book view's frames must run for the jump to page 1 to finish.
        frames(bookView(viewer))
        assertEquals("1", text(viewer, R.id.epub_viewer_current_page))
        // Choosing an entry also closes the contents panel.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.epub_viewer_table_of_contents).visibility)
    }

    @Test
    fun showsTheEndPageWithTheSeriesDataAndAPageAd() {
        // the ad unit ids, as the main screen loads them at start
        AdvertisementLoader.getInstance(app.application).loadAdUnitIds()
        // The Ad Generation ids must be loaded before the viewer opens, since its ad views are
        // built at open.
        idleUntil { AdGenerationIdStore.getInstance().adGenerationIds != null }
        val viewer = open(rightToLeft)
        val provider = viewer.advertisementProvider!!
        // Content 2 declares one Ad Generation page; it must be downloaded before seeking past it.
        idleUntil { provider.adGenerationViews.single().loadingState == IPreloadAds.AdsStatus.DOWNLOADED }

        // Moves to the end of the episode, so that the end page's view exists and asks for its
        // series data.
        seekTo(viewer, 4)
        // viewsByAdId is keyed by each ad's "ID"; ads() gives the end page the id "end-page".
        val endPage = provider.viewsByAdId["end-page"] as SupportScreenView
        idleUntil { SupportScreenView.getResponse(endPage) != null }
        // The response carries the series title from the store's series record.
        assertEquals("はじまりの街", SupportScreenView.getResponse(endPage)!!.seriesTitle)
        // one creator's yell page: its picture
        assertEquals(View.VISIBLE, endPage.findViewById<View>(R.id.img_tip).visibility)
    }

    @Test
    fun closingSavesThePlaceThatTheNextOpenRestores() {
        val viewer = open(book)
        val view = bookView(viewer)
        // One forward tap leaves the reader on page 2, which closing must save.
        tap(view, view.width * 0.9f)
        close(viewer)
        // The result names content 1, the book that was read.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)
        assertEquals(1L, shadowOf(viewer).resultIntent.getLongExtra(EpubViewerActivity.ResultBundleKey.CONTENT_ID.name, -1))
        // The saved position string is compared as the app writes it on the device shelf.
        assertEquals("epubcfi(/6/4)", BookshelfHelper.createRepository(app.application).findContent(1)!!.lastOpenedPosition)
        // the queued reading state reached the store
        assertEquals("epubcfi(/6/4)", book.lastOpenedPosition)

        // three pages and the end page; the second page, where the reader stopped
        val again = open(book)
        assertEquals("4", text(again, R.id.epub_viewer_page_count))
        assertEquals("2", text(again, R.id.epub_viewer_current_page))
    }

    @Test
    fun aFailedFetchLeavesTheNextReaderReportingItsNewContent() {
        // the first reader can't fetch the content's shelf entry: the store is in maintenance
        grantedLicence(book)
        app.data.maintenanceMessage = "メンテナンス中"
        val failed = app.start(EpubViewerActivity.createIntent(app.application, 1, ContentType.FULL, null, "第1話")) as EpubViewerActivity
        // Maintenance makes fetching the shelf entry fail, which shows the retry dialog.
        idleUntil { failed.supportFragmentManager.findFragmentByTag(EpubViewerActivity.FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name) != null }
        // Cleared so that the next open reaches the store.
        app.data.maintenanceMessage = null

        // onShelf false skips the shelf sync, so this viewer must fetch the entry itself and
        // report it as new on closing.
        val viewer = open(book, onShelf = false)
        close(viewer)
        assertTrue(shadowOf(viewer).resultIntent.getBooleanExtra(EpubViewerActivity.ResultBundleKey.IS_NEW_CONTENT_ADDED.name, false))
    }

    @Test
    fun aRefusedLicenceShowsTheRetryDialog() {
        // No body is stored for content 1 here, so opening needs a new licence, which the store
        // refuses.
        val viewer = app.start(EpubViewerActivity.createIntent(app.application, 1, ContentType.FULL, ContentFormat.FIXED_LAYOUT, "第1話")) as EpubViewerActivity
        idleUntil { viewer.supportFragmentManager.findFragmentByTag(EpubViewerActivity.FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name) != null }
        // After the refusal the viewer no longer counts as loading.
        assertFalse(EpubViewerActivity.isContentLoading(viewer))
    }

    @Test
    fun theFirstOpenShowsTheTutorialOnce() {
        // tutorialPassed false leaves the tutorial state untouched, so the showcase appears over
        // the first page.
        val viewer = open(book, tutorialPassed = false)
        assertEquals("ページをめくる", text(viewer, R.id.showcase_title))
        // Three presses step through the showcase to its end.
        repeat(3) { viewer.findViewById<View>(R.id.showcase_button).performClick() }
        assertFalse(EpubViewerActivity.isTutorialShowing(viewer))
        assertTrue(SharedPrefsTutorialState(app.application).isShowing())
    }

    @Test
    fun theSettingsChangeTheFontAndAreKept() {
        // The novel's two documents lay out as two pages at the default settings.
        val viewer = open(novel)
        assertEquals("2", text(viewer, R.id.epub_viewer_page_count))
        viewer.findViewById<View>(R.id.epub_viewer_settings_button).performClick()
        idle()
        val dialog = viewer.supportFragmentManager.findFragmentByTag(EpubViewerActivity.FragmentTag.SETTINGS.name) as DialogFragment
        // Each choice lays the book out again before the next one is clicked.
        for (choice in listOf(R.id.fontsize_max, R.id.fontface_serif)) {
            dialog.dialog!!.findViewById<RadioButton>(choice).performClick()
            idle()
            // the progress shown while the book is laid out again is gone
            assertNull(dialog.childFragmentManager.findFragmentByTag("SettingsProgressDialogFragment"))
        }
        val settings = SharedPrefsViewerSettingRepository(app.application)
        // The maximum font size is stored as 140.
        assertEquals(140f, settings.fontSize)
        assertEquals(EpubViewerSettingRepository.FontFace.SERIF, settings.fontFace)
    }

    @Test
    fun theFavouriteButtonMarksTheSeries() {
        val viewer = open(book)
        // The composable toggles the favourite button's visibility in both directions.
        viewer.pageIndexComposable.setFavoriteAndNavigationVisible(false)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.epub_viewer_favorite).visibility)
        viewer.pageIndexComposable.setFavoriteAndNavigationVisible(true)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.epub_viewer_favorite).visibility)
        viewer.findViewById<View>(R.id.epub_viewer_favorite).performClick()
        // The button is checked once the store has accepted the favourite.
        idleUntil { viewer.findViewById<CheckableImageButton>(R.id.epub_viewer_favorite).isChecked }
        // Any device's favourites must contain the series id 10.
        assertTrue(app.data.devices.values.any { series.id in it.favorites })
        close(viewer)
        // Closing reports the changed favourite in its result.
        assertTrue(shadowOf(viewer).resultIntent.getBooleanExtra(EpubViewerActivity.ResultBundleKey.FAVORITE_STATE_CHANGED.name, false))
    }

    @Test
    fun sharesTheSeriesPage() {
        val viewer = open(book)
        viewer.findViewById<View>(R.id.epub_viewer_table_of_share_button).performClick()
        // The option is clicked in the latest dialog, the share dialog the button opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_twitter).performClick()
        val shared = shadowOf(viewer).nextStartedActivity.data.toString()
        // The share URL begins with the encoded episode title and ends with the series page's path
        // for id 10.
        assertTrue(shared, shared.startsWith("https://twitter.com/intent/tweet?text=" + Uri.encode("第1話")))
        assertTrue(shared, shared.endsWith("/series/10"))
    }

    @Test
    fun theSamplesBuyButtonOpensTheMiniStoreWhosePurchaseEndsUnpaid() {
        // A billing service whose purchases end unpaid, with one product, coin100.
        app.bindUnpaidBilling(UnpaidBillingService.Product("coin100", "inapp", 100_000_000, "JPY", "100 coins"))
        // A sample intent, so the reader shows its buy button.
        val viewer = open(book, EpubViewerActivity.createSampleIntentDefaults(app.application, 1, "第1話", ContentFormat.FIXED_LAYOUT))
        viewer.findViewById<View>(R.id.epub_viewer_buy_button).performClick()
        idle()
        val store = viewer.supportFragmentManager.findFragmentByTag(EpubViewerActivity.FragmentTag.MINI_STORE.name) as MiniStoreWebViewFragment
        val webView = store.webView!!
        // The mini store's first page names both the content to buy and the one being read.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains("content_id=1&current_content_id=1"))
        // the page's coin button
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, app.store.url + "accounts/coin/buy?coin_product_id=coin100")
        idleUntil { viewer.supportFragmentManager.findFragmentByTag(MiniStoreWebViewFragment.DialogTag.ERROR_DIALOG.name) != null }
        val error = viewer.supportFragmentManager.findFragmentByTag(MiniStoreWebViewFragment.DialogTag.ERROR_DIALOG.name) as DialogFragment
        assertTrue(error.dialog!!.findViewById<TextView>(android.R.id.message).text.contains("完了しませんでした"))
        // The unpaid purchase gives no device any gold coins.
        assertTrue(app.data.devices.values.all { it.goldCoins == 0 })
    }

    // <editor-fold desc="helpers">

    /** Opens [content] as the bookshelf does (or by [intent]), its licence granted earlier, and lets the pages be drawn; [onShelf] false: not yet synced to the device's shelf. */
    private fun open(
        content: StoreData.Content,
        intent: Intent = EpubViewerActivity.createIntent(app.application, content.id, ContentType.FULL, null, content.title),
        tutorialPassed: Boolean = true,
        onShelf: Boolean = true
    ): EpubViewerActivity {
        // Dismissing the tutorial first keeps the showcase from covering the pages.
        if (tutorialPassed) SharedPrefsTutorialState(app.application).dismiss()
        // The body is stored and the shelf synced before the start, since the viewer reads both on
        // open.
        grantedLicence(content)
        if (onShelf) BookshelfHelper.syncBookshelfEntries(listOf(content.id), 20, app.application).await()
        val viewer = app.start(intent) as EpubViewerActivity
        val pages = viewer.findViewById<BookPageView>(R.id.epub_viewer_book_page_view)
        // A total page count above 0 shows that the content has been loaded and paginated.
        idleUntil { pages.getTotalPageCount() > 0 }
        (pages.getChildAt(0) as? BookView)?.let {
            // The surface is attached before any frame is drawn.
            GlSurface.attach(it)
            frames(it)
        }
        idle()
        return viewer
    }

    /** Stores the content's body as a granted licence leaves it (the stand-in's licence call refuses). */
    private fun grantedLicence(content: StoreData.Content) {
        // Format 0, as the novel is declared, maps to EPUB; every other content is taken as
        // fixed-layout JPEG.
        val format = if (content.format == 0) ContentFileFormat.EPUB else ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT
        // The licence lists each file with its byte size under files/<id>/ of the store's URL, and
        // expires one hour ahead (3,600,000 ms).
        val licence = License(
            content.id, content.contentKey, content.version, app.store.url + "files/${content.id}/", ContentType.FULL,
            content.files.map { (path, bytes) -> License.LicenseFile(path, bytes.size) }, format, "sig=1",
            Date(System.currentTimeMillis() + 3_600_000)
        )
        // A ContentLoader that resolves at once with that licence, so fetching never asks the
        // store for one.
        val granted = object : ContentLoader {
            override fun openContent(contentId: Long, type: ContentType, formats: List<ContentFileFormat>) =
                DeferredObject<License, EbookException, Unit>().resolve(licence)
        }
        // Downloads the listed files into the realm repository; await() blocks until the fetch
        // ends.
        DefaultContentFetcher(granted, openRealmRepository(app.application), ServerConfig.clock)
            .fetchContent(content.id, ContentType.FULL, listOf(format)).await()
    }

    /** Closes the reader by the back key and waits for the sync it starts to end (its broadcast to the store screens). */
    private fun close(viewer: EpubViewerActivity) {
        // Flipped by the receiver when the sync's product-update broadcast arrives.
        var synced = false
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { synced = true }
        }
        val broadcasts = LocalBroadcastManager.getInstance(app.application)
        // Registered before the back key, so that an early broadcast is not missed.
        broadcasts.registerReceiver(receiver, IntentFilter(ReadingStatusSyncBroadcastReceiver.actionUpdateProductInfo))
        viewer.onBackPressed()
        idleUntil { synced }
        broadcasts.unregisterReceiver(receiver)
    }

    private fun bookView(viewer: EpubViewerActivity) =
        viewer.findViewById<BookPageView>(R.id.epub_viewer_book_page_view).getChildAt(0) as BookView

    private fun text(viewer: Activity, id: Int) = viewer.findViewById<TextView>(id).text.toString()

    /** Moves the seek bar's thumb to [page] and lets go, as a finger does. */
    private fun seekTo(viewer: EpubViewerActivity, page: Int) {
        val seekBar = viewer.findViewById<ReversibleSeekBar>(R.id.seekBar)
        // SeekBar keeps its listener in a private field; it is read by reflection so the test can
        // make the calls a finger makes. Setting progress alone reports fromUser false, without
        // the tracking callbacks.
        val listener = SeekBar::class.java.getDeclaredField("mOnSeekBarChangeListener").apply { isAccessible = true }
            .get(seekBar) as SeekBar.OnSeekBarChangeListener
        // Start, change with fromUser true, then stop: the same order as a drag.
        listener.onStartTrackingTouch(seekBar)
        seekBar.progress = page
        listener.onProgressChanged(seekBar, page, true)
        listener.onStopTrackingTouch(seekBar)
        frames(bookView(viewer))
    }

    private fun tap(view: BookView, x: Float) {
        // Down and up at the same point, 50 ms apart, halfway down the view.
        val now = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Advances the looper 500 ms so that any delayed tap handling runs before the frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        frames(view)
    }

    private fun swipe(view: BookView, fromX: Float, toX: Float) {
        val now = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0))
        // Five moves, 10 ms apart. From 0.8 to 0.2 of the width, move i sits at 0.8w − 0.12w·i and
        // reaches 0.2w at i = 5.
        for (i in 1..5) {
            view.onTouchEvent(MotionEvent.obtain(now, now + i * 10L, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0))
        }
        view.onTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, y, 0))
        frames(view)
    }

    /** Runs the main looper and the book view's frames until its animations end. */
    private fun frames(view: BookView) {
        // 40 steps of 16 ms each, about 640 ms. Each step advances the looper, lets the view
        // compute its scroll and draws one GL frame.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.computeScroll()
            GlSurface.drawFrame(view)
        }
        idle()
    }

    /**
     * A fixed 300 ms run of the main looper through PublusApp.
     */
    private fun idle() = PublusApp.idle(300)

    /** A content's page ads: [before] and the end page after the last page. */
    private fun ads(before: String) = """{"version":1,"advertisements":[$before{"ID":"end-page","afterPage":-1,"X1-AdType":2}]}"""

    /** An image book of three pages (JPEG) read in [direction], with a table of contents, as the store holds it (.enc: served encrypted). */
    private fun imageBook(direction: String): Map<String, ByteArray> {
        val files = mutableMapOf<String, ByteArray>()
        val contents = StringBuilder()
        val pages = StringBuilder()
        for (i in 1..3) {
            // Each page is a 60×80 bitmap with its own colour, so the three pages differ.
            val bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * i, 90, 160)) }
            // Stored as JPEG at quality 90 under p<i>/0.jpeg.enc.
            files["p$i/0.jpeg.enc"] = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            // Page indexes count from 0, and a comma precedes every entry but the first.
            contents.append(if (i > 1) "," else "").append("""{"file":"p$i","index":${i - 1},"type":"jpeg"}""")
            // Each page spec opens with a comma and gives the page size as 60×80, the bitmap's
            // size.
            pages.append(""","p$i":{"FixedLayoutSpec":{"RenditionLayout":2,"RenditionSpread":1,"AccessOrientation":1},""" +
                """"FileLinkInfo":{"PageCount":1,"PageLinkInfoList":[{"Page":{"No":1,"Size":{"Width":60,"Height":80},"LinkList":[]}}]}}""")
        }
        // The page specs follow the configuration object's closing brace, so p1 to p3 become its
        // siblings in the outer object. The nav list points "Cover" at p1 and "Back" at p3.
        files["configuration_pack.json.enc"] = ("""{"configuration":{"page-progression-direction":"$direction","contents":[$contents],""" +
            """"nav-lists":[{"types":["toc"],"items":[{"href":"p1","label":"Cover"},{"href":"p3","label":"Back"}]}]}$pages}""").toByteArray()
        return files
    }

    /** A two-document EPUB as the store serves it: a plain .epub archive whose entries are encrypted with the content key. */
    private fun epub(): Map<String, ByteArray> = mapOf(
        "META-INF/container.xml" to """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">""" +
            """<rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""",
        "OEBPS/content.opf" to """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id">""" +
            """<metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">novel</dc:identifier><dc:title>小説</dc:title></metadata>""" +
            """<manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/><item id="c2" href="c2.xhtml" media-type="application/xhtml+xml"/></manifest>""" +
            """<spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""",
        "OEBPS/c1.xhtml" to """<html xmlns="http://www.w3.org/1999/xhtml"><body>1</body></html>""",
        "OEBPS/c2.xhtml" to """<html xmlns="http://www.w3.org/1999/xhtml"><body>2</body></html>"""
    ).let { entries ->
        val archive = ByteArrayOutputStream()
        // Every entry is named with ".enc" added and its bytes are passed through
        // StoreApiServer.encrypt with the key bytes.
        ZipOutputStream(archive).use { zip ->
            entries.forEach { (path, text) ->
                zip.putNextEntry(ZipEntry("$path.enc"))
                zip.write(StoreApiServer.encrypt(text.toByteArray(), "key-3".toByteArray()))
            }
        }
        // The store serves the archive as a single file, novel.epub.
        mapOf("novel.epub" to archive.toByteArray())
    }
    // </editor-fold>
}
