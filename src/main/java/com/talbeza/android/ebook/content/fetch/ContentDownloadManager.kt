/*
 * Tracks active content downloads by content ID and relays each background task's progress, result
 * and failure through a separate deferred object. Each DownloadEntry subscribes to its task's
 * promise when it is constructed, and once the task settles (success, failure or cancellation) the
 * entry is removed from downloads through finishDownload. cancelDownload cancels the task and
 * removes the entry immediately, without waiting for the task's fail callback. One shared instance
 * is built from the current ApiConfig.
 */
package com.talbeza.android.ebook.content.fetch

import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.util.Logger
import com.talbeza.android.ebook.content.Progress
import com.talbeza.android.ebook.content.entity.ContentBody
import org.jdeferred.AlwaysCallback
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.ProgressCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredImpl
import java.util.concurrent.CancellationException

/**
 * Keeps downloading tasks as FileDownloadDeferredAsyncTask that are running and etc.
 * Provides several API to manupulate them.
 */
class ContentDownloadManager private constructor(val appContext: ApiConfig){

    val deferredManager = org.jdeferred.android.AndroidDeferredManager()

    /**
     * Keeps all download entries. Each key is content ID.
     */
    var downloads = mutableMapOf<Long, DownloadEntry>()

    val lock = arrayOf<Void?>()

    /**
     * task on the background thread that contacts with the server to download the target content.
     */
    inner class DownloadEntry(val contentId: Long, val task: FileDownloadDeferredAsyncTask) {

        // Belongs to the entry rather than the task: the task's callbacks forward progress through
        // notify, success through resolve, and any failure, cancellation included, through reject.
        val deferred = DeferredImpl<ContentBody, Throwable, Progress>()

        /**
         * Propagates download progress and result.
         */
        val promise: Promise<ContentBody, Throwable, Progress>
            get() = deferred

        init {
            task.promise()
                    .progress(ProgressCallback<Progress> { progress ->
                        deferred.notify(progress)
                    })
                    .done(DoneCallback<ContentBody> { downloaded ->
                        deferred.resolve(downloaded)
                    })
                    .fail(FailCallback<Throwable> { e ->
                        if (e is CancellationException) {
                            // Cancellation is only logged differently from other errors; both
                            // cases still reject the entry's deferred.
                            Logger.log(this, "download task for id:$contentId cancelled.")
                        } else {
                            Logger.log(this, "download task for id:$contentId error occurs. $e")
                        }
                        deferred.reject(e)
                    }).always(AlwaysCallback<ContentBody, Throwable> { state: Promise.State, _, _ ->
                        if (state != Promise.State.PENDING) {
                            // Only a settled state removes the entry. After cancelDownload has
                            // already removed the key, this second removal finds nothing and
                            // leaves the map unchanged.
                            finishDownload(contentId)
                        }
                    })
        }

        fun cancel() {
            task.cancel(true)
        }
    }

    private fun finishDownload(id: Long?) {
        Logger.log(this, "finish id:$id.")
        // The keys are non-null Longs, so a null id matches no entry and nothing is removed.
        downloads.remove(id)
    }

    /**
     * Cancels on going download task.
     * @param id content id
     */
    fun cancelDownload(id: Long?) {
        Logger.log(this, "cancel id:$id.")
        val entry = downloads[id]
        // An unknown id skips the cancel, but finishDownload still runs.
        entry?.cancel()
        finishDownload(id)
    }

    companion object {
        @JvmStatic
        val instance = ContentDownloadManager(ApiConfig.current())
    }

    /**
     * Implements a function so the message is built only when invoked; the body's fields and
     * toLogString are read at logging time, not when the object is created.
     */
    class StartDownloadLog(
            private val manager: ContentDownloadManager,
            private val contentId: Long,
            private val body: ContentBody) : () -> String {
        override fun invoke(): String {
            return "start download for id:$contentId; its download URL expired at: ${body.expirationDate} - ${manager.toLogString(body)}."
        }
    }

    /**
     * Provides simple format string for ContentBody.
     */
    fun toLogString(body: ContentBody): String
            = "ContentBody(contentId: ${body.contentId}, version: ${body.version}, " +
            "status: ${body.contentDownloadStatus}, type: ${body.contentType})"
}
