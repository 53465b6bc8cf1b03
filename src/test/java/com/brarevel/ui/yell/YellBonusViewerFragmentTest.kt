/*
 * Opens the bonus viewer screen for id 2 through ReaderScreens and waits until its pager adapter
 * has pages. It then checks the page count and the secure window flag. Last, it checks the state
 * of the bars after a click is pushed through the shared view model.
 */
package com.brarevel.ui.yell

import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.brarevel.R
import com.brarevel.ui.ReaderScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.SharedViewModel

@RunWith(RobolectricTestRunner::class)
class YellBonusViewerFragmentTest {
    @Test
    fun showsTheAuthorsBonusPagesAndTogglesTheBarsOnATap() {
        ReaderScreens(R.id.yellBonusViewerFragment, bundleOf("id" to 2)).use { screens ->
            val fragment = screens.fragment() as YellBonusViewerFragment
            val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
            // The elvis default treats a missing adapter as zero pages, so the wait condition
            // stays false instead of throwing until pages arrive.
            screens.pump { (pager.adapter?.itemCount ?: 0) > 0 }
            assertEquals(4, pager.adapter!!.itemCount)
            // the stand-in marks the bonus pages as not screenshotable
            assertNotEquals(0, fragment.requireActivity().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
            // ViewModelProvider on the activity returns the activity-scoped SharedViewModel, which
            // the fragment can also get from its activity; setting click stands for the tap, after
            // which toolbarHidden and fullscreen must both be false.
            androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[SharedViewModel::class.java].click.value = Unit
            assertTrue(!fragment.toolbarHidden && !fragment.fullscreen)
        }
    }
}
