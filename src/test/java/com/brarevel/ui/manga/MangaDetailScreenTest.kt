/*
 * Opens manga detail screens through ScreenTest. For manga 2, Chapter 4 must be listed, and
 * tapping the favourite button must change its label and have ApiStubServer record id 2 as a
 * favourite. For manga 1, paid Chapter 5 must ask to spend 30 points.
 */
package com.brarevel.ui.manga

import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import common.ScreenTest
import common.node
import common.open
import org.junit.Assert.assertTrue
import org.junit.Test

class MangaDetailScreenTest : ScreenTest() {
    @Test
    fun detailShowsChaptersAndKeepsTheFavourite() {
        compose.open(R.id.mangaDetailFragment, bundleOf("id" to 2))
        compose.node("Chapter 4")
        compose.node("お気に入り").performClick()
        compose.node("お気に入り済み")
        assertTrue(ApiStubServer.devices.values.any { 2 in it.favoriteMangaIds })
    }

    @Test
    fun aPaidChapterAsksForPointsFirst() {
        compose.open(R.id.mangaDetailFragment, bundleOf("id" to 1))
        compose.node("Chapter 5").performClick()
        compose.node("30pt 使用します")
    }
}
