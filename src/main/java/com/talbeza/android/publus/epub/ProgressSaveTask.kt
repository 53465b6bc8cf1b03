/*
 * Saves reading progress off the main thread for one page change: it stores the bookmark URI as
 * the content's last opened position and marks the content finished when the page event includes
 * the last page.
 */
package com.talbeza.android.publus.epub

import android.net.Uri
import android.os.AsyncTask
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.common.ContentType

class ProgressSaveTask(private val uri: Uri, private val listener: UriResultListener): AsyncTask<Unit, Unit, Unit>() {
  override fun doInBackground(vararg params: Unit?) {
    EpubViewerActivity.currentContent(listener.pageChangeListener.activity)?.lastOpenedPosition = uri.toString()
    if (listener.event.isContainsLastPage) {
      EpubViewerActivity.currentContent(listener.pageChangeListener.activity)?.readingProgressStatus = ReadingProgressStatus.FINISHED
    }
    if (EpubViewerActivity.contentBody(listener.pageChangeListener.activity)?.contentType == ContentType.FULL) {
      // For FULL content the stored entry is deleted; the !! throws if there is no current content
      // by then.
      EpubViewerActivity.contentRepository(listener.pageChangeListener.activity).deleteContents(listOf(EpubViewerActivity.currentContent(listener.pageChangeListener.activity)!!))
    }
  }
}
