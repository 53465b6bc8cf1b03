/*
 * Re-requests the page progression through the observer when a page scroll starts and again when
 * it ends.
 */
package com.talbeza.android.publus.epub

import com.talbeza.bookreader.PageScrollListener

class ReloadListener(private val observer: ReadingDirectionObserver): PageScrollListener {
  override fun onPageStart() = observer.observeReadingDirection()
  override fun onPageEnd() = observer.observeReadingDirection()
}
