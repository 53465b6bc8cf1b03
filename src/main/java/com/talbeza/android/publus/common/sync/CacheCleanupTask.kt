/*
 * Runs cache cleanup as a promise-returning background task that lasts at least minDuration
 * milliseconds: a sleeping thread starts first, then downloads are cancelled, stored content
 * entities are deleted and the save location is reset, and compute finally joins the sleeper.
 */
package com.talbeza.android.publus.common.sync

import android.content.Context
import com.talbeza.android.ebook.content.openRealmRepository
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.SaveLocationType
import com.talbeza.android.publus.common.util.StorageUtils
import org.jdeferred.android.PromiseAsyncTask

/**
 * 最小minDurationミリ秒かかるキャッシュコンテンツクリア処理。
 */
class CacheCleanupTask(private val context: Context, private val minDuration: Long) : PromiseAsyncTask<Any, Unit>() {

    inner class SleepRunnable:Runnable{
        override fun run() {
            Thread.sleep(minDuration)
        }
    }
    override fun compute() {
        val timerTread= Thread(SleepRunnable())
        // The sleep runs in parallel with the work, so 300 ms of cleanup with minDuration 1000
        // finishes after about 1000 ms.
        timerTread.start()

        // 現在のキャッシュコンテンツをすべて破棄する
        ContentDownloadCache.cancelAll()
        val repository = openRealmRepository(context)
        // Entities are read 100 at a time; all pages are read before any is deleted, so that no page shifts.
        for (page in repository.iteratePages(100).toList()) {
            for (contentBody in page.entities) {
                repository.delete(contentBody)
            }
        }

        // 内部ストレージ保存に戻す
        StorageUtils.setSaveLocationType(context, SaveLocationType.INTERNAL_STORAGE)

        // 最小時間待つ
        timerTread.join()
    }
}
