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
class MangaDetailScreenTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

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
