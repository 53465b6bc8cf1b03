/*
 * Deletes contents by id in fixed-size chunks, one chunk at a time. deleteChunk looks up a chunk's
 * contents through the async repository and runs DeleteChunkTask in the background to delete them.
 * NextChunkHandler then calls deleteChunk for the next index until the ids run out, and finishes
 * with onComplete. A failure stops the chain and reaches onError as an EbookException.
 */
package com.talbeza.android.ebook.bookshelf.deletion

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.repository.AsyncContentRepository
import com.talbeza.android.ebook.bookshelf.repository.ContentRepository
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.guard.SessionGuard
import kotlin.math.min
import org.jdeferred.impl.DeferredObject
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback

/**
 * コンテンツを一括で削除するためのクラスです。
 */
@VisibleForTesting
class ChunkedContentDeleter(
        internal val chunkSize: Int,
        private val contentRepository: AsyncContentRepository,
        internal val bookshelfRepository: ContentRepository
) : SessionGuard() {

    private val taskManager = org.jdeferred.android.AndroidDeferredManager()

    fun deleteChunk(ids: List<Long>, chunkIndex: Int, onComplete: () -> Unit, onError: (EbookException) -> Unit) {
        // With chunkSize 50 and 120 ids, index 2 gives startIndex 100 and endIndex 120, so the
        // last chunk is shorter.
        val startIndex = chunkIndex * chunkSize
        val endIndex = min(startIndex + chunkSize, ids.size)
        val chunk: List<Long>
        // An index past the end makes startIndex greater than endIndex, so subList throws
        // IllegalArgumentException, which is reported through onError.
        try {
            chunk = ids.subList(startIndex, endIndex)
        } catch (e: IllegalArgumentException) {
            onError(EbookException(e))
            return
        }
        contentRepository.findContentsAsync(chunk)
                .done(object : DoneCallback<List<Content>> {
                    override fun onDone(o: List<Content>) {
                        val contents = o as List<Content>
                        val nextIndex = chunkIndex + 1
                        // Deletion starts only after the lookup succeeds, and the next chunk
                        // starts only after this deletion completes, so chunks never overlap.
                        taskManager
                                .`when`(DeleteChunkTask(this@ChunkedContentDeleter, contents))
                                .done(NextChunkHandler(this@ChunkedContentDeleter, nextIndex, ids, onComplete, onError))
                                .fail(ChunkExceptionMapper(onError))
                    }
                })
                .fail(ChunkErrorHandler(onError))
    }

    private class DeleteChunkTask(
            private val deleter: ChunkedContentDeleter,
            private val contents: List<Content>
    ) : org.jdeferred.android.DeferredAsyncTask<Void, Unit, Any?>() {
        override fun doInBackgroundSafe(vararg params: Void?): Any? {
            // Any throw here, including one from checkActive, rejects the task and reaches
            // ChunkExceptionMapper.
            deleter.checkActive()
            deleter.bookshelfRepository.deleteContents(contents)
            return Unit
        }
    }

    private class ChunkExceptionMapper(private val onError: (EbookException) -> Unit) : FailCallback<Throwable> {
        override fun onFail(e: Throwable) {
            // Failures that are not EbookException are wrapped, so onError always receives an
            // EbookException.
            onError(e as? EbookException ?: EbookException(e))
        }
    }

    private class NextChunkHandler(
            private val deleter: ChunkedContentDeleter,
            private val nextIndex: Int,
            private val ids: List<Long>,
            private val onComplete: () -> Unit,
            private val onError: (EbookException) -> Unit
    ) : DoneCallback<Any?> {
        override fun onDone(o: Any?) {
            // With chunkSize 50 and 120 ids, nextIndex 3 gives 150, which is not below 120, so
            // onComplete runs.
            if (nextIndex * deleter.chunkSize < ids.size) {
                deleter.deleteChunk(ids, nextIndex, onComplete, onError)
            } else {
                onComplete()
            }
        }
    }

    /**
     * Handles lookup failures from findContentsAsync.
     */
    private class ChunkErrorHandler(private val onError: (EbookException) -> Unit) : FailCallback<EbookException> {
        override fun onFail(e: EbookException) {
            onError(e)
        }
    }

    /**
     * Adapts a DeferredObject to the onError shape by rejecting it with the error.
     */
    class ChunkExceptionCallback(private val deferred: DeferredObject<*, EbookException, *>) : (EbookException) -> Unit {
        override fun invoke(p1: EbookException) {
            deferred.reject(p1)
        }
    }

    /**
     * Fits the onComplete shape so deleteChunk can be driven through a DeferredObject.
     */
    class ChunkSuccessCallback(private val deferred: DeferredObject<Unit, *, *>) : () -> Unit {
        override fun invoke() {
            deferred.resolve(Unit)
        }
    }
}
