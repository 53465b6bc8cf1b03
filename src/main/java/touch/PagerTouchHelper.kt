package touch

import androidx.viewpager.widget.ViewPager

/** Held by AutoScrollViewPager; it has no members that the app uses. */
class PagerTouchHelper(@Suppress("unused") private val pager: ViewPager)
