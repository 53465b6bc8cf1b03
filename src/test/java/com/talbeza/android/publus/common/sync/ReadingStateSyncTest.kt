/*
 * Follows a reading state from the device to the store, and then to the open store page. A local
 * broadcast receiver records each end of a sync, so the test can wait for the start's sync before
 * changing anything. The RecordingWebView shadow collects every URL the store page loads, and its
 * list is emptied after that first sync so that only a later product refresh counts. The finished
 * state is then saved on the shelf, checked and sent by a scheduled sync. The test waits for both
 * the store's record and the page's update call.
 */
package com.talbeza.android.publus.common.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talbeza.android.ebook.await
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.idleUntil
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.common.service.ReadingStatusSyncBroadcastReceiver
import com.talbeza.android.publus.store.RecordingWebView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storeserver.StoreData
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class ReadingStateSyncTest {
    @get:Rule
    val app = PublusApp(StoreData().apply { contents.add(StoreData.Content(1, "Book one", StoreData.Series(10, "Series", "シリーズ", shortName = "k"))) })

    @Test
    fun theStateTheReaderSavesOnClosingGoesOutAndTheStorePageUpdatesItsProducts() {
        // the sync at start tells the screens when it ends (it may end before the store page is up)
        val syncsEnded = mutableListOf<Intent>()
        // Registered before the launch, so that an end that comes before the store page exists is
        // not missed.
        val receiver = object : BroadcastReceiver() { override fun onReceive(context: Context, intent: Intent) { syncsEnded.add(intent) } }
        val broadcasts = LocalBroadcastManager.getInstance(app.application)
        broadcasts.registerReceiver(receiver, IntentFilter(ReadingStatusSyncBroadcastReceiver.actionUpdateProductInfo))
        app.acceptTerms()
        app.launchInstalled()
        val main = app.follow()!!
        val shelf = BookshelfHelper.createRepository(app.application)
        idleUntil { shelf.findContent(1) != null && syncsEnded.isNotEmpty() }
        // Drops the loads made during the start, so that finding UPDATE_PRODUCTS later proves a
        // new refresh.
        RecordingWebView.loads.clear()

        // the reader closes (EpubViewerActivity): it saves the reading state, queues it and asks for a sync
        shelf.deleteContents(listOf(shelf.findContent(1)!!.copy(readingProgressStatus = ReadingProgressStatus.FINISHED, lastReadAt = Date())))
        BookshelfHelper.checkContentStatus(main, 1L, UUID.randomUUID().toString()).await()
        // Asks for the sync that takes the queued state out.
        SyncScheduler.scheduleSync(main)

        // The store holds one content, so single() reads book 1's record.
        idleUntil { app.data.contents.single().readingProgressStatus == ReadingProgressStatus.FINISHED.rawValue }
        // The store page must receive the JavaScript call that refreshes its products.
        idleUntil { UPDATE_PRODUCTS in RecordingWebView.loads }
        // Unregistered at the end so that the receiver does not outlive the test.
        broadcasts.unregisterReceiver(receiver)
    }

    private companion object {
        const val UPDATE_PRODUCTS = "javascript:PublusX1.product.update_product_info()"
    }
}
