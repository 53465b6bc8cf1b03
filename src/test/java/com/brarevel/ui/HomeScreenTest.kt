/*
 * Launches MainActivity against ApiStubServer and checks the home screen. The sections must
 * appear, and tapping a manga must navigate to the detail destination with that manga's id. A
 * failing home_v2 call must show a retry button that loads the home once the call works again. The
 * compose rule runs effects on a StandardTestDispatcher.
 */
package com.brarevel.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario

import com.brarevel.R
import com.brarevel.apistub.ApiStubServer

import kotlinx.coroutines.test.StandardTestDispatcher

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    // effects on the main thread, as in common.ScreenTest
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * JUnit builds a new instance for each test method, so this runs before every test.
     */
    init {
        common.resumeComposeDispatcher()
    }

    /**
     * Polls for up to 10 s until at least one node has the text; onAllNodesWithText returns an
     * empty list while none exists instead of failing.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun homeShowsTheApiSectionsAndATapOpensTheManga() {
        ApiStubServer.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Adventure")
            // Several nodes may carry this title, so onFirst picks one; the detail screen must
            // then receive id 3.
            compose.onAllNodesWithText("Star Courier").onFirst().performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val entry = activity.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!
                assertEquals(R.id.mangaDetailFragment, entry.destination.id)
                assertEquals(3, entry.arguments!!.getInt("id"))
            }
        }
    }

    @Test
    fun aFailedLoadOffersARetryThatLoadsTheHome() {
        ApiStubServer.start()
        val home = ApiStubServer.pathHandlers.getValue("home_v2")
        // The handler is swapped for one that throws, so every home_v2 call fails until the saved
        // handler is put back.
        ApiStubServer.pathHandlers["home_v2"] = { error("down") }
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                lateinit var retry: String
                // The retry label is read from resources, so the wait follows the string resource
                // rather than a fixed text.
                scenario.onActivity { retry = it.getString(R.string.retry) }
                waitForText(retry)
                // The handler is restored before the tap, so the retried call succeeds.
                ApiStubServer.pathHandlers["home_v2"] = home
                compose.onNodeWithText(retry).performClick()
                waitForText("Adventure")
            }
        } finally {
            // The server is reached without an instance, so the failing handler would stay for
            // later tests; finally restores it even when a wait times out.
            ApiStubServer.pathHandlers["home_v2"] = home
        }
    }
}
