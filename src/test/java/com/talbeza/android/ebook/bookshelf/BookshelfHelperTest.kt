/*
 * Drives BookshelfHelper against a store server seeded with one content in one series. A sync
 * fetches the entry into the local repository. A changed reading state is then pushed back by
 * syncWithServer until the server's copy matches and nothing is left pending. In the second test,
 * a maintenance message from the server becomes the failure of the sync.
 */
package com.talbeza.android.ebook.bookshelf

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.talbeza.android.ebook.await
import com.talbeza.android.ebook.awaitFailure
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.setUpEbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storeserver.StoreApiServer
import storeserver.StoreData
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BookshelfHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server starts when the test object is built, and tearDown stops it after each test.
     */
    private val server = StoreApiServer().apply {
        data.contents.add(StoreData.Content(1, "Book one", StoreData.Series(10, "Series", "シリーズ")))
    }.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun entriesAreFetchedAndQueuedReadingStatesPushed() {
        setUpEbook(context, server)

        // await idles the main looper until the sync settles, so the repository can be read right
        // after.
        BookshelfHelper.syncBookshelfEntries(listOf(1L), 20, context).await()
        val repository = BookshelfHelper.createRepository(context)
        val local = repository.findContent(1)!!
        assertEquals("Book one", local.title)
        assertEquals("Series", local.series?.name)

        // the reader saves a new reading state and queues it for the server
        repository.deleteContents(listOf(local.copy(readingProgressStatus = ReadingProgressStatus.READING,
                cheerTimes = 3, lastOpenedPosition = "p5", lastReadAt = Date(1000))))
        BookshelfHelper.checkContentStatus(context, 1L, UUID.randomUUID().toString()).await()
        BookshelfHelper.syncWithServer(context).await()

        val remote = server.data.contents.single()
        assertEquals(ReadingProgressStatus.READING.rawValue, remote.readingProgressStatus)
        assertEquals(3, remote.cheerTimes)
        assertEquals("p5", remote.lastOpenedPosition)
        // The pending queue is empty once syncWithServer has sent the state.
        assertTrue(ServerConfig.createRepository(context).getPendingRequests().isEmpty())
    }

    @Test
    fun aMaintenancePageBecomesTheFailureMessage() {
        setUpEbook(context, server)
        server.data.maintenanceMessage = "Back at 10:00<br>  Sorry &amp; thanks"

        val failure = BookshelfHelper.syncBookshelfEntries(listOf(1L), 20, context).awaitFailure()

        // The <br> and the spaces after it become one newline, and &amp; becomes &.
        assertEquals("Back at 10:00\nSorry & thanks", (failure as MaintenanceException).maintenanceMessage)
    }
}
