/*
 * Opens the list for id 1 and checks a manga is shown, switches to the book tab and checks a book.
 * It then waits up to 10 s for ApiStubServer to log the tab-click call.
 */
package com.brarevel.ui.manga

import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import common.ScreenTest
import common.node
import common.open
import org.junit.Test

class MangaListScreenTest : ScreenTest() {
    @Test
    fun tagListShowsItsMangasAndBooks() {
        compose.open(R.id.mangaListFragment, bundleOf("id" to 1))
        compose.node("Harbor Lights")
        compose.node("単行本").performClick()
        compose.node("Star Courier (book)")
        compose.waitUntil(10_000) { "/v1/manga_list_tab_click" in ApiStubServer.calls }
    }
}
