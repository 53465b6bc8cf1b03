/*
 * Stores a loaded content body on the activity, then asks the activity to open that same body.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.ebook.content.entity.ContentBody
import org.jdeferred.DoneCallback

internal class ContentBodyCallback(
    private val epubViewerActivity: EpubViewerActivity
) : DoneCallback<ContentBody> {
    override fun onDone(body: ContentBody) {
        epubViewerActivity.setContentBody(body)
        epubViewerActivity.openContent(body)
    }
}
