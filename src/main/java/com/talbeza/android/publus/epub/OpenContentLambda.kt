/*
 * Function object for opening one content body: invoke and openContent both start its download
 * through ContentDownloadCache and pass that promise, with the body, to chainLoadCallbacks.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.publus.common.ContentDownloadCache

internal class OpenContentLambda(
    private val activity: EpubViewerActivity,
    private val body: ContentBody
) : () -> Unit {
    override fun invoke() {
        openContent()
    }

    fun openContent() {
        val loadPromise =
            ContentDownloadCache.startDownload(activity, body)
        activity.chainLoadCallbacks(body, loadPromise)
    }
}
