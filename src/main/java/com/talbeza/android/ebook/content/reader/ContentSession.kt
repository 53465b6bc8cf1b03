/*
 * Tracks the book open in the reader and helps it wait for, or speed up, file downloads.
 * awaitContent blocks the caller until the ContentFileLocator resolves the file path of FULL
 * content. The two PriorityBoost callables forward a missing path to increaseDownloadPriority.
 * That method asks the running download for this content to fetch that file first, and passes a
 * callback that tells the DownloadListener.
 */
package com.talbeza.android.ebook.content.reader

import android.content.Context
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.util.Logger
import com.talbeza.android.ebook.content.fetch.ContentDownloadManager
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.entity.ContentFile
import com.talbeza.android.ebook.content.repository.ContentFileLocator
import com.talbeza.bookreader.container.Container
import org.jdeferred.DoneCallback

class ContentSession(
    private val context: Context,
    val dataSource: ContentFileLocator
) {
  /**
   * Must be set before awaitContent is called; while it is null, awaitContent returns null.
   */
  @JvmField var contentItem: ContentBody? = null
  @JvmField var container: Container? = null
  @JvmField var listener: DownloadListener? = null

  fun awaitContent(): String? {
    contentItem?.let {
      if (it.contentType == ContentType.FULL) {
        // Written from the done callback; it stays null if the lookup is rejected or the wait is
        // interrupted.
        var path: String? = null
        val promise =
            dataSource
                .getFilePath(it.contentId)
                .then(DoneCallback<String?> { resolved -> path = resolved })
        try {
          // An interrupt ends the wait early, and the method then returns whatever path holds at
          // that moment.
          promise.waitSafely()
        } catch (ignored: InterruptedException) {
        }
        return path
      } else {
        return null
      }
    }
    return null
  }

  class PriorityBoostFirst(
      private val loader: ContentSession,
      private val content: ContentBody
  ) : (String) -> Unit {
    override fun invoke(path: String) {
      loader.increaseDownloadPriority(content, path)
    }
  }

  class PriorityBoostSecond(
      private val loader: ContentSession,
      private val content: ContentBody
  ) : (String) -> Unit {
    override fun invoke(path: String) {
      loader.increaseDownloadPriority(content, path)
    }
  }

  private fun increaseDownloadPriority(content: ContentBody, path: String) {
    val downloadManager = ContentDownloadManager.instance
    // Download tasks are addressed by the encrypted file name, so ContentFile.encryptedSuffix is
    // appended here, while the listener still receives the plain path.
    val encryptedPath = "$path${ContentFile.encryptedSuffix}"
    val onPriorityIncreased: () -> Unit = { listener?.let { it.onDownloadPriority(path) } }
    // This is logged even when no download is running for the content.
    Logger.log(
        downloadManager,
        "increase download priority for $encryptedPath on id:${content.contentId}.")
    // Nothing to do when no download is running for this content.
    val entry = downloadManager.downloads[content.contentId] ?: return
    entry.task.prioritizeFile(encryptedPath, onPriorityIncreased)
  }
}
