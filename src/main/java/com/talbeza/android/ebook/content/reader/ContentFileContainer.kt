/*
 * Serves decrypted files of a downloaded EPUB to the reader engine from a ContentDirectory. Each
 * request finds the ContentFile for the path, reads the encrypted file whole, and decrypts it with
 * the injected Decryptor. It then returns either the plain bytes or their size. Both entry points
 * share one lock, so reads run one at a time. A file that cannot be read triggers the
 * DecryptErrorListener when its item is marked downloaded; otherwise its path is posted to
 * missingFileHandler on the main thread.
 */
package com.talbeza.android.ebook.content.reader

import android.os.Handler
import android.os.Looper
import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.reader.ContentSource.ContentFileUtils
import com.talbeza.bookreader.container.EpubContainer
import com.google.common.io.Files
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ContentFileContainer(
    override val contentSource: ContentDirectory,
    private val decryptor: Decryptor
) : EpubContainer(), ContentSource, StreamContainerListenable {
  private var listener: DecryptErrorListener? = null
  /**
   * Serializes sizeOf and open so that only one file is read and decrypted at a time.
   */
  private val lock = ReentrantLock()
  /**
   * Receives the requested plain path when a file is not downloaded yet. While null, such requests
   * only yield -1 or null.
   */
  var missingFileHandler: ((String) -> Unit)? = null

  @Throws(IOException::class)
  override fun sizeOf(path: String): Long {
    lock.withLock {
      try {
        val contentFile = ContentFileUtils.findContentItem(this, path)
        val file = ContentFileUtils.getContentFile(this, contentFile)
        // An unknown path gives a null item and a null file; since a null item is not downloaded,
        // the path is reported as missing.
        if (!ContentFileUtils.isReadableFile(file)) {
          if (ContentFileUtils.isFullyDownloaded(contentFile)) {
            listener?.onCancelled()
          } else {
            findRootFile(path)
          }
          return -1
        }

        val enc = Files.toByteArray(file!!)
        val dec = decryptor.decrypt(enc)
        return dec.size.toLong()
      } catch (e: GeneralSecurityException) {
        listener?.onCancelled()
        throw IOException(e)
      }
    }
  }

  @Throws(IOException::class)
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
            findRootFile(path)
          }
          return null
        }

        val enc = Files.toByteArray(file!!)
        val dec = decryptor.decrypt(enc)
        return ByteArrayInputStream(dec)
      } catch (e: GeneralSecurityException) {
        listener?.onCancelled()
        throw IOException(e)
      }
    }
  }

  override fun setListener(errorListener: DecryptErrorListener) {
    listener = errorListener
  }

  // Reports a path that is not downloaded yet on the main thread.
  private fun findRootFile(path: String) {
    // A new Handler posts to the main looper, so missingFileHandler runs later on the main thread
    // without holding the lock.
    val handler = Handler(Looper.getMainLooper())
    handler.post { missingFileHandler?.invoke(path) }
  }
}
