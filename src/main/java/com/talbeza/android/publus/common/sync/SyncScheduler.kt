/*
 * Queues bookshelf syncs on one background thread and reports their outcomes through local
 * broadcasts. scheduleSync wraps the context in a SyncRunnable and submits it to a single-thread
 * executor, so syncs run one at a time in submission order. Each run blocks on the server sync:
 * success sends an update broadcast through ReadingStatusSyncBroadcastReceiver, and a
 * SimpleMessageException failure sends a work-add-failure broadcast.
 */
package com.talbeza.android.publus.common.sync

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.publus.common.service.ReadingStatusSyncBroadcastReceiver
import java.util.concurrent.Executors

object SyncScheduler {

    private val TAG: String? = SyncScheduler::class.java.simpleName

    /**
     * With one worker thread, a second scheduleSync call waits until the running sync's waitSafely
     * returns.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Bookshelfとの同期を開始する。同期はバックグランドで行われ, 終了時に特定のBroadcastが発行される。
     * Broadcastを受け取りたい場合はReadingStatusSyncBroadcastReceiverを登録しておく必要がある。
     * @param context
     */
    class SyncRunnable(private val context: Context) : Runnable {
        override fun run() {
            TAG
            // サーバーと同期
            BookshelfHelper.syncWithServer(context)
                .done { _ -> ReadingStatusSyncBroadcastReceiver.sendUpdateProductInfo(context) }
                .fail {
                    // 作品追加を特定の条件で失敗した場合, その旨を通知する
                    if (it !is SimpleMessageException) {
                        // Other failure types end here with no broadcast.
                        return@fail
                    }

                    TAG
                    sendWorkAddFailureBroadcastIntent(context, it)
                }
                .waitSafely()

            TAG
        }
    }

    /**
     * 作品追加に失敗したことを外部へ通知する
     * @param context Context
     * @param cause Throwable?
     */
    private fun sendWorkAddFailureBroadcastIntent(context: Context, cause: Throwable?) {
        // Carries the receiver's action and SUCCESS=false, with CAUSE added only when a cause is
        // given; it is posted through the application context's LocalBroadcastManager, so only
        // in-process receivers see it.
        val intent = Intent(ReadingStatusSyncBroadcastReceiver.actionInvoked)
        intent.putExtra(ReadingStatusSyncBroadcastReceiver.Companion.ExtraKey.SUCCESS.name, false)
        if (cause != null) {
            intent.putExtra(ReadingStatusSyncBroadcastReceiver.Companion.ExtraKey.CAUSE.name, cause)
        }
        LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(intent)
    }

    /**
     * Bookshelfとの同期を開始する。同期はバックグランドで行われ, 終了時に特定のBroadcastが発行される。
     * Broadcastを受け取りたい場合はReadingStatusSyncBroadcastReceiverを登録しておく必要がある。
     * @param context
     */
    @JvmStatic
    fun scheduleSync(context: Context) {
        val runnable = SyncScheduler.SyncRunnable(context)
        executor.submit(runnable)
    }
}
