package touch

import androidx.viewpager.widget.ViewPager

/** Held by AutoScrollViewPager; it adds no touch handling of its own. */
class PagerTouchHelper(val pager: ViewPager)
