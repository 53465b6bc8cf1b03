/*
 * Receives the plain path when a download task reports that a file has been prioritized.
 */
package com.talbeza.android.ebook.content.reader

interface DownloadListener {
  fun onDownloadPriority(path: String)
}
