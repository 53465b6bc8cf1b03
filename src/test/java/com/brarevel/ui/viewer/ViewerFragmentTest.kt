/*
 * Tests ViewerFragment. Chapter 101 opens with its pages in a ViewPager2, loads the first image
 * and turns to the last page. It then switches to the vertical list and opens the comments. Paid
 * chapter 104 without points leaves the pager with no adapter. ViewerFragment.buildPageItems and
 * findPageIndex must pair landscape pages into right-to-left spreads after a single first page.
 */
package com.brarevel.ui.viewer

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brarevel.R
import com.brarevel.ui.ReaderScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.LastPageItem
import reader.PageItem
import reader.SpreadItem

@RunWith(RobolectricTestRunner::class)
class ViewerFragmentTest {
    @Test
    fun opensAChapterTurnsToItsLastPageAndOpensItsComments() {
        ReaderScreens(R.id.viewerFragment, bundleOf("id" to 101, "type" to "Chapter")).use { screens ->
            val view = screens.fragment().requireView()
            // ViewPager2 holds its pages in an inner RecyclerView, which is why child 0 is cast to
            // RecyclerView below.
            val pager = view.findViewById<ViewPager2>(R.id.view_pager)!!
            screens.pump { (pager.adapter?.itemCount ?: 0) > 0 }
            // four pages and the last page, one item each in portrait
            assertEquals(5, pager.adapter!!.itemCount)
            // Child 0 of that RecyclerView is the first page's view, which must be a plain
            // ImageView.
            val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0) as ImageView
            // The image arrives from the network, so pumping continues until the drawable is set
            // or 10 s pass.
            screens.pump { page.drawable != null }
            assertNotNull("the first page's image from the image host", page.drawable)
            // Item 4 is the last page; false jumps there without smooth scrolling, and the pump
            // lets the label update.
            pager.setCurrentItem(4, false)
            screens.pump { true }
            // The label counts from one, so item 4 of five reads 5 / 5.
            assertEquals("5 / 5", view.findViewById<android.widget.TextView>(R.id.label)!!.text.toString())
            // the orientation button switches to the vertical list, one item per page
            view.findViewById<android.view.View>(R.id.orientation_button)!!.performClick()
            val list = view.findViewById<RecyclerView>(R.id.recycler)!!
            assertEquals(android.view.View.VISIBLE, list.visibility)
            assertEquals(5, list.adapter!!.itemCount)
            view.findViewById<android.view.View>(R.id.footer_button)!!.performClick()
            screens.pump { true }
            // The footer button navigates to the comment list, which must receive chapter 101 as
            // its id argument.
            assertEquals(101, (screens.fragment() as com.brarevel.ui.comment.CommentListFragment).requireArguments().getInt("id"))
        }
    }

    @Test
    fun aPaidChapterWithoutPointsShowsNoPages() {
        // chapter 104 costs 30 points and none are offered
        ReaderScreens(R.id.viewerFragment, bundleOf("id" to 104)).use { screens ->
            val vm = androidx.lifecycle.ViewModelProvider(screens.fragment())[reader.ViewerViewModel::class.java]
            // pump stops once the state is Error or after 10 s, and the next line fails on a
            // timeout.
            screens.pump { vm.viewerState.value is model.ViewerState.Error }
            assert(vm.viewerState.value is model.ViewerState.Error)
            // With no pages the pager is never given an adapter, so it stays null.
            assertEquals(null, screens.fragment().requireView().findViewById<ViewPager2>(R.id.view_pager)!!.adapter)
        }
    }

    @Test
    fun landscapeSpreadsPairPagesRightToLeftAfterTheFirst() {
        // Each page has only an image url p0 to p4, which is enough to tell the pages apart inside
        // spreads.
        val page = { i: Int -> com.brarevel.api.proto.v1.ViewerPage(image = com.brarevel.api.proto.v1.ViewerPage.Image(image_url = "p$i")) }
        val pages = (0..4).map(page) + com.brarevel.api.proto.v1.ViewerPage(last_page = com.brarevel.api.proto.v1.ViewerPage.LastPage())
        val items: List<PageItem> = ViewerFragment.buildPageItems(pages, true, true, true)
        // Traced: page 0 stands alone (index 0), pages 1 and 2 form one spread (index 1), pages 3
        // and 4 another (index 3), then the last page (index 5); each item's index is the position
        // of its first page.
        assertEquals(listOf(0, 1, 3, 5), items.map { it.index })
        // Right to left: the spread that starts at page 1 puts page 2 on the left.
        assertEquals("p2", (items[1] as SpreadItem).left.image_url)
        assert(items[3] is LastPageItem)
        // Page 4 is inside the spread at index 3, which is the third item, so findPageIndex
        // returns position 2.
        assertEquals(2, ViewerFragment.findPageIndex(4, ArrayList(items)))
        // the second page of the final spread stays on that spread
        assertEquals(2, ViewerFragment.findPageIndex(4, ViewerFragment.buildPageItems((0..4).map(page), true, true, true)))
    }
}
