package com.brarevel.ui.ranking

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import com.brarevel.ui.MainActivity
import common.currentDestination
import common.node
import common.open
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RankingScreenTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsMangaAndBookRankingsAndOpensABook() {
        compose.open(R.id.rankingFragment)
        compose.node("1. Harbor Lights")
        compose.node("書籍").performClick()
        compose.node("Star Courier 1").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.bookIssueDetailFragment }
        compose.node("Star Courier (book)")
        assertEquals(R.id.bookIssueDetailFragment, compose.currentDestination())
    }
}
