/*
 * Wraps a ContentDataSource so that insert and deleteByIds first mark the item's files as not
 * downloaded and remove its cache folder, then forward to the delegate; all other calls go
 * straight through. IOExceptions in that step become CauseException.
 */
package com.talbeza.android.ebook.content.cache

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.repository.ContentDataSource
import java.io.File
import java.io.IOException

@VisibleForTesting
public class CachingRepository(
  private val delegate: ContentDataSource,
  rootDir: File
) : ContentDataSource by delegate {

  private val directory = CacheDirectory(rootDir)

  override fun insert(content: ContentBody) {
    try {
      detachItem(content)
      directory.deleteEntry(content.contentId)
    } catch (e: IOException) {
      throw CauseException(e)
    }

    delegate.insert(content)
  }

  override fun deleteByIds(ids: List<Long>) {
    try {
      for (id in ids) {
        getContent(id)?.let { detachItem(it) }
        directory.deleteEntry(id)
      }
    } catch (e: IOException) {
      throw CauseException(e)
    }

    delegate.deleteByIds(ids)
  }

  private fun detachItem(content: ContentBody) {
    for (file in content.files) {
      file.downloaded = false
    }
    // The two-argument insert is not overridden here, so it goes directly to the delegate rather
    // than back into insert above.
    insert(content, false)
  }
}
