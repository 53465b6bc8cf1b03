/*
 * Handles a failed content fetch for ContentBookmarkPipe. onContentFetchFailed is called in both
 * branches. With a cached entry the deferred still resolves, so done handlers receive the body and
 * the cached content. Without one, the deferred is rejected with the same exception.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.content.entity.ContentBody
import org.jdeferred.FailCallback
import org.jdeferred.impl.DeferredObject

internal class PairFailCallback(
    private val cached: Content?,
    private val deferred: DeferredObject<Pair<ContentBody, Content>, EbookException, Any?>,
    private val body: ContentBody
) : FailCallback<EbookException> {
    override fun onFail(e: EbookException) {
        // 取得に失敗してもキャッシュがあればそれを返す
        if (cached != null) {
            EpubViewerActivity.onContentFetchFailed()
            deferred.resolve(Pair(body, cached))
        } else {
            EpubViewerActivity.onContentFetchFailed()
            deferred.reject(e)
        }
    }
}
