/*
 * Robolectric tests of the bookshelf sync against the store server held by the PublusApp rule.
 * They cover the sync when the main screen opens, a session the store refuses, and a store in
 * maintenance. Each test sets the store's side in app.data and the device's side through
 * BookshelfHelper, then starts the app or restarts BookshelfSyncScheduler. It then polls with
 * idleUntil until the device shelf, the ServerConfig pending-request queue or a dialog fragment
 * reaches the expected state.
 */
package com.talbeza.android.publus.bookshelf.sync

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.talbeza.android.ebook.await
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.idleUntil
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.store.activity.StoreWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storeserver.StoreData
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BookshelfSyncTest {
    /**
     * One series shared by both contents, so book two can be added later as the second episode of
     * the same series.
     */
    private val series = StoreData.Series(10, "Series", "シリーズ", shortName = "k")

    /**
     * The store starts with book 1 only; a test adds to app.data.contents to model a purchase made
     * between two sessions.
     */
    @get:Rule
    val app = PublusApp(StoreData().apply { contents.add(StoreData.Content(1, "Book one", series)) })

    /**
     * A getter rather than a stored value: each access calls BookshelfHelper.createRepository for
     * the rule's application.
     */
    private val shelf get() = BookshelfHelper.createRepository(app.application)

    /** The app started on the main screen, after its first sync. */
    private fun startOnTheMainScreen(): FragmentActivity {
        // The terms are accepted before the launch as an installed app; follow() then returns the
        // activity that the launch started, cast so that its dialog fragments can be looked up by
        // tag.
        app.acceptTerms()
        app.launchInstalled()
        val main = app.follow() as FragmentActivity
        // Book 1 appearing on the device shelf marks the end of the start's first sync, which the
        // callers' later steps depend on.
        idleUntil { shelf.findContent(1) != null }
        return main
    }

    /**
     * Returns null while no dialog is attached under the forced-logout tag; the tests check both
     * the null and the non-null case.
     */
    private fun forcedLogout(activity: FragmentActivity) =
            activity.supportFragmentManager.findFragmentByTag(GenericPublusApplicationActivity.FragmentTag.FORCE_LOGOUT.name) as DialogFragment?

    @Test
    fun theSyncAtStartBringsNewBooksAndSendsQueuedReadingStates() {
        // an earlier session: book 1 on the shelf, read while its state could not be sent (it stays queued)
        BookshelfHelper.syncBookshelfEntries(listOf(1L), 20, app.application).await()
        // The copy handed to deleteContents carries what the store is later expected to hold for
        // book 1: READING, position "p5" and a last-read time of 1000 ms after the epoch.
        shelf.deleteContents(listOf(shelf.findContent(1)!!.copy(readingProgressStatus = ReadingProgressStatus.READING,
                lastOpenedPosition = "p5", lastReadAt = Date(1000))))
        BookshelfHelper.checkContentStatus(app.application, 1L, UUID.randomUUID().toString()).await()
        app.data.contents.add(StoreData.Content(2, "Book two", series, orderInSeries = 2)) // bought on the store's site since

        startOnTheMainScreen()

        // Both conditions are needed: book two can arrive before the queued reading state is sent,
        // so waiting for it alone could read the store's record too early.
        idleUntil { shelf.findContent(2) != null && ServerConfig.createRepository(app.application).getPendingRequests().isEmpty() }
        assertEquals("Book two", shelf.findContent(2)!!.title)
        // The store's own record for book 1 must now hold what the device queued: READING as its
        // raw value and position "p5".
        val remote = app.data.contents.first { it.id == 1L }
        assertEquals(ReadingProgressStatus.READING.rawValue, remote.readingProgressStatus)
        assertEquals("p5", remote.lastOpenedPosition)
    }

    @Test
    fun aSessionTheStoreRefusesEndsInTheForcedLogout() {
        val main = startOnTheMainScreen()

        // With this message set, the store refuses the session on its next request.
        app.data.sessionExpiredMessage = "ログインの有効期限が切れました"
        // A new sync on the already open main screen meets the refusal.
        BookshelfSyncScheduler.restart(main) // as after a purchase

        idleUntil { forcedLogout(main) != null }
        // Gives the dialog time to build its view tree before that tree is described.
        PublusApp.idle(100)
        // PublusApp.describe turns the dialog's views into text, which must contain the
        // forced-logout message resource.
        assertTrue(PublusApp.describe(forcedLogout(main)!!.dialog!!.window!!.decorView)
                .contains(main.getString(R.string.error_alert_message_force_logout)))
        idleUntil { shelf.findContent(1) == null } // the app's data is cleared
    }

    @Test
    fun aSyncDuringMaintenanceShowsItsNoticeAndTheNextOneCatchesUp() {
        // Set before the launch, so that the very first sync already meets the maintenance page.
        app.data.maintenanceMessage = "メンテナンス中です"
        app.acceptTerms()
        app.launchInstalled()
        val main = app.follow() as FragmentActivity
        // the start's chain (coin products, then the shelf sync) meets the maintenance page
        val tag = StoreWebViewActivity.FragmentTag.MAINTENANCE_DIALOG.name
        // Waits for the maintenance notice, then idles 300 ms so that its window is populated
        // before being described.
        idleUntil { main.supportFragmentManager.findFragmentByTag(tag) != null }
        PublusApp.idle(300)
        val notice = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        assertTrue(PublusApp.describe(notice.dialog!!.window!!.decorView).contains("メンテナンス中です"))
        // Maintenance leaves the shelf empty and, unlike a refused session, opens no forced-logout
        // dialog.
        assertNull(shelf.findContent(1))
        assertNull(forcedLogout(main))

        // Clearing the message and restarting the scheduler lets the next sync bring book 1 in.
        app.data.maintenanceMessage = null
        BookshelfSyncScheduler.restart(main)
        idleUntil { shelf.findContent(1) != null }
    }
}
