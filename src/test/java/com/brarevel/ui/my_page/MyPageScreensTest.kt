/*
 * Checks my page, the missions and the notification settings in MainActivity through ReaderScreens
 * against ApiStubServer. The balance starts at 0 paid and 100 free points. Reading chapter 101
 * through ViewerLoader completes the read-a-chapter mission, so the achieved list shows it at 1/1
 * and leaves unfinished missions out. Toggling a notification switch must reach the server's
 * device record.
 */
package com.brarevel.ui.my_page

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import com.brarevel.ui.ReaderScreens
import kotlinx.coroutines.runBlocking
import model.PageType
import reader.ViewerLoader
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
        ReaderScreens(R.id.myPageFragment).use { screens ->
            screens.pump { shows("有償 0pt / 無償 100pt") }
            compose.onNodeWithText("有償 0pt / 無償 100pt").assertExists()
            compose.onNodeWithText("ミッション").performClick()
            screens.pump { shows("Read a chapter  0/1  10pt") }
            compose.onNodeWithText("Read a chapter  0/1  10pt").assertExists()
        }
    }

    @Test
    fun achievedMissionsListOnlyTheDoneOnes() {
        ReaderScreens(R.id.homeFragment).use { screens ->
            runBlocking { ViewerLoader.load(PageType.Chapter, 101, 0, 0, false, false) }
            // The load above read chapter 101, which brings the mission to 1/1; the achieved flag
            // limits the list to finished missions.
            screens.navigate(R.id.missionListFragment, bundleOf("achieved" to true))
            screens.pump { shows("Read a chapter  1/1  10pt") }
            compose.onNodeWithText("Read a chapter  1/1  10pt").assertExists()
            compose.onNodeWithText("Read five chapters", substring = true).assertDoesNotExist()
        }
    }

    @Test
    fun aNotificationSwitchIsSentToTheServer() {
        ReaderScreens(R.id.notificationSettingsFragment).use { screens ->
            screens.pump { shows("Campaigns") }
            // Index 1 is the second toggleable node, expected to be the switch the server records
            // as id 2.
            compose.onAllNodes(isToggleable())[1].performClick()
            screens.pump { ApiStubServer.devices.values.any { 2 in it.pushOff } }
            // first takes the device whose pushOff set is not empty, and that set must hold
            // exactly 2, so no other switch was turned off.
            assertEquals(setOf(2), ApiStubServer.devices.values.first { it.pushOff.isNotEmpty() }.pushOff)
        }
    }
}
