/*
 * Opens book issue 11 in viewer2Fragment, takes the fragment's Viewer2ViewModel and pumps until
 * its state is Success. The page list must then hold three entries, and the title Harbor Lights 1
 * must be shown. The activity window must also carry FLAG_SECURE.
 */
package com.brarevel.ui.viewer

import android.view.WindowManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.brarevel.R
import com.brarevel.ui.ReaderScreens
import model.ViewerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.Viewer2ViewModel

@RunWith(RobolectricTestRunner::class)
class Viewer2FragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun opensABookIssueTrialOfTwoPagesAndItsEnd() {
        ReaderScreens(R.id.viewer2Fragment, bundleOf("id" to 11, "type" to "BookIssue")).use { screens ->
            val model = ViewModelProvider(screens.fragment())[Viewer2ViewModel::class.java]
            // pump stops once the state is Success or after 10 s; on a timeout the cast below
            // fails.
            screens.pump { model.state is ViewerState.Success }
            // not bought: the two sample pages, then the last page
            assertEquals(3, (model.state as ViewerState.Success).pages.size)
            compose.onNodeWithText("Harbor Lights 1").assertExists()
            // the stand-in's book issue answer leaves its pages not screenshotable
            assertNotEquals(0, screens.fragment().requireActivity().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
