package viewsupport

import androidx.viewpager.widget.ViewPager

import java.util.TimerTask

/** The auto-scrolling pager's page listener; no page change needs handling beyond the pager's own. */
class AutoScrollPageListener(@Suppress("unused") private val pager: ViewPager) : ViewPager.SimpleOnPageChangeListener()

/** A timer tick of an auto-scrolling pager: on the main thread, the next page, after the last the first. */
class AutoScrollTask(private val pager: ViewPager) : TimerTask() {
    override fun run() {
        pager.post {
            val count = pager.adapter?.count ?: 0
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
        }
    }
}
