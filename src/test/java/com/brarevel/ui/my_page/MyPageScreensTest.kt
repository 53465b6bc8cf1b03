package com.brarevel.ui.my_page

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.apistub.ReadersData
import com.brarevel.ui.ReaderScreens
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyPageScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    @Test
    fun myPageShowsThePointsAndOpensTheMissions() {
        val screens = ReaderScreens(R.id.myPageFragment)
        screens.pump { shows("有償 0pt / 無償 100pt") }
        compose.onNodeWithText("有償 0pt / 無償 100pt").assertExists()
        compose.onNodeWithText("ミッション").performClick()
        screens.pump { shows("Read a chapter  0/1  10pt") }
        compose.onNodeWithText("Read a chapter  0/1  10pt").assertExists()
    }

    @Test
    fun achievedMissionsListOnlyTheDoneOnes() {
        val screens = ReaderScreens(R.id.viewerFragment, bundleOf("id" to 101))
        screens.pump { ReadersData.states.values.any { 101 in it.readChapters } }
        screens.navigate(R.id.missionListFragment, bundleOf("achieved" to true))
        screens.pump { shows("Read a chapter  1/1  10pt") }
        compose.onNodeWithText("Read a chapter  1/1  10pt").assertExists()
        compose.onNodeWithText("Read five chapters", substring = true).assertDoesNotExist()
    }

    @Test
    fun aNotificationSwitchIsSentToTheServer() {
        val screens = ReaderScreens(R.id.notificationSettingsFragment)
        screens.pump { shows("Campaigns") }
        compose.onAllNodes(isToggleable())[1].performClick()
        screens.pump { ReadersData.states.values.any { 2 in it.pushOff } }
        assertEquals(setOf(2), ReadersData.states.values.first { it.pushOff.isNotEmpty() }.pushOff)
    }
}
