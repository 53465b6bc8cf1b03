/*
 * Opens the yell screen for id 2 and fills in the handle name and message fields, found by test
 * tag. It presses the first clickable node with the send label, then checks both the listed entry
 * and the recorded data.
 */
package com.brarevel.ui.yell

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import com.brarevel.R
import common.ScreenTest
import common.node
import common.open
import org.junit.Assert.assertTrue
import org.junit.Test

class YellTest : ScreenTest() {
    @Test
    fun aSentYellIsListed() {
        compose.open(R.id.yellFragment, bundleOf("id" to 2))
        compose.node("Ren Sato")
        compose.onNode(hasTestTag("handle_name")).performTextInput("Mika")
        compose.onNode(hasTestTag("message")).performTextInput("Love the camp stories")
        // The filter keeps only nodes with this text that take clicks, and index 0 picks the first
        // of them.
        compose.onAllNodes(hasText("エールを送る") and hasClickAction())[0].performClick()
        // The listed entry shows the handle name followed by its points in full-width parentheses,
        // 0 for a new yell.
        compose.node("Mika（0pt）")
        // orEmpty makes a missing id 2 entry fail the assertion instead of throwing; each entry is
        // a pair whose second part holds the message.
        assertTrue(com.brarevel.apistub.ScreensData.yells[2].orEmpty().any { it.second.message == "Love the camp stories" })
    }
}
