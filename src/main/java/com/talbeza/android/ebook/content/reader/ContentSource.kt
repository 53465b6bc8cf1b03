/*
 * Lets containers map reader paths to ContentFile entries and their encrypted files inside a
 * ContentDirectory through the shared ContentFileUtils helpers.
 */
package com.talbeza.android.ebook.content.reader

import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.entity.ContentFile
import java.io.File

interface ContentSource {
  val contentSource: ContentDirectory

  object ContentFileUtils {
    fun isReadableFile(file: File?): Boolean {
      // A null file yields false.
      return file?.exists() ?: false && file!!.isFile && file.canRead()
    }

    fun findContentItem(source: ContentSource, path: String): ContentFile? {
      // Paths are compared with one leading slash dropped on each side, so "/a.xhtml" matches
      // "a.xhtml"; when several entries match, the last one in the list wins.
      return source.contentSource.contentInfo.files.findLast {
        path.stripLeadingSlash() == it.plainPath.stripLeadingSlash()
      }
    }

    fun getContentFile(source: ContentSource, item: ContentFile?): File? {
      return item?.let { source.contentSource.resolveFile(it.path) }
    }

    fun isFullyDownloaded(item: ContentFile?): Boolean {
      // A null item counts as not downloaded, which the containers treat as a missing file to
      // report.
      return item?.downloaded ?: false
    }

    private fun String.stripLeadingSlash() =
        if (this.startsWith("/")) {
          this.removePrefix("/")
        } else {
          this
        }
  }
}
