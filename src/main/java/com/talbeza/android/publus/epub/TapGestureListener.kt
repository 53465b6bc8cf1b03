/*
 * Turns taps on the book view into link handling, page turns or navigation bar toggles, and turns
 * long taps into a zoom toggle.
 */
package com.talbeza.android.publus.epub

import android.graphics.PointF
import com.talbeza.android.publus.epub.preference.TapPageMoveDirection
import com.talbeza.bookreader.BookPageView
import com.talbeza.bookreader.TapListener

class TapGestureListener(private val activity: EpubViewerActivity, private val bookPageView: BookPageView): TapListener {
  override fun onTap(event: TapListener.TapEvent) {
    val targetType = event.targetType
    // A link that the activity handles consumes the tap.
    if (EpubViewerActivity.isInternalOrExternalLink(targetType) && EpubViewerActivity.isLinkHandled(activity, event.uri)) {
      return
    }

    // 端から指定割合の領域をタップしたときのみ、ページ遷移を行う
    var pageMoveDirection = TapPageMoveDirection.NONE
    val width: Int = bookPageView.width
    // A third of the width on each side turns pages. With a width of 1080, tapWidth is 356, so x
    // below 356 gives LEFT, x above 724 gives RIGHT, and the middle keeps NONE.
    val tapWidth = (width * 0.33f).toInt()
    if (event.x < tapWidth) {
      pageMoveDirection = TapPageMoveDirection.LEFT
    } else if (event.x > width - tapWidth) {
      pageMoveDirection = TapPageMoveDirection.RIGHT
    }
    val physicalDirection = pageMoveDirection.toPhysicalDirection()
    // Middle taps, directions with no physical mapping and taps while the table of contents is
    // open toggle the bar instead of turning the page.
    if (pageMoveDirection == TapPageMoveDirection.NONE || physicalDirection == null || EpubViewerActivity.isTableOfContentShowing(activity)) {
      activity.pageIndexComposable.toggleNavigationBar(EpubViewerActivity.isMenuVisible(activity))
    } else {
      bookPageView.turnPage(physicalDirection)
    }
  }

  override fun onLongTap(event: TapListener.TapEvent) {
    if (bookPageView.scale != 1.0f) {
      //元のスケールに戻す
      bookPageView.scale = 1.0f
    } else {
      //100% 拡大して表示する
      bookPageView.zoomTo(2.0f, PointF(event.x, event.y))
    }
    activity.pageIndexComposable.hideNavigationBar()
  }
}
