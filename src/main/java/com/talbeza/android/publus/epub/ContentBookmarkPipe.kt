/*
 * Pipes a loaded content body into a promise of the body paired with its bookshelf content. A
 * cached entry for bookId is used directly unless activity.fragmentHelper is true. Otherwise the
 * content is fetched: PairDoneCallback pairs the fetched result, and PairFailCallback falls back
 * to the cache or rejects.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.content.entity.ContentBody
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

internal class ContentBookmarkPipe(
    val activity: EpubViewerActivity,
    val bookId: Long
) : DonePipe<ContentBody, Pair<ContentBody, Content>, EbookException, Any?> {
    public override fun pipeDone(body: ContentBody
    ): Promise<Pair<ContentBody, Content>, EbookException, Any?> {
        val deferred = DeferredObject<Pair<ContentBody, Content>, EbookException, Any?>()
        val cached = EpubViewerActivity.findBookshelfContent(activity.bookshelfContents, bookId)
        if (cached == null || activity.fragmentHelper) {
            activity.fetchContentPromise(bookId)
                .done(PairDoneCallback(this, deferred, body))
                .fail(PairFailCallback(cached, deferred, body))
        } else {
            // The deferred is resolved before it is returned; jdeferred still runs done callbacks
            // attached afterwards.
            deferred.resolve(Pair(body, cached))
        }
        return deferred
    }
}
