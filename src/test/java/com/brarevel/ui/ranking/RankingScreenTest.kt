/*
 * Opens the ranking screen and checks the top manga entry. It then switches to the book tab, taps
 * a book, and waits until the book issue detail destination is current and shows the book's title.
 */
package com.brarevel.ui.ranking

import androidx.compose.ui.test.performClick
import com.brarevel.R
import common.ScreenTest
import common.currentDestination
import common.node
import common.open
import org.junit.Assert.assertEquals
import org.junit.Test

class RankingScreenTest : ScreenTest() {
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
