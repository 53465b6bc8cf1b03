/*
 * When invoked with an index, asks the page view for its current index; the callback later
 * receives whether the two match.
 */
package com.talbeza.android.publus.epub

import com.talbeza.bookreader.BookPageView

internal class PageViewIndexLambda(
    private val pageView: BookPageView,
    val callback: (Boolean) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        pageView.requestCurrentPageIndex(PageIndexListener(this, index))
    }
}
