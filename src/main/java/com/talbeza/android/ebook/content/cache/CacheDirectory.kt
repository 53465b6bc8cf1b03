/*
 * Removes one content item's cache folder, named by its id, under the cache path ContentDirectory
 * derives from root.
 */
package com.talbeza.android.ebook.content.cache

import com.talbeza.android.ebook.content.ContentDirectory
import java.io.File

class CacheDirectory(public val root: File) {
  internal fun deleteEntry(id: Long) {
    File(ContentDirectory.cache(root), "$id")
        .takeIf { it.exists() }
        ?.deleteRecursively()
  }
}
