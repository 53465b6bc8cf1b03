/*
 * Opens the shelf in MainActivity and waits for its history heading, then reads chapter 201
 * through ViewerLoader without leaving the shelf. The test pumps for up to 10 s until Mountain
 * Camp appears, with no navigation in between.
 */
package com.brarevel.ui.shelf

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import model.PageType
import reader.ViewerLoader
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

    /**
     * Turns a failed assertExists into false, so the check can serve as pump's stop condition.
     */
    private fun shows(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    @Test
    fun aChapterReadWhileTheShelfIsOpenJoinsItsHistory() {
        ReaderScreens(R.id.shelfFragment).use { screens ->
            screens.pump { shows("閲覧履歴") }
            // reading a chapter changes the shelf, which the open shelf loads again
            runBlocking { ViewerLoader.load(PageType.Chapter, 201, 0, 0, false, false) }
            screens.pump { shows("Mountain Camp") }
            compose.onNodeWithText("Mountain Camp").assertExists()
        }
    }
}
