package com.brarevel.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick

import com.brarevel.R
import com.brarevel.apistub.ApiStubServer

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeScreenTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun homeShowsTheApiSectionsAndATapOpensTheManga() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Adventure").fetchSemanticsNodes().isNotEmpty() }
        val viewModel = compose.activity.viewModel
        // the detail screen belongs to another unit: the request is checked, not carried out
        viewModel.subNavigationEvent.removeObservers(compose.activity)
        compose.onAllNodesWithText("Star Courier").onFirst().performClick()
        val request = viewModel.subNavigationEvent.value!!
        assertEquals(R.id.mangaDetailFragment, request.destinationId)
        assertEquals(3, request.args!!.getInt("id"))
    }
}
