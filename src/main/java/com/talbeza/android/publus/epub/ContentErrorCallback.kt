/*
 * On a content load failure, clears the activity's loading state first, then hands the exception
 * to handleLoadError.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

internal class ContentErrorCallback(
    private val epubViewerActivity: EpubViewerActivity
) : FailCallback<EbookException> {
    override fun onFail(e: EbookException) {
        epubViewerActivity.setContentLoading(false)
        epubViewerActivity.handleLoadError(e)
    }
}
