/*
 * Runs a bookshelf sync on a timer, but only while the app is in the foreground. The start, stop
 * and restart methods are synchronized and share the running flag and the scheduled future. A
 * future exists only after start, so stop checks the flag before touching it. Each tick calls
 * runSync, which blocks the timer thread until a promise chain finishes: server sync, a deletion
 * pass built from maxAgeMinutes, removal of the deleted contents' files, then result broadcasts.
 * An exception ends only the current tick.
 */
package com.talbeza.android.publus.bookshelf.sync

import android.content.Context
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.api.BookshelfApiProvider
import com.talbeza.android.ebook.bookshelf.api.ContentRepositoryImpl
import com.talbeza.android.ebook.bookshelf.deletion.ContentDeleter
import com.talbeza.android.ebook.bookshelf.realm.RealmContentRepository
import com.talbeza.android.ebook.bookshelf.repository.FindContentCondition
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.content.removeContentsAsync
import com.talbeza.android.publus.bookshelf.service.AllContentSyncBroadcastReceiver
import com.talbeza.android.publus.common.ToggleFlag
import com.talbeza.android.publus.common.service.ReadingStatusSyncBroadcastReceiver
import com.talbeza.android.publus.common.util.ActivityStateTracker
import com.talbeza.android.publus.common.util.StorageUtils
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import org.jdeferred.DoneCallback
import org.jdeferred.DonePipe
import org.jdeferred.FailCallback
import org.jdeferred.impl.DeferredObject

/**
 * タイマー駆動で定期的に本棚同期を行うクラス。
 */
object BookshelfSyncScheduler {
    /**
     * Period between tick starts: 300000 ms is five minutes. Because the rate is fixed and there
     * is one thread, a slow sync delays the next tick rather than overlapping with it.
     */
    private var intervalMillis = 300000L
    /**
     * Read once per run as the age limit given to ContentDeleter, so a change takes effect on the
     * next tick.
     */
    private var maxAgeMinutes = 480
    /**
     * Blocks a second scheduling while one is active, so repeated start calls leave a single
     * timer.
     */
    @Volatile
    private var running: Boolean = false
    /**
     * Assigned only in start. Stop cancels it only when running is true, so it is never read
     * before it is initialized.
     */
    private lateinit var future: Future<*>
    /**
     * One worker thread, so no two ticks run at once. The thread is a daemon, so it does not keep
     * the process alive.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor(DaemonThreadFactory())
    private val TAG: String = BookshelfSyncScheduler::class.java.simpleName

    /** 定期同期を開始する。既に開始していたら何もしない */
    @Synchronized
    fun start(context: Context) {
        if (running) {
            return
        }
        // An initial delay of 0 runs the first tick at once. This is what makes restart sync
        // immediately.
        future = executor.scheduleAtFixedRate(
            object : Runnable {
                /** 同期タイマー。アプリがフォアグラウンドにいる場合のみ同期する */
                override fun run() {
                    // Checked on every tick rather than once at start. Ticks that fire while the
                    // app is in the background do nothing.
                    val isAppForeground = ActivityStateTracker.isAppInForeground(context)
                    // メッセージは組み立てるのみで出力はしない
                    "timer invoked; foreground: $isAppForeground.".let { }
                    if (isAppForeground) {
                        try {
                            runSync(context)
                        } catch (e: Exception) {
                            // An exception here would cancel all later runs, so it ends only this tick.
                            "timer run failed: $e.".let { }
                        }
                    }
                }
            },
            0,
            intervalMillis,
            TimeUnit.MILLISECONDS
        )
        running = true
    }

    /** 定期同期を停止する。未開始なら何もしない */
    @Synchronized
    fun stop() {
        if (!running) {
            return
        }
        // Passing true may interrupt the timer thread while a tick is waiting on its promise
        // chain.
        future.cancel(true)
        running = false
    }

    /** 定期同期を再起動する。前回の同期スケジュールは解除されるが、直ちに一回同期を行う */
    @Synchronized
    fun restart(context: Context) {
        stop()
        start(context)
    }

    /** 本棚同期のメインルーチン。完了するまで呼び出し元のスレッドで待機する */
    private fun runSync(context: Context) {
        val syncCtx = SyncContext(context)

        // フラグが無効ならここで処理終了
        if (!ToggleFlag.obtainInstance().enabled) {
            return
        }

        // One item per page is enough, because only totalCount is used. A count of 0 means this is
        // a first sync of an empty shelf.
        val content = BookshelfHelper.createRepository(syncCtx.context).findContents(
                FindContentCondition(ContentSortKey.BY_LAST_READ_AT).apply {
                    perPage = 1
                }
        )
        // 本棚にコンテンツが無ければ初回同期として同期結果を通知する
        val needsToNotify = (content.totalCount <= 0)

        // Each DonePipe returns a promise, and the next stage waits on it. A failure at any stage
        // skips the remaining done stages and goes to fail.
        BookshelfHelper.syncWithServer(syncCtx.context)
            // 削除対象のコンテンツを取得する
            .then(DonePipe { _ ->
                val currentDeleteAge = maxAgeMinutes

                val syncTimeStore = ServerConfig.createClockedRepository(syncCtx.context)
                val serverContentRepository = ContentRepositoryImpl(
                    BookshelfApiProvider.getInstance(),
                    syncTimeStore
                )
                val realmContentRepository = RealmContentRepository(
                    BookshelfHelper.createRealmConfiguration(syncCtx.context)
                )

                val deleter = ContentDeleter(currentDeleteAge, serverContentRepository, realmContentRepository)
                // Turns ContentDeleter's callback API into a promise. The two callbacks resolve or
                // reject dfd, which settles this stage.
                val dfd = DeferredObject<List<Long>, EbookException, Void>()

                deleter.deleteContents(
                    0L,
                    emptySet(),
                    emptyList(),
                    null,
                    ContentDeleter.ListSuccessCallback(dfd),
                    ContentDeleter.ExceptionCallback(dfd)
                )
                dfd.promise()
            })
            // 削除対象となったコンテンツをストレージから削除する
            .then(DonePipe { deletedContentIds: List<Long> ->
                val dir = StorageUtils.getStorageDirectory(syncCtx.context)
                // Receives the id list that resolved the previous stage.
                removeContentsAsync(syncCtx.context, dir, deletedContentIds)
            })
            .then(DoneCallback { _ ->
                if (needsToNotify) {
                    // Sends a success broadcast only when the shelf was empty before this run.
                    AllContentSyncBroadcastReceiver.sendSyncResult(syncCtx.context, true, null)
                }
                // 同期正常終了時に、コンテンツ毎の最終閲覧情報のサーバーへの反映を試みる。
                ReadingStatusSyncBroadcastReceiver.sendUpdateProductInfo(syncCtx.context)
            })// 同期失敗時
            .fail(FailCallback {
                it.let {
                    // メッセージは組み立てるのみで出力はしない
                    "sync task failed: $it.".let { }
                    // Only SimpleMessageException failures are broadcast. Any other failure ends
                    // the tick with no notice.
                    if (it is SimpleMessageException) {
                        AllContentSyncBroadcastReceiver.sendSyncResult(syncCtx.context, false, it)
                    }
                }
            })
            .waitSafely()
    }

    /**
     * Holds the context for the closures of one run.
     */
    private class SyncContext(context: Context) {
        val context: Context = context
    }

    private class DaemonThreadFactory : ThreadFactory {

        /**
         * Every thread is marked as a daemon before it is returned to the executor.
         */
        override fun newThread(r: Runnable): Thread {
            val thread = Thread(r)
            thread.isDaemon = true
            return thread
        }
    }
}
