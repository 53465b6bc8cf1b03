/*
 * Opens search and waits for its initial text "Slice of life". It types courier into the node
 * tagged query, submits with the IME action and taps a result. The test passes once the manga
 * detail destination is current and ApiStubServer has logged the search-click call, with each wait
 * up to 10 s.
 */
package com.brarevel.ui.search

import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import common.ScreenTest
import common.currentDestination
import common.node
import common.open
import org.junit.Test

class SearchContentTest : ScreenTest() {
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
