/*
 * Serves decrypted page files of an image book to the reader engine, using the same lookup, lock
 * and error handling as the EPUB container but without a size query. open finds the ContentFile
 * for the path, reads and decrypts it whole, and returns it as an in-memory stream. A file that
 * cannot be read triggers the DecryptErrorListener when it is marked downloaded; otherwise its
 * path goes to missingFileHandler on the main thread and null is returned.
 */
package com.talbeza.android.ebook.content.reader

import android.os.Handler
import android.os.Looper
import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.reader.ContentSource.ContentFileUtils
import com.talbeza.bookreader.container.ImageBookContainer
import com.google.common.io.Files
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ContentStreamContainer(
    override val contentSource: ContentDirectory,
    private val decryptor: Decryptor
) : ImageBookContainer(), ContentSource, StreamContainerListenable {
  private var listener: DecryptErrorListener? = null
  /**
   * Serializes open calls so that decryption of one file finishes before the next one starts.
   */
  private val lock = ReentrantLock()
  var missingFileHandler: ((String) -> Unit)? = null

  /**
   * Nothing stays open between reads, so closing has nothing to release.
   */
  override fun close() {}

  @Throws(IOException::class)
  override fun open(path: String): InputStream? {
    lock.withLock {
      try {
        val contentFile = ContentFileUtils.findContentItem(this, path)
        val file = ContentFileUtils.getContentFile(this, contentFile)
        if (!ContentFileUtils.isReadableFile(file)) {
          if (ContentFileUtils.isFullyDownloaded(contentFile)) {
            listener?.onCancelled()
          } else {
            // Not downloaded yet: report the missing path on the main thread.
            val handler = Handler(Looper.getMainLooper())
            handler.post { missingFileHandler?.invoke(path) }
          }
          return null
        }

        val enc = Files.toByteArray(file!!)
        val dec = decryptor.decrypt(enc)
        return ByteArrayInputStream(dec)
      } catch (e: GeneralSecurityException) {
        // The listener hears about decryption failures before the IOException reaches the caller;
        // plain read errors bypass it.
        listener?.onCancelled()
        throw IOException(e)
      }
    }
  }

  override fun setListener(errorListener: DecryptErrorListener) {
    listener = errorListener
  }
}
