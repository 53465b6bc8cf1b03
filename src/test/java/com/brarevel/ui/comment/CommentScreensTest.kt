/*
 * Opens the comment list of magazine issue 301, writes and posts a comment, and checks that it is
 * listed with zero likes. Tapping the like count must then turn ♡ 0 into ♥ 1. Each step pumps the
 * main looper until the expected text exists, and shows turns a failed assertion into false.
 */
package com.brarevel.ui.comment

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.ui.ReaderScreens
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    @Test
    fun aPostedCommentIsListedAndCanBeLiked() {
        ReaderScreens(R.id.commentListFragment, bundleOf("id" to 301, "type" to "MagazineIssue")).use { screens ->
            compose.onNodeWithText("コメントを書く").performClick()
            screens.pump { true }
            // onNode needs exactly one node with a set-text action, so the compose screen must
            // hold a single text field.
            compose.onNode(hasSetTextAction()).performTextInput("Great issue")
            compose.onNodeWithText("投稿する").performClick()
            // back on the list once posted
            screens.pump { shows("♡ 0") }
            compose.onNodeWithText("Great issue").assertExists()
            // The like goes to the server, so the filled heart with count 1 appears only after
            // pumping.
            compose.onNodeWithText("♡ 0").performClick()
            screens.pump { shows("♥ 1") }
            compose.onNodeWithText("♥ 1").assertExists()
        }
    }
}
