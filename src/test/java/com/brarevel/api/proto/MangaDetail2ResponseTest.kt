/*
 * Round-trips a detail response through its generated ADAPTER, encoding to bytes and decoding
 * again. The response has a manga, one chapter group, tags and an sns message. The decoded copy
 * must equal the original, keep the chapter and tag order, and keep the Japanese text intact.
 */
package com.brarevel.api.proto

import com.brarevel.api.proto.v1.Chapter
import com.brarevel.api.proto.v1.ChapterGroup
import com.brarevel.api.proto.v1.Manga
import com.brarevel.api.proto.v1.MangaDetail2Response
import com.brarevel.api.proto.v1.Sns
import com.brarevel.api.proto.v1.Tag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MangaDetail2ResponseTest {
    @Test
    fun detailResponseSurvivesTheWire() {
        val response = MangaDetail2Response(
            manga = Manga(manga_id = 7, manga_name = "ゆるキャン△"),
            chapters = listOf(
                ChapterGroup(chapters = listOf(Chapter(chapter_id = 1, chapter_main_name = "第1話"), Chapter(chapter_id = 2))),
            ),
            is_favorite = true,
            tags = listOf(Tag(3, "アウトドア"), Tag(4, "日常")),
            sns = Sns(body = "読んだ", url = "https://service.example/manga/7"),
        )

        val decoded = MangaDetail2Response.ADAPTER.decode(MangaDetail2Response.ADAPTER.encode(response))

        assertEquals(response, decoded)
        // single() fails the test if the decoded response no longer holds exactly one chapter
        // group.
        assertEquals(listOf(1, 2), decoded.chapters.single().chapters.map { it.chapter_id })
        assertEquals("ゆるキャン△", decoded.manga?.manga_name)
        assertEquals("日常", decoded.tags[1].tag_name)
    }
}
