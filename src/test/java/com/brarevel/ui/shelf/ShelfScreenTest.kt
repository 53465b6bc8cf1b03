package com.brarevel.ui.shelf

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.brarevel.R
import com.brarevel.ui.ReaderScreens
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShelfScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    @Test
    fun aReadChapterPutsItsMangaInTheShelfsHistory() {
        val screens = ReaderScreens(R.id.viewerFragment, bundleOf("id" to 201))
        val pager = screens.fragment().requireView().findViewById<ViewPager2>(R.id.view_pager)!!
        screens.pump { (pager.adapter?.itemCount ?: 0) > 0 }
        screens.navigate(R.id.shelfFragment)
        screens.pump { shows("Mountain Camp") }
        compose.onNodeWithText("Mountain Camp").assertExists()
    }
}
