/*
 * Caches one outward download per content id so several screens can follow the same download.
 * startDownload reuses or creates a DownloadEntry, whose startTask reuses a live task in the
 * shared ContentDownloadManager or builds and starts a new one. The task's promise is chained into
 * the entry's own deferred, which is what callers get back. When that deferred resolves or
 * rejects, the entry removes itself from this map. If a failed download's content has expired, the
 * entry refetches the content and restarts before it gives up.
 */
package com.talbeza.android.publus.common

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.util.Logger
import com.talbeza.android.ebook.content.Progress
import com.talbeza.android.ebook.content.createDownloader
import com.talbeza.android.ebook.content.fetch.ContentDownloadManager
import com.talbeza.android.ebook.content.fetch.EpubDownloadTask
import com.talbeza.android.ebook.content.fetch.FileDownloadDeferredAsyncTask
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.openRealmRepository
import com.talbeza.android.publus.common.util.StorageUtils
import org.jdeferred.DeferredManager
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredImpl

/**
 * Cache of content downloads with their deferreds. A download is started by [startDownload];
 * its progress and result can be subscribed to later through this object.
 */
object ContentDownloadCache {

    /**
     * Keyed by contentId, and at most one entry per id; entries leave the map through their
     * onComplete callback or removeEntry.
     */
    private val entries = mutableMapOf<Long, DownloadEntry>()

    /**
     * Calls reset on every entry's deferred but leaves all entries in the map.
     */
    fun abortAll() {
        entries.values.forEach { it.deferred.reset() }
    }

    fun startDownload(context: Context, content: ContentBody): Promise<ContentBody, Throwable, Progress> {
        // A second request for an id already in the map reuses that entry, so its deferred and
        // subscribers carry over.
        val entry = getEntry(content.contentId)
                ?: content.contentId.let { id ->
                    DownloadEntry(context, content) { entries.remove(id) }.also { entries[id] = it }
                }

        return entry.startTask()
    }

    /**
     * A null id does nothing; otherwise the cancel is passed to the shared manager for that id.
     */
    fun cancel(id: Long?) {
        id?.let { getEntry(id)?.cancelTask() }
    }

    /**
     * Returns null when no download for the id is cached.
     */
    fun getPromise(id: Long): Promise<ContentBody, Throwable, Progress>? {
        return getEntry(id)?.deferred?.promise()
    }

    fun cancelAll() {
        entries.values.forEach { it.cancelTask() }
    }

    /**
     * Keys are non-null, so a null id matches nothing and the map is unchanged.
     */
    fun removeEntry(id: Long?) {
        entries.remove(id)
    }

    fun getEntry(id: Long): DownloadEntry? {
        return entries[id]
    }

    /**
     * True while any cached download has neither resolved nor rejected.
     */
    fun hasPending(): Boolean {
        return entries.values.any { it.deferred.isPending }
    }

    class DownloadEntry(private val context: Context, private var contentBody: ContentBody, private val onComplete: () -> Unit) {

        private val downloadTracker = ContentDownloadManager.instance
        /**
         * Provides now() for the expiry check after a failure.
         */
        private val downloadManager = ServerConfig.clock

        /**
         * Outward deferred that outlives retries, because each restart chains into this same
         * instance.
         */
        val deferred = DeferredImpl<ContentBody, Throwable, Progress>()

        @Synchronized
        fun startTask(): Promise<ContentBody, Throwable, Progress> {
            // Unsubscribe from a previous task of this content
            val previousId = contentBody.contentId
            // Resets the manager's deferred for this content before the reuse check below.
            Logger.log(downloadTracker, "unsubscribe id:$previousId.")
            downloadTracker.downloads[previousId]?.deferred?.reset()

            val content = contentBody
            val path = StorageUtils.getStorageDirectory(context)
            val id = content.contentId
            Logger.logLazy(downloadTracker) { "download requested id:$id." }
            val runningEntry = downloadTracker.downloads[id]
            // A task is reused only while it is neither FINISHED nor cancelled; otherwise a fresh
            // task replaces it.
            val taskPromise = if (runningEntry != null && runningEntry.task.status != AsyncTask.Status.FINISHED && !runningEntry.task.isCancelled) {
                Logger.log(downloadTracker, "download task for id:$id ongoing already.")
                runningEntry.promise
            } else {
                val dataSource = openRealmRepository(context)
                val task: FileDownloadDeferredAsyncTask = when (content.contentFileFormat) {
                    ContentFileFormat.EPUB -> EpubDownloadTask(dataSource, content, downloadTracker.appContext.fileOkHttpClient, path)
                    else -> FileDownloadDeferredAsyncTask(dataSource, content, downloadTracker.appContext.fileOkHttpClient, path)
                }
                // Start the task according to its start policy
                val deferredManager = downloadTracker.deferredManager
                // && binds tighter than ||, so this reads AUTO || (DEFAULT && isAutoSubmit); a
                // DEFAULT task with auto-submit off is registered but not started.
                if (task.initialState == DeferredManager.StartPolicy.AUTO
                        || task.initialState == DeferredManager.StartPolicy.DEFAULT && deferredManager.isAutoSubmit) {
                    // From Honeycomb on, execute() would run tasks one at a time, so the manager's
                    // executor is used instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        task.executeOnExecutor(deferredManager.executorService)
                    } else {
                        task.execute()
                    }
                }
                task.promise()
                val newEntry = downloadTracker.DownloadEntry(id, task)
                // Registering under the id lets later requests and cancelDownload find this task.
                downloadTracker.downloads[content.contentId] = newEntry
                newEntry.promise
            }

            taskPromise
                    .done { resultContentBody ->
                        deferred.resolve(resultContentBody)
                        // Removes this entry from the cache, so the next startDownload builds a
                        // new one.
                        onComplete()
                    }
                    .fail { error ->
                        if (contentBody.isExpired(downloadManager.now())) {
                            FormatFilter
                                    .fetchEpubContent(createDownloader(context), contentBody.contentId, contentBody.contentType)
                                    .done {
                                        // Skips the restart if the deferred was already settled in
                                        // the meantime; the restart re-enters this synchronized
                                        // method on the same thread.
                                        if (deferred.isPending) {
                                            contentBody = it
                                            startTask()
                                        }
                                    }
                                    .fail {
                                        deferred.reject(it)
                                        onComplete()
                                    }
                        } else {
                            deferred.reject(error)
                            onComplete()
                        }
                    }
                    .progress { progress ->
                        deferred.notify(progress)
                    }

            return deferred.promise()
        }

        fun cancelTask() {
            // Cancels through the shared manager by id, so it also hits a task reused from another
            // requester.
            downloadTracker.cancelDownload(contentBody.contentId)
        }

    }

}
