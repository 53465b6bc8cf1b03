package viewsupport

import android.os.Handler
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.brarevel.view.AutoScrollViewPager
import java.util.TimerTask

/** Wraps an auto-scrolling pager from its last page back to the first. */
class AutoScrollPageListener(private val pager: AutoScrollViewPager) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        val count = pager.adapter?.count ?: return
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 1 && pager.currentItem == count - 1) {
            pager.setCurrentItem(0, false)
        }
    }
}

/** Posts the next page on the main thread; run by AutoScrollViewPager's timer. */
class AutoScrollTask(private val pager: AutoScrollViewPager) : TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post { pager.currentItem = pager.currentItem + 1 }
    }
}
