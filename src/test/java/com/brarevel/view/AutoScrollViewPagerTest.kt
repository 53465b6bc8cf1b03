/*
 * Gives an attached AutoScrollViewPager a three-page adapter and runs AutoScrollTask on it three
 * times. After each run it idles the main looper so anything the task posted is applied, then
 * reads the current item.
 */
package com.brarevel.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

import viewsupport.AutoScrollTask

@RunWith(RobolectricTestRunner::class)
class AutoScrollViewPagerTest {
    @Test
    fun eachTickShowsTheNextPageAndTheLastIsFollowedByTheFirst() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // posts of a view run once it is attached
        val pager = AutoScrollViewPager(activity, null).also { activity.setContentView(it) }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, item: Any) = view === item
            // The new view is added to the container and also returned as the page key, since
            // isViewFromObject compares by identity.
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(container.context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        // Starting at page 0 the runs give 1, then 2, then wrap from the last page (2) back to 0.
        val pages = (1..3).map { AutoScrollTask(pager).run(); ShadowLooper.idleMainLooper(); pager.currentItem }
        assertEquals(listOf(1, 2, 0), pages)
    }
}
