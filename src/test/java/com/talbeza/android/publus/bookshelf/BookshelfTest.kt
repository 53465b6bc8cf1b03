/*
 * Runs the bookshelf through real screens, against a store seeded with three series and four
 * contents that the sync brings in. openShelf launches an installed app, follows it to the main
 * screen, switches to the bookshelf tab and waits for real series. page and openSeries reach the
 * tab and series fragments, and shownIds reads the attached RecyclerView rows in layout order. tap
 * and waitUntil move the main looper forward through PublusApp.idle. download writes a finished
 * body to the Realm repository, plus a file on disk, so the delete and refresh paths have
 * something to act on.
 */
package com.talbeza.android.publus.bookshelf

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.util.LongSparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManagerFix
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bignerdranch.android.multiselector.MultiSelector
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.entity.ContentFile
import com.talbeza.android.ebook.content.findContent
import com.talbeza.android.ebook.content.openRealmRepository
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.activity.BookshelvesActivity
import com.talbeza.android.publus.bookshelf.adapter.BookshelfContentAdapter
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.bookshelf.fragment.GenericBookshelfListFragment
import com.talbeza.android.publus.bookshelf.fragment.SeriesBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.SeriesFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storeserver.StoreData
import java.util.Date

/** The bookshelf tab of the main screen and the standalone bookshelf, over the shelf that the sync brings. */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest {
    /**
     * Series 10 and 11 share shortName "w" and series 20 has "k"; the tests expect the w series on
     * tab 1 and the k series on tab 2. Content 1 and 2 belong to series 10, content 3 to series 11
     * and content 4 to series 20.
     */
    @get:Rule
    val app = PublusApp(StoreData().apply {
        val a = StoreData.Series(10, "連載A", "アア", shortName = "w")
        val b = StoreData.Series(11, "連載B", "イイ", shortName = "w")
        val c = StoreData.Series(20, "単行本C", "ウウ", shortName = "k")
        // The lastReadAt times order the default shelf: series 11's latest read (2000) is later
        // than series 10's (1500), so 11 is listed first.
        contents += StoreData.Content(1, "A 1話", a).apply { lastReadAt = Date(1000) }
        // orderInSeries = 2 puts content 2 ahead of content 1 in the series shelf, giving the [2,
        // 1] expected below.
        contents += StoreData.Content(2, "A 2話", a, orderInSeries = 2).apply { lastReadAt = Date(1500) }
        contents += StoreData.Content(3, "B 1話", b).apply { lastReadAt = Date(2000) }
        contents += StoreData.Content(4, "C 1巻", c)
    })

    // every launched screen starts the process-wide sync timer; the next test's screens start it again
    @After
    fun stopSync() = GenericPublusApplicationActivity.stopBookshelfSync()

    @Test
    fun theTabsShowTheSyncedSeriesAndASeriesItsContents() {
        val comics = openShelf()
        assertEquals(listOf(11L, 10L), shownIds(comics, page(comics, 1)))
        assertEquals(listOf(20L), shownIds(comics, page(comics, 2)))
        // Tab 3 has no series from this data, so it must list none.
        assertEquals(emptyList<Long>(), shownIds(comics, page(comics, 3)))

        val contents = openSeries(comics, 1, 10L)
        // Opening a series must show its title on the screen.
        assertTrue(PublusApp.describe(comics.window.decorView).contains("\"連載A\""))
        assertEquals(listOf(2L, 1L), shownIds(comics, contents))
    }

    @Test
    fun gridAndListSwitchAndTheChoiceIsKept() {
        var comics = openShelf()
        // Before the toggle, no view shows series B's title.
        assertFalse(PublusApp.describe(comics.window.decorView).contains("\"連載B\""))
        tap(page(comics, 1).view!!.findViewById(R.id.view_type_toggle_button))
        assertTrue(PublusApp.describe(page(comics, 1).view!!).contains("\"連載B\""))

        // openShelf launches a new main screen, so the toggle's state must survive beyond the
        // first screen.
        comics = openShelf()
        assertTrue(page(comics, 1).view!!.findViewById<ToggleButton>(R.id.view_type_toggle_button).isChecked)
        assertTrue(PublusApp.describe(page(comics, 1).view!!).contains("\"連載B\""))
    }

    @Test
    fun theChosenSortOrdersTheShelfAndIsKept() {
        var comics = openShelf()
        // Sorting by title puts "連載A" (10) before "連載B" (11), the reverse of the default order.
        tap(page(comics, 1).view!!.findViewById(R.id.sort_radio_by_title))
        assertEquals(listOf(10L, 11L), shownIds(comics, page(comics, 1)))

        comics = openShelf()
        assertEquals(listOf(10L, 11L), shownIds(comics, page(comics, 1)))
    }

    @Test
    fun aKeywordSearchShowsTheMatchesOrAnEmptyShelf() {
        val comics = openShelf()
        tap(comics.findViewById(R.id.bookshelves_search_button))
        val bookshelves = comics.supportFragmentManager.fragments.filterIsInstance<BookshelvesFragment>().single()
        // The query matches only series 11, so one id is expected.
        bookshelves.searchView.setQuery("連載B")
        tap(bookshelves.searchView.button)
        assertEquals(listOf(11L), shownIds(comics, page(comics, 1)))

        bookshelves.searchView.setQuery("該当なし")
        tap(bookshelves.searchView.button)
        waitUntil { page(comics, 1).seriesList.isNotEmpty() } // the search has ended: only placeholders are left
        assertEquals(emptyList<Long>(), shownIds(comics, page(comics, 1)))
    }

    @Test
    fun editModeDeletesTheSelectedContentWithItsFiles() {
        // With undownloaded contents hidden, only the downloaded contents 1 and 2 are listed.
        PreferenceManagerFix.getDefaultSharedPreferences(app.application).edit()
                .putBoolean(app.application.getString(R.string.key_pref_show_undownloaded), false).apply()
        val file1 = download(1)
        download(2)
        val comics = openShelf()
        val contents = openSeries(comics, 1, 10L)
        assertEquals(listOf(2L, 1L), shownIds(comics, contents))

        deleteInEditMode(comics, contents, 1L)
        // Deletion runs asynchronously: this waits until both the repository record is gone and
        // the list has dropped the row.
        waitUntil { findContent(app.application, 1L) == null && shownIds(comics, contents) == listOf(2L) }

        // The content's file must go with its record, while content 2's record keeps its FINISHED
        // status.
        assertFalse(file1.exists())
        assertEquals(ContentDownloadStatus.FINISHED, findContent(app.application, 2L)!!.contentDownloadStatus)
    }

    @Test
    fun theStandaloneBookshelfDropsADeletedContentFromItsList() {
        PreferenceManagerFix.getDefaultSharedPreferences(app.application).edit()
                .putBoolean(app.application.getString(R.string.key_pref_show_undownloaded), false).apply()
        download(1)
        download(2)
        // Starts the standalone bookshelf directly, with no launch, terms or main screen.
        val bookshelves = app.start(Intent(app.application, BookshelvesActivity::class.java)) as BookshelvesActivity
        val contents = openSeries(bookshelves, 1, 10L)
        assertEquals(listOf(2L, 1L), shownIds(bookshelves, contents))

        deleteInEditMode(bookshelves, contents, 1L)
        waitUntil { findContent(app.application, 1L) == null && shownIds(bookshelves, contents) == listOf(2L) }
    }

    @Test
    fun openingAContentStartsTheReaderAndItsResultRefreshesTheShelf() {
        val bookshelves = app.start(Intent(app.application, BookshelvesActivity::class.java)) as BookshelvesActivity
        val contents = openSeries(bookshelves, 1, 10L)
        tap(contents.view!!.findViewById(R.id.view_type_toggle_button))
        tap(cell(contents, 1L))

        // The reader is started for a result, which is what lets receiveResult below hand its
        // answer back to this screen.
        val reader = shadowOf(bookshelves).nextStartedActivityForResult
        assertEquals(EpubViewerActivity::class.java.name, reader.intent.component!!.className)
        // A default of -1 makes a missing content id fail this check.
        assertEquals(1L, reader.intent.getLongExtra(EpubViewerActivity.ExtraKey.CONTENT_ID.name, -1))
        assertTrue(PublusApp.describe(cell(contents, 1L)).contains("\"未ダウンロード\""))
        assertEquals(R.drawable.reading_status_not_downloaded, badge(contents, 1L))

        // the reader downloaded the content and closes with its id
        download(1)
        // Delivers the reader's result to the bookshelf as if the reader had closed; the download
        // just before makes content 1 show as unread afterwards.
        shadowOf(bookshelves).receiveResult(reader.intent, Activity.RESULT_OK,
                Intent().putExtra(EpubViewerActivity.ResultBundleKey.CONTENT_ID.name, 1L))
        // The shelf refreshes asynchronously, so this waits for the row label to change instead of
        // checking at once.
        waitUntil { PublusApp.describe(cell(contents, 1L)).contains("\"未読\"") }
        assertEquals(R.drawable.reading_status_unread, badge(contents, 1L))
    }

    @Test
    fun aDownloadShowsItsProgressByFilesOrAsUnknown() {
        // The screen is started only so that the sync has filled the repository with content 1,
        // which the adapter below is built over.
        val activity = app.start(Intent(app.application, BookshelvesActivity::class.java)) as BookshelvesActivity
        val shelf = BookshelfHelper.createRepository(app.application)
        waitUntil { shelf.findContent(1L) != null }
        val content = shelf.findContent(1L)!!
        // Two files with one downloaded: the fixed-layout row is expected to show 1 of 2 as 50%.
        fun downloading(format: ContentFileFormat) = ContentBody(1, "key-1", 1, "", ContentDownloadStatus.DOWNLOADING, ContentType.FULL,
                listOf(ContentFile(path = "a", size = 1, downloaded = true), ContentFile(path = "b", size = 1)), format, "", Date())
        // The same content appears twice, once per format, so that position 0 is fixed-layout and
        // position 1 is reflowable.
        val adapter = BookshelfContentAdapter(activity, listOf(Pair(content, downloading(ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT)),
                Pair(content, downloading(ContentFileFormat.EPUB))), GenericBookshelfRecyclerAdapter.Layout.LIST, 3, "w",
                object : GenericBookshelfRecyclerAdapter.RecyclerAdapterListener { override fun onItemClick(anchor: View, position: Int) {} },
                MultiSelector(), LongSparseArray())
        // Each row is created under a throwaway FrameLayout parent and bound to its position by
        // hand, without a RecyclerView.
        val rows = (0..1).map { position ->
            adapter.onCreateViewHolder(FrameLayout(activity), GenericBookshelfRecyclerAdapter.Layout.LIST.rawValue).also { adapter.onBindViewHolder(it, position) }
        }
        // a fixed-layout book counts its downloaded files; a reflowable one shows no share
        assertTrue(PublusApp.describe(rows[0].itemView).contains("\"ダウンロード中 50%\""))
        assertEquals(50, rows[0].itemView.findViewById<ProgressBar>(R.id.booklist_download_progressbar).progress)
        assertTrue(PublusApp.describe(rows[1].itemView).contains("\"ダウンロード中\""))
        // The reflowable row hides its progress bar rather than showing 0.
        assertEquals(View.GONE, rows[1].itemView.findViewById<ProgressBar>(R.id.booklist_download_progressbar).visibility)
        assertEquals(R.drawable.reading_status_downloading, shadowOf(rows[0].itemView.findViewById<View>(R.id.booklist_list_reading_status_badge).background).createdFromResId)
    }

    @Test
    fun anExpiredRentalIsNotOpened() {
        // a rental past its end that the server has not yet flagged (a flagged one leaves the shelf at the sync)
        app.data.contents.single { it.id == 1L }.expirationDate = Date(1000)
        val bookshelves = app.start(Intent(app.application, BookshelvesActivity::class.java)) as BookshelvesActivity
        val contents = openSeries(bookshelves, 1, 10L)
        tap(cell(contents, 1L))

        // No activity started for a result means the reader was never opened.
        assertNull(shadowOf(bookshelves).nextStartedActivityForResult)
        // The failure is reported as a dialog fragment tagged OPEN_BOOK_FAILED on the bookshelf.
        assertTrue(PublusApp.screen(bookshelves).contains("== dialog OPEN_BOOK_FAILED"))
    }

    /** The main screen after a later start, on its bookshelf tab once the sync has filled the shelf. */
    private fun openShelf(): StoreWebViewActivityComics {
        // Terms are accepted and the SDKs are started as for a later launch, so follow reaches the
        // main screen with no terms dialog.
        app.acceptTerms()
        app.launchInstalled()
        val comics = app.follow() as StoreWebViewActivityComics
        tap(comics.findViewById(R.id.store_book_button))
        // The bookshelves fragment is added after the tap, so this waits for it before page()
        // calls single() on it.
        waitUntil { comics.supportFragmentManager.fragments.any { it is BookshelvesFragment } }
        // Placeholder entries in seriesList are null, so a non-null entry means the sync's series
        // have arrived.
        waitUntil { page(comics, 1).seriesList.any { it != null } }
        return comics
    }

    /**
     * pageFragments is indexed by tab position; a tab that is not a BookshelfSeriesListFragment
     * makes the cast throw.
     */
    private fun page(activity: FragmentActivity, tab: Int): BookshelfSeriesListFragment =
            activity.supportFragmentManager.fragments.filterIsInstance<BookshelvesFragment>().single()
                    .pageFragments!![tab] as BookshelfSeriesListFragment

    /** Selects [tab] and taps the series [seriesId] on it: the series' own shelf opens. */
    private fun openSeries(activity: FragmentActivity, tab: Int, seriesId: Long): SeriesBookshelfFragment {
        // Selecting the tab loads its page; the wait makes sure the series has a row before cell()
        // looks it up.
        activity.findViewById<TabLayout>(R.id.bookshelves_tablayout).getTabAt(tab)!!.select()
        waitUntil { page(activity, tab).seriesList.any { it?.id == seriesId } }
        tap(cell(page(activity, tab), seriesId))
        val series = activity.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().single()
        // The series shelf is a child fragment added later, and single() would throw while none
        // exists, so this waits for one with items.
        waitUntil { (series.childFragmentManager.fragments.firstOrNull() as? SeriesBookshelfFragment)?.recyclerViewAdapter?.itemCount ?: 0 > 0 }
        val contents = series.childFragmentManager.fragments.single() as SeriesBookshelfFragment
        // The adapter can report items before rows are attached, so this also waits for visible
        // cells.
        waitUntil { shownIds(activity, contents).isNotEmpty() }
        return contents
    }

    /** The ids of the cells that [list] shows, in order (placeholders show nothing). */
    private fun shownIds(activity: FragmentActivity, list: GenericBookshelfListFragment): List<Long> {
        // Lets pending layout and binding finish, so the rows read reflect the latest data.
        PublusApp.idle(200)
        val rv: RecyclerView = list.recyclerView
        // Only attached rows are read, so rows scrolled off screen are left out; sorting by
        // layoutPosition restores screen order.
        return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
                .filter { it.itemId >= 0 }
                .sortedBy { it.layoutPosition }.map { it.itemId }
    }

    /** The reading-status badge's picture on content [id]'s row. */
    private fun badge(list: GenericBookshelfListFragment, id: Long): Int =
            shadowOf(cell(list, id).findViewById<View>(R.id.booklist_list_reading_status_badge).background).createdFromResId

    /** In edit mode, selects content [id] on [contents], taps delete and confirms the deletion. */
    private fun deleteInEditMode(activity: FragmentActivity, contents: SeriesBookshelfFragment, id: Long) {
        // The edit button switches the shelf to selection mode, so the following tap selects the
        // cell instead of opening it.
        tap(activity.findViewById(R.id.bookshelves_edit_button))
        tap(cell(contents, id))
        // The delete control sits in the parent series fragment's view, not in the list
        // fragment's.
        tap(contents.parentFragment!!.view!!.findViewById(R.id.editor_delete_selection))
        // The confirmation dialog is tagged DELETION in the list fragment's parent fragment
        // manager.
        val confirm = contents.parentFragmentManager.findFragmentByTag("DELETION") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * findViewHolderForItemId finds only attached rows with stable ids; if the row is absent the
     * !! throws.
     */
    private fun cell(list: GenericBookshelfListFragment, id: Long): View =
            list.recyclerView.findViewHolderForItemId(id)!!.itemView

    private fun tap(view: View) {
        view.performClick()
        // Each tap runs 500 ms of main-looper time, so the click's posted work runs before the
        // next step.
        PublusApp.idle(500)
    }

    private fun waitUntil(done: () -> Boolean) {
        // The limit is 20 seconds of wall-clock time, while each loop advances the looper by 100
        // ms; after that, check fails with "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            PublusApp.idle(100)
        }
    }

    /** Puts content [id]'s body and its file in place, as a finished download leaves them; returns the file. */
    private fun download(id: Long): java.io.File {
        // size = 3 matches the three bytes written below.
        val file = ContentFile(path = "item/0.jpeg.enc", size = 3, downloaded = true)
        // The body expires an hour after now, unlike the Date(1000) rental, so it stays openable
        // during the test.
        val body = ContentBody(id, "key-$id", 1, app.store.url + "files/$id/", ContentDownloadStatus.FINISHED, ContentType.FULL,
                listOf(file), ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT, "", Date(System.currentTimeMillis() + 3_600_000))
        openRealmRepository(app.application).insert(body)
        // The file goes where ContentDirectory resolves this body's path under the app's storage
        // directory, and its parent directories are created first.
        return ContentDirectory(StorageUtils.getStorageDirectory(app.application), body).resolveFile(file.path).apply {
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(1, 2, 3))
        }
    }
}
