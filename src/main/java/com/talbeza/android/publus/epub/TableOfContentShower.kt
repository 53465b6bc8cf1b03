/*
 * Opens the table of contents for the given page number. It logs the screen start, flags the
 * contents as shown, and binds a fresh adapter with stable ids over the navigation items to the
 * controller's list. It then shows the container, switches the navigation bar to TableOfContent
 * mode, updates page progress and hides the page controls.
 */
package com.talbeza.android.publus.epub

import android.view.View
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.bookreader.container.LinkItem

class TableOfContentShower(private val navigationItems: Array<LinkItem>, private val activity: EpubViewerActivity): (Int) -> Unit {
  override fun invoke(pageNum: Int) {
    val controller = EpubViewerActivity.readerController(activity)
    val items = navigationItems.toList()
    // The showcase controller must implement the row click listener, or this cast throws.
    val rowClickListener = EpubViewerActivity.showcaseController(activity) as TableOfContentsAdapter.OnRowClickListener
    ReaderAnalytics.send(ScreenLog.start(controller.screenName))
    controller.isTableOfContentsShown = true
    val recyclerView = controller.tableOfContentsRecyclerView
    val adapter = TableOfContentsAdapter(controller.hostActivity, items, rowClickListener)
    adapter.setHasStableIds(true)
    recyclerView.adapter = adapter
    controller.tableOfContentsContainer.visibility = View.VISIBLE
    activity.pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.TableOfContent)
    EpubViewerActivity.setPageProgress(activity, EpubViewerActivity.bookPageView(activity).getTotalPageCount(), pageNum)
    PageIndexComposable.hideControls(activity.pageIndexComposable)
  }
}
