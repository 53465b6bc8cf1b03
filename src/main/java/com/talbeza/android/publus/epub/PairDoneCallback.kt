/*
 * Finishes the fetch path of ContentBookmarkPipe: with the fetched content, asks the pipe's
 * activity to refresh its bookmark state, then resolves the deferred with the body and that
 * content.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.content.entity.ContentBody
import org.jdeferred.DoneCallback
import org.jdeferred.impl.DeferredObject

internal class PairDoneCallback(
    private val source: ContentBookmarkPipe,
    private val deferred: DeferredObject<Pair<ContentBody, Content>, EbookException, Any?>,
    private val body: ContentBody
) : DoneCallback<Content> {
    override fun onDone(content: Content) {
        source.activity.refreshBookmarkState()
        deferred.resolve(Pair(body, content))
    }
}
