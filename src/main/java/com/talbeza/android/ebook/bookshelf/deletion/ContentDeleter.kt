/*
 * Deletes contents page by page, starting from an id and following each page's nextHeadId.
 * deleteContents fetches a page together with a date and runs DeleteTask in the background, which
 * deletes that page and gathers ids. DeletedIdsHandler then calls deleteContents again with the
 * next id, carrying along the collected contents, ids and date. When no next page remains,
 * onSuccess receives the collected ids as a list, and any failure ends in onError.
 */
package com.talbeza.android.ebook.bookshelf.deletion

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.repository.AsyncContentRepository
import com.talbeza.android.ebook.bookshelf.repository.ContentRepository
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.guard.SessionGuard
import com.talbeza.android.ebook.common.model.PaginatedEntities
import java.util.Date
import org.jdeferred.impl.DeferredObject
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback

/**
 * コンテンツを一括で削除するためのクラスです。
 */
@VisibleForTesting
class ContentDeleter(
        private val batchSize: Int,
        private val contentRepository: AsyncContentRepository,
        internal val bookshelfRepository: ContentRepository
) : SessionGuard() {

    private val taskManager = org.jdeferred.android.AndroidDeferredManager()

    fun deleteContents(
            id: Long,
            deletedIds: Set<Long>,
            contents: List<Content>,
            date: Date?,
            onSuccess: (List<Long>) -> Unit,
            onError: (EbookException) -> Unit) {

        // Fetches the page that starts at id, sized by batchSize.
        contentRepository.findContentWithUpdateDate(id, batchSize)
                .done(object : DoneCallback<Pair<PaginatedEntities<Content>, Date?>> {
                    override fun onDone(o: Pair<PaginatedEntities<Content>, Date?>) {
                        // Here the name nextHeadId is bound to the fetched Date; the page's own
                        // next id is entities.nextHeadId.
                        val (entities, nextHeadId) = o as Pair<PaginatedEntities<Content>, Date?>
                        // The chosen date is passed into the next call, so once a date is set,
                        // every later page keeps it.
                        val updateDate = date ?: nextHeadId // a date passed as argument takes precedence over the fetched one
                        // Contents accumulate across pages: after pages of 20 and 15, the third
                        // call carries all 35 plus its own.
                        val deletingContents = contents + entities.entities
                        taskManager
                                .`when`(DeleteTask(
                                        this@ContentDeleter,
                                        entities.entities,
                                        updateDate,
                                        entities.nextHeadId,
                                        deletingContents,
                                        deletedIds))
                                .done(DeletedIdsHandler(
                                        this@ContentDeleter,
                                        entities.nextHeadId,
                                        deletingContents,
                                        updateDate,
                                        onSuccess, onError))
                                .fail(DeleteExceptionMapper(onError))
                    }
                })
                .fail(DeleteErrorHandler(onError))
    }

    private class DeleteTask(
            private val deleter: ContentDeleter,
            private val entities: List<Content>,
            private val date: Date?,
            private val nextHeadId: Long?,
            private val contents: List<Content>,
            private val deletedIds: Set<Long>
    ) : org.jdeferred.android.DeferredAsyncTask<Void, Unit, Any?>() {
        override fun doInBackgroundSafe(vararg params: Void?): Any? {
            // Any throw here, including one from checkActive, rejects the task and reaches
            // DeleteExceptionMapper.
            deleter.checkActive()
            deleter.bookshelfRepository.deleteContents(entities)

            // Adds the ids the repository returns for the update date; on the last page also those for all collected contents.
            return if (date != null) {
                val restoredIds = deleter.bookshelfRepository.insertContents(date, null)
                // A null nextHeadId marks the last page, where contents holds the contents of
                // every page.
                if (nextHeadId == null) {
                    val removedIds = deleter.bookshelfRepository.insertContents(date, contents)
                    // The set union drops ids that more than one call returned.
                    deletedIds + restoredIds + removedIds
                } else {
                    deletedIds + restoredIds
                }
            } else deletedIds
        }
    }

    private class DeleteExceptionMapper(private val onError: (EbookException) -> Unit) : FailCallback<Throwable> {
        override fun onFail(e: Throwable) {
            // Wraps other throwables so that onError always receives an EbookException.
            onError((e as? EbookException) ?: EbookException(e))
        }
    }

    private class DeletedIdsHandler(
            private val deleter: ContentDeleter,
            private val nextHeadId: Long?,
            private val contents: List<Content>,
            private val date: Date?,
            private val onSuccess: (List<Long>) -> Unit,
            private val onError: (EbookException) -> Unit
    ) : DoneCallback<Any?> {
        override fun onDone(o: Any?) {
            // The cast holds because DeleteTask returns either deletedIds or a union built on that
            // set.
            val deletedIds = o as Set<Long>
            if (nextHeadId != null) {
                // The next page is fetched only after this page's deletion finishes, so pages are
                // handled one at a time.
                deleter.deleteContents(nextHeadId, deletedIds, contents, date, onSuccess, onError)
                return
            }
            // Only the last page reports success, with the ids gathered from every page.
            onSuccess(deletedIds.toList())
        }
    }

    /**
     * Receives failures from the page fetch.
     */
    private class DeleteErrorHandler(private val onError: (EbookException) -> Unit) : FailCallback<EbookException> {
        override fun onFail(e: EbookException) {
            // The failure value must already be an EbookException, or the call throws.
            onError(e)
        }
    }

    /**
     * Fits the onError shape so deleteContents can be driven through a DeferredObject.
     */
    class ExceptionCallback(private val deferred: DeferredObject<*, EbookException, *>) : (EbookException) -> Unit {
        override fun invoke(p1: EbookException) {
            deferred.reject(p1)
        }
    }

    /**
     * Fits the onSuccess shape by resolving the DeferredObject with the collected ids.
     */
    class ListSuccessCallback(private val deferred: DeferredObject<List<Long>, *, *>) : (List<Long>) -> Unit {
        override fun invoke(p1: List<Long>) {
            deferred.resolve(p1)
        }
    }
}
