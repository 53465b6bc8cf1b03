/*
 * Requests the book view's page progression, which ReadingDirectionListener receives, whether
 * invoked as a function or called directly.
 */
package com.talbeza.android.publus.epub

import com.talbeza.bookreader.BookPageView

class ReadingDirectionObserver(val activity: EpubViewerActivity, private val bookPageView: BookPageView): () -> Unit {
  override fun invoke() {
    observeReadingDirection()
  }
  fun observeReadingDirection() = bookPageView.requestPageProgression(ReadingDirectionListener(this))
}
