/*
 * The data set of the stand-in API server (ApiStubServer): a few authors, tags, mangas with their
 * chapters and pages, and books. Handlers build their Wire messages from it; images are named
 * here and served by ApiStubServer.
 */
package com.brarevel.apistub

object StubData {
    class Author(val id: Int, val name: String)

    class Tag(val id: Int, val name: String)

    /** [point] is the price in points; 0 is free. */
    class Chapter(val id: Int, val mangaId: Int, val name: String, val pageCount: Int, val point: Int) {
        fun pageImage(page: Int) = ApiStubServer.imageUrl("chapter/$id/page/$page")
    }

    /** [dayOfWeek] is 1 (Monday) to 7 (Sunday), the day its chapters come out. */
    class Manga(
        val id: Int, val name: String, val kana: String, val authorId: Int, val tagIds: List<Int>,
        val dayOfWeek: Int, val description: String, val chapters: List<Chapter>,
    ) {
        val thumbnail get() = ApiStubServer.imageUrl("manga/$id/thumbnail")
        val banner get() = ApiStubServer.imageUrl("manga/$id/banner")
        val author get() = authors.first { it.id == authorId }
    }

    class BookIssue(val id: Int, val bookId: Int, val name: String, val paidPoint: Int, val pageCount: Int) {
        val thumbnail get() = ApiStubServer.imageUrl("book_issue/$id/thumbnail")
        fun pageImage(page: Int) = ApiStubServer.imageUrl("book_issue/$id/page/$page")
    }

    class Book(val id: Int, val name: String, val authorId: Int, val issues: List<BookIssue>) {
        val thumbnail get() = ApiStubServer.imageUrl("book/$id/thumbnail")
    }

    val authors = listOf(Author(1, "Aki Mori"), Author(2, "Ren Sato"), Author(3, "Yuu Kato"))

    val tags = listOf(Tag(1, "Adventure"), Tag(2, "Comedy"), Tag(3, "Slice of life"))

    private fun chapters(mangaId: Int, count: Int, free: Int) = (1..count).map {
        Chapter(mangaId * 100 + it, mangaId, "Chapter $it", pageCount = 4, point = if (it <= free) 0 else 30)
    }

    val mangas = listOf(
        Manga(1, "Harbor Lights", "はーばーらいつ", 1, listOf(1), 1, "A lighthouse keeper's daughter sails out.", chapters(1, 5, 3)),
        Manga(2, "Mountain Camp", "まうんてんきゃんぷ", 2, listOf(3), 3, "Two friends camp through the seasons.", chapters(2, 4, 2)),
        Manga(3, "Star Courier", "すたーくーりえ", 3, listOf(1, 2), 5, "Parcels between planets, always late.", chapters(3, 6, 4)),
        Manga(4, "Tea House Days", "ているはうすでいず", 1, listOf(2, 3), 7, "A small tea house and its regulars.", chapters(4, 3, 3)),
    )

    val books = listOf(
        Book(1, "Harbor Lights (book)", 1, listOf(BookIssue(11, 1, "Harbor Lights 1", 400, 6), BookIssue(12, 1, "Harbor Lights 2", 400, 6))),
        Book(2, "Star Courier (book)", 3, listOf(BookIssue(21, 2, "Star Courier 1", 450, 6))),
    )

    fun manga(id: Int) = mangas.firstOrNull { it.id == id }

    fun chapter(id: Int) = mangas.flatMap { it.chapters }.firstOrNull { it.id == id }

    fun bookIssue(id: Int) = books.flatMap { it.issues }.firstOrNull { it.id == id }
}
