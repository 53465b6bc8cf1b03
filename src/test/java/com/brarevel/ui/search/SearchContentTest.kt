package com.brarevel.ui.search

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import com.brarevel.ui.MainActivity
import common.currentDestination
import common.node
import common.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SearchContentTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aQueryFindsTheMangaAndItsTapIsLogged() {
        compose.open(R.id.searchFragment)
        compose.node("Slice of life")
        compose.onNode(androidx.compose.ui.test.hasTestTag("query")).performTextInput("courier")
        compose.onNode(androidx.compose.ui.test.hasTestTag("query")).performImeAction()
        compose.node("Parcels between planets").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.mangaDetailFragment }
        compose.waitUntil(10_000) { "/v1/search_manga_click" in ApiStubServer.calls }
    }
}
