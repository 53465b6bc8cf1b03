/*
 * Returns a locally stored content body when one exists and has not expired at the clock's current
 * time. Otherwise it asks the loader to open the content, checks the returned license, and stores
 * the body. The result goes through a fresh DeferredObject: storage errors, loader failures, an
 * unreadable license body, and a content ID or type that differs from the request all reject it. A
 * previously stored body is merged into the downloaded one before insertion. cancel marks every
 * request started before it as cancelled.
 */
package com.talbeza.android.ebook.content.fetch

import com.talbeza.android.ebook.common.AppMessageException
import com.talbeza.android.ebook.common.Clock
import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.guard.SessionGuard
import com.talbeza.android.ebook.content.api.License
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.repository.ContentDataSource
import com.talbeza.android.ebook.content.repository.ContentLoader
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class DefaultContentFetcher(
        private val downloader: ContentLoader,
        private val storage: ContentDataSource,
        private val config: Clock
) : SessionGuard(), ContentFetcher {

    @Volatile
    private var cancelled = AtomicBoolean(false)

    override fun fetchContent(contentId: Long,
                              contentType: ContentType,
                              acceptableFileFormats: List<ContentFileFormat>): Promise<ContentBody, EbookException, Unit> {

        val outPromise = DeferredObject<ContentBody, EbookException, Unit>()
        val requestCancelled = cancelled
        val contentBody = try {
            // A storage exception rejects before anything asynchronous starts, so the caller
            // receives an already-rejected promise.
            storage.getContent(contentId)
        } catch (e: EbookException) {
            outPromise.reject(e)
            return outPromise
        }
        // return if it is already valid
        if (contentBody != null && !contentBody.isExpired(config.now())) {
            // An unexpired stored body resolves without any loader request; an absent or expired
            // body falls through to openContent.
            outPromise.resolve(contentBody)
            return outPromise
        }

        downloader.openContent(contentId, contentType, acceptableFileFormats)
                .done(DoneCallback<License> { license ->
                    try {
                        checkActive()
                    } catch (e: CancellationException) {
                        // Wrapping the CancellationException keeps the promise's failure type as
                        // EbookException.
                        outPromise.reject(EbookException(e))
                        return@DoneCallback
                    }
                    // Reads the flag captured at request start, so a cancel issued after this
                    // request began still rejects it even though cancelled now points to a new
                    // object.
                    if (requestCancelled.get()) {
                        outPromise.reject(EbookException(CancellationException()))
                        return@DoneCallback
                    }
                    try {
                        // Reads the body once as a probe. Any exception from that access becomes
                        // an AppMessageException carrying its message, or an empty string when the
                        // message is null.
                        license.body
                    } catch (e: Exception) {
                        outPromise.reject(AppMessageException(e.message.orEmpty()))
                        return@DoneCallback
                    }
                    // For example, a request for 10 answered with body ID 11 rejects here, and
                    // nothing is stored.
                    if (license.body.contentId != contentId) {
                        outPromise.reject(AppMessageException("The requested content Id is " +
                                "$contentId" +", but the response content Id is " + license.body.contentId))
                        return@DoneCallback
                    }
                    if (license.body.contentType != contentType) {
                        outPromise.reject(AppMessageException("The requested content type is " +
                                contentType.name +", but the response content type is " + license.body.contentType.name))
                        return@DoneCallback
                    }

                    val updatedContentBody = try {
                        var tmpBody = license.body
                        // merge contet file data with the previous one
                        if (contentBody != null) {
                            // The downloaded body is the receiver and the stored body is the
                            // argument; the merged result is what gets stored and returned.
                            tmpBody = tmpBody.mergeLicense(contentBody)
                        }
                        // If the insert fails, the promise rejects; otherwise the stored body
                        // (merged when applicable) resolves, not the raw license.body.
                        storage.insert(tmpBody)
                        tmpBody
                    } catch (e: EbookException) {
                        outPromise.reject(e)
                        return@DoneCallback
                    }
                    outPromise.resolve(updatedContentBody)
                })
                .fail(FailCallback<EbookException> { exception -> outPromise.reject(exception) })

        return outPromise
    }

    override fun cancel() {
        // The order matters: the old object must be set to true before it is replaced, because
        // in-flight requests hold only that old reference.
        cancelled.set(true)
        cancelled = AtomicBoolean(false)
    }
}
