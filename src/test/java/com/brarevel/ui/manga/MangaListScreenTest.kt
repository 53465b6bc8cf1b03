package com.brarevel.ui.manga

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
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
class MangaListScreenTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun tagListShowsItsMangasAndBooks() {
        compose.open(R.id.mangaListFragment, bundleOf("id" to 1))
        compose.node("Harbor Lights")
        compose.node("単行本").performClick()
        compose.node("Star Courier (book)")
        compose.waitUntil(10_000) { "/v1/manga_list_tab_click" in ApiStubServer.calls }
    }
}
