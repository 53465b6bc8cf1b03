/*
 * Opens the point shop, the shop with toolbar, the subscriptions and the point history in
 * MainActivity through ReaderScreens, and checks their text against ApiStubServer's data. waitFor
 * pumps until the text exists or pump's ten-second limit passes, then asserts, so a timeout shows
 * up as an assertion failure. A purchase comes back unpaid, so the balance stays at 0 paid and 100
 * free.
 */
package com.brarevel.ui.billing

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
class BillingScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Turns the failure of assertExists into false, so the check can serve as pump's stop
     * condition.
     */
    private fun shows(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    private fun waitFor(screens: ReaderScreens, text: String) {
        screens.pump { shows(text) }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun aPurchaseIsAnsweredUnpaidAndAddsNoPoints() {
        ReaderScreens(R.id.billingFragment).use { screens ->
            waitFor(screens, "¥120")
            compose.onNodeWithText("¥120").performClick()
            // The tapped purchase ends as not completed, and the balance line below must still
            // read 0 paid and 100 free.
            waitFor(screens, "購入は完了しませんでした")
            compose.onNodeWithText("有償 0pt / 無償 100pt").assertExists()
        }
    }

    @Test
    fun theShopWithToolbarShowsItsTitleAndItems() {
        ReaderScreens(R.id.billingWithToolbarFragment).use { screens ->
            waitFor(screens, "¥600")
            compose.onNodeWithText("ポイント購入").assertExists()
        }
    }

    @Test
    fun subscriptionsListTheCoursesAndNoneRuns() {
        ReaderScreens(R.id.subscriptionFragment).use { screens ->
            waitFor(screens, "Weekly Harbor monthly  月額¥500")
            // navigate stays in the same activity and pumps once, so the running-subscription list
            // follows straight after the course list.
            screens.navigate(R.id.currentSubscribedItemListFragment)
            waitFor(screens, "No running subscription")
        }
    }

    @Test
    fun aPaidChapterShowsInThePointHistory() {
        // chapter 104 costs 30 points, taken from the free points
        ReaderScreens(R.id.homeFragment).use { screens ->
            runBlocking { ViewerLoader.load(PageType.Chapter, 104, 0, 30, false, false) }
            // The load above spent 30 free points, so the history must show 100 − 30 = 70 free and
            // a −30 entry for Chapter 4.
            screens.navigate(R.id.pointHistoryFragment)
            waitFor(screens, "有償 0pt / 無償 70pt")
            compose.onNodeWithText("Chapter 4  有償 0pt / 無償 -30pt  ").assertExists()
        }
    }
}
