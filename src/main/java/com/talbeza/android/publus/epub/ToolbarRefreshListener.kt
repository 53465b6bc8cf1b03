/*
 * On each page change, toggles the navigation bar to match menu visibility, but skips the toggle
 * while the bar is still animating.
 */
package com.talbeza.android.publus.epub

import com.talbeza.bookreader.PageStateListener

class ToolbarRefreshListener(private val activity: EpubViewerActivity): PageStateListener {
  override fun onPageChanged() {
    if (!activity.pageIndexComposable.navigationBarState.isAnimating()) {
      activity.pageIndexComposable.toggleNavigationBar(EpubViewerActivity.isMenuVisible(activity))
    }
  }
}
