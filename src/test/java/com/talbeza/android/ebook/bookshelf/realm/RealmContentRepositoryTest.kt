/*
 * Exercises the Realm content repository from BookshelfHelper. Contents are written, then queried
 * by series and by a kana keyword. A sync through insertContents then removes the ones it no
 * longer lists, along with the thumbnail update records of those contents. The content helper
 * fills the long Content constructor by position, varying only id, title, kana, series, order and
 * purchase date, and builds each thumbnail URL from the id.
 */
package com.talbeza.android.ebook.bookshelf.realm

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.bookshelf.repository.FindContentCondition
import com.talbeza.android.ebook.bookshelf.repository.FindSeriesCondition
import com.talbeza.android.ebook.await
import com.talbeza.android.ebook.setUpEbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storeserver.StoreApiServer
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RealmContentRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StoreApiServer().start()

    @After
    fun tearDown() = server.stop()

    private fun content(id: Long, title: String, kana: String, series: Series?, order: Int, boughtAt: Date?) =
            Content(id, series, title, kana, "writer", 1, null, "https://img/$id", null, order, null, null, null, null,
                    null, null, boughtAt, null, false, null, 0, null, false)

    @Test
    fun keywordsMatchKanaWrittenInHiraganaAndStaleContentsAreRemoved() {
        setUpEbook(context, server)
        val repository = BookshelfHelper.createRepository(context)
        // Series 7 has its kana in katakana, while the keyword query below is written in hiragana.
        val sea = Series(7, "Sea", null, "ウミ", null, null)
        // The three contents given to deleteContents are found by the queries below.
        repository.deleteContents(listOf(
                content(1, "Sea 2", "ウミ2", sea, 2, Date(100)),
                content(2, "Sea 1", "ウミ1", sea, 1, Date(100)),
                content(3, "Sky", "ソラ", null, 1, null)))

        val bySeries = repository.findContents(FindContentCondition(ContentSortKey.BY_ORDER_IN_SERIES, seriesId = 7))
        // Sorted by order in series, content 2 has order 1 and content 1 has order 2, so 2 comes
        // first.
        assertEquals(listOf(2L, 1L), bySeries.entities.map { it.id })
        val byKana = repository.findContents(FindContentCondition(ContentSortKey.BY_ORDER_IN_SERIES, keyword = "うみ",
                keywordTarget = FindSeriesCondition.KeywordTarget.SERIES_AND_CREATOR))
        // Both Sea contents match the hiragana keyword through their series kana, while Sky does
        // not.
        assertEquals(2, byKana.totalCount)

        // a sync at time 200 that lists only content 2 removes 1 (bought before) and 3 (no purchase date)
        val removed = repository.insertContents(Date(200), listOf(content(2, "Sea 1", "ウミ1", sea, 1, Date(100))))
        // insertContents returns the ids it removed, in an order the test does not rely on.
        assertEquals(setOf(1L, 3L), removed.toSet())
        assertEquals(listOf(2L), repository.findContents(FindContentCondition(ContentSortKey.BY_TITLE)).entities.map { it.id })
    }

    @Test
    fun removedContentsLoseTheirRecordedThumbnailUpdates() {
        setUpEbook(context, server)
        val repository = BookshelfHelper.createRepository(context)
        repository.deleteContents(listOf(content(1, "Sea 2", "ウミ2", null, 2, Date(100))))
        // A second repository is opened on the same Realm configuration.
        val updates = RealmContentUpdateRepository(BookshelfHelper.createRealmConfiguration(context))
        val updatedAt = Date()
        updates.recordUpdate("https://img/1", updatedAt)
        // Right after recordUpdate, isUpToDate answers false for the same URL and date.
        assertEquals(false, updates.isUpToDate("https://img/1", updatedAt).await())

        // content 1 was bought before time 200 and is not listed: it is removed, and so is its thumbnail's record
        assertEquals(listOf(1L), repository.insertContents(Date(200), emptyList()))
        // With the record gone along with content 1, the same question now answers true.
        assertEquals(true, updates.isUpToDate("https://img/1", updatedAt).await())
    }
}
