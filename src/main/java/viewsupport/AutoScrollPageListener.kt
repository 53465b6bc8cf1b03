package viewsupport

import androidx.viewpager.widget.ViewPager

/** The auto-scrolling pager's page listener; no page change needs handling beyond the pager's own. */
class AutoScrollPageListener(@Suppress("unused") private val pager: ViewPager) : ViewPager.SimpleOnPageChangeListener()
