/*
 * Stand-in API server (see ApiStubServer): the handlers of the screens area (ranking, search,
 * store, special, daily, manga detail and list, magazine, book, author, yell), with the data and
 * the magazines that the readers' handlers also serve. Purchases take paid points, which a new
 * device has none of, so they are refused until points are bought; what is bought is kept on
 * ApiStubServer.Device, where the viewers and the shelf find it.
 */
package com.brarevel.apistub

import com.brarevel.api.proto.v1.*

object ScreensData {
    /** The manga that each book collects, by book id. */
    val bookManga = mapOf(1 to 1, 2 to 3)

    class Magazine(val id: Int, val name: String)

    /** [ended]: out of sale, listed apart and not sold; [pageCount] pages in the viewer. */
    class Issue(
        val id: Int, val magazineId: Int, val name: String, val paidPoint: Int, val mangaIds: List<Int>, val ended: Boolean = false,
        val pageCount: Int = 4,
    )

    val magazines = listOf(Magazine(1, "Weekly Harbor"), Magazine(2, "Monthly Star"))
    val issues = listOf(
        Issue(30, 1, "Weekly Harbor No.0", 200, listOf(1), ended = true),
        Issue(31, 1, "Weekly Harbor No.1", 200, listOf(1, 2)),
        Issue(32, 1, "Weekly Harbor No.2", 200, listOf(1, 2, 4)),
        Issue(41, 2, "Monthly Star 5", 300, listOf(3)),
    )

    class Special(val id: Int, val name: String, val mangaIds: List<Int>)

    val specials = listOf(Special(1, "Summer picks", listOf(2, 4, 1)))

    /** The points that a yell may carry. */
    val yellPoints = listOf(0, 100, 300)

    /** Yells by author id, newest first, each with its sender's secret. */
    val yells = HashMap<Int, MutableList<Pair<String, Yell>>>()
    val reported = HashSet<Int>()
    var nextYellId = 1
}

private fun tag(t: StubData.Tag) = Tag(t.id, t.name)

private fun author(a: StubData.Author) = Author(author_id = a.id, author_name = a.name, is_yell_enabled = true,
    image_url = ApiStubServer.imageUrl("author/${a.id}"))

private fun chapter(c: StubData.Chapter) = Chapter(
    chapter_id = c.id, chapter_main_name = c.name, thumbnail_url = c.pageImage(1), first_page_image_url = c.pageImage(1),
    point_consumption = if (c.point > 0) Chapter.PointConsumption(Chapter.PointConsumption.Type.EVENT_OR_PAID, c.point) else null,
)

private fun bookIssue(i: StubData.BookIssue, s: ApiStubServer.Device) = i.toProto().copy(
    number_of_sample_pages = 2,
    purchase_status = when (i.id) {
        in s.boughtBookIssues -> BookIssue.PurchaseStatus.PURCHASED
        in s.wishedBookIssues -> BookIssue.PurchaseStatus.WISHED
        else -> BookIssue.PurchaseStatus.NONE
    }
)

fun magazineIssue(i: ScreensData.Issue, s: ApiStubServer.Device) = MagazineIssue(
    magazine_issue_id = i.id, magazine_issue_name = i.name, paid_point = i.paidPoint,
    magazine_name = ScreensData.magazines.first { it.id == i.magazineId }.name, is_purchased = i.id in s.boughtMagazineIssues,
    thumbnail_url = ApiStubServer.imageUrl("magazine_issue/${i.id}/thumbnail"), number_of_sample_pages = 2,
)

private fun magazine(m: ScreensData.Magazine): Magazine {
    val latest = ScreensData.issues.last { it.magazineId == m.id && !it.ended }
    return Magazine(magazine_id = m.id, magazine_name = m.name, latest_magazine_issue_id = latest.id, last_updated_issue_name = latest.name,
        thumbnail_url = ApiStubServer.imageUrl("magazine/${m.id}/thumbnail"))
}

private fun favorites(m: StubData.Manga) = synchronized(ApiStubServer.devices) { ApiStubServer.devices.values.count { m.id in it.favoriteMangaIds } }

private fun bookTags(b: StubData.Book) = StubData.manga(ScreensData.bookManga[b.id] ?: 0)?.tagIds.orEmpty()

/** Book issues, most bought first. */
private fun issueRanking() = StubData.books.flatMap { it.issues }
    .sortedByDescending { i -> synchronized(ApiStubServer.devices) { ApiStubServer.devices.values.count { i.id in it.boughtBookIssues } } }

/** Takes [price] paid points for [what]; refused when the device has fewer or offers another amount. */
private fun payPaid(d: ApiStubServer.Device, price: Int, offered: Int, what: String) {
    require(offered == price) { "price is $price points" }
    if (price > 0) require(pay(d, price, false, what)) { "not enough points" }
}

private const val PAGE_SIZE = 10

fun registerScreensHandlers() {
    val api = ApiStubServer
    api.path("web_manga_ranking", WebMangaRankingRequest.ADAPTER, WebMangaRankingResponse.ADAPTER) {
        val device = api.device(null)
        val all = WebMangaRankingResponse.Ranking("All", StubData.mangas.sortedByDescending(::favorites).map { it.toProto(device) })
        WebMangaRankingResponse(listOf(all) + StubData.tags.map { t ->
            WebMangaRankingResponse.Ranking(t.name, StubData.mangas.filter { t.id in it.tagIds }.sortedByDescending(::favorites).map { it.toProto(device) })
        })
    }
    api.grpc("BookIssueRanking", BookIssueRankingRequest.ADAPTER, BookIssueRankingResponse.ADAPTER) { q ->
        val s = api.device(q.device_info)
        BookIssueRankingResponse(listOf(BookIssueRankingResponse.Ranking("All", issueRanking().map { bookIssue(it, s) })))
    }
    api.grpc("Search", SearchRequest.ADAPTER, SearchResponse.ADAPTER) { q ->
        val device = api.device(q.device_info)
        val word = q.query.trim().lowercase()
        if (word.isEmpty()) return@grpc SearchResponse(mangas_by_tags = StubData.tags.map { t ->
            SearchResponse.MangasByTag(tag(t), StubData.mangas.filter { t.id in it.tagIds }.map { it.toProto(device) })
        })
        fun hit(vararg s: String) = s.any { word in it.lowercase() }
        val mangas = StubData.mangas.filter { hit(it.name, it.kana, it.author.name) }
        val books = StubData.books.filter { b -> hit(b.name, StubData.authors.first { it.id == b.authorId }.name) }
        val magazines = ScreensData.magazines.filter { hit(it.name) }
        SearchResponse(
            suggests = mangas.map { SearchResponse.Suggest(q.query, it.id, it.name) },
            mangas = mangas.drop(q.page_index_of_mangas * PAGE_SIZE).take(PAGE_SIZE).map { it.toProto(device) },
            books = books.drop(q.page_index_of_books * PAGE_SIZE).take(PAGE_SIZE).map { it.toProto() },
            // one of the two: the magazines that match, else the issues that do
            magazine_list = magazines.takeIf { it.isNotEmpty() }?.let { SearchResponse.MagazineList(it.map(::magazine)) },
            magazine_issue_list = if (magazines.isNotEmpty()) null else SearchResponse.MagazineIssueList(
                ScreensData.issues.filter { !it.ended && hit(it.name) }.map { magazineIssue(it, device) }),
            page_count_of_mangas = (mangas.size + PAGE_SIZE - 1) / PAGE_SIZE,
            page_count_of_books = (books.size + PAGE_SIZE - 1) / PAGE_SIZE,
        )
    }
    api.path("book_store_v3", BookStoreV3Request.ADAPTER, BookStoreV3Response.ADAPTER) { q ->
        val s = api.device(q.device_info)
        val issues = StubData.books.flatMap { it.issues }
        val sections = mutableListOf(
            BookStoreV3Response.BookStoreSection(carousel_banner = BookStoreV3Response.CarouselBannerSection(StubData.books.map {
                Banner(banner_id = it.id, image_url = it.thumbnail, url_scheme = "app://book_issue/${it.issues.last().id}")
            } + ScreensData.specials.map { Banner(banner_id = 100 + it.id, image_url = ApiStubServer.imageUrl("special/${it.id}/banner"), url_scheme = "app://special/${it.id}") })),
            BookStoreV3Response.BookStoreSection(new_book_issue = BookStoreV3Response.NewBookIssueSection(
                "New", issues.sortedByDescending { it.id }.map { bookIssue(it, s) })),
            BookStoreV3Response.BookStoreSection(latest_magazine_issue = BookStoreV3Response.LatestMagazineIssueSection(
                "Magazines", magazine_issues = ScreensData.magazines.map { m ->
                    magazineIssue(ScreensData.issues.last { it.magazineId == m.id && !it.ended }, s)
                })),
            BookStoreV3Response.BookStoreSection(ranking = BookStoreV3Response.RankingSection("Ranking", issueRanking().map { bookIssue(it, s) })),
        )
        for (t in StubData.tags) {
            val books = StubData.books.filter { t.id in bookTags(it) }
            if (books.isNotEmpty()) sections += BookStoreV3Response.BookStoreSection(
                book = BookStoreV3Response.BookSection(t.name, books.map { it.toProto() }, t.id))
        }
        BookStoreV3Response(sections)
    }
    api.grpc("Special", SpecialRequest.ADAPTER, SpecialResponse.ADAPTER) { q ->
        val sp = requireNotNull(ScreensData.specials.firstOrNull { it.id == q.special_id }) { "no special ${q.special_id}" }
        SpecialResponse(sp.mangaIds.mapIndexed { i, m ->
            SpecialImage(sp.id * 100 + i, 60, 80, ApiStubServer.imageUrl("special/${sp.id}/$i"), "app://manga/$m")
        }, sp.name)
    }
    api.grpc("MangasByDayOfWeek", MangasByDayOfWeekRequest.ADAPTER, MangasByDayOfWeekResponse.ADAPTER) { q ->
        val device = api.device(q.device_info)
        val day = q.day_of_week.value
        MangasByDayOfWeekResponse(StubData.mangas.filter { day == 0 || it.dayOfWeek == day }.map { it.toProto(device) })
    }
    api.path("manga_detail_2", MangaDetail2Request.ADAPTER, MangaDetail2Response.ADAPTER) { q ->
        val m = requireNotNull(StubData.manga(q.manga_id)) { "no manga ${q.manga_id}" }
        val device = api.device(q.device_info)
        val book = StubData.books.firstOrNull { ScreensData.bookManga[it.id] == m.id }
        val days = listOf("Mondays", "Tuesdays", "Wednesdays", "Thursdays", "Fridays", "Saturdays", "Sundays")
        MangaDetail2Response(
            manga = m.toProto(device),
            chapters = listOf(ChapterGroup(chapters = m.chapters.map(::chapter))),
            book_issues = book?.issues.orEmpty().map { bookIssue(it, device) },
            authorships = listOf(Authorship(author(m.author), "Story & art")),
            next_update_info = "New chapters on ${days[m.dayOfWeek - 1]}",
            is_favorite = m.id in device.favoriteMangaIds,
            tags = StubData.tags.filter { it.id in m.tagIds }.map(::tag),
            view_button = MangaDetail2Response.ViewButton(chapter(m.chapters.first()), "Read chapter 1"),
            is_comment_enabled = true,
        )
    }
    api.grpc("SetMangaFavorite", MangaFavoriteRequest.ADAPTER, MangaFavoriteResponse.ADAPTER) { q ->
        requireNotNull(StubData.manga(q.manga_id)) { "no manga ${q.manga_id}" }
        val device = api.device(q.device_info)
        synchronized(api.devices) { if (q.favorite) device.favoriteMangaIds += q.manga_id else device.favoriteMangaIds -= q.manga_id }
        MangaFavoriteResponse(user_point = points(device))
    }
    api.path("chapter_viewer_dialog", ChapterViewerDialogRequest.ADAPTER, ChapterViewerDialogResponse.ADAPTER) { q ->
        val c = requireNotNull(StubData.chapter(q.chapter_id)) { "no chapter ${q.chapter_id}" }
        val device = api.device(q.device_info)
        val m = StubData.manga(c.mangaId)!!
        // free points are spent first
        val free = minOf(device.freePoint, c.point)
        ChapterViewerDialogResponse(
            chapter = chapter(c), user_point = points(device), is_comment_enabled = true,
            consume_point = UserPoint(event = free, paid = c.point - free), manga_title = m.name, manga_id = m.id,
            is_favorite = m.id in device.favoriteMangaIds,
        )
    }
    api.grpc("MangaList", MangaListRequest.ADAPTER, MangaListResponse.ADAPTER) { q ->
        val t = requireNotNull(StubData.tags.firstOrNull { it.id == q.tag_id }) { "no tag ${q.tag_id}" }
        val device = api.device(q.device_info)
        MangaListResponse(
            StubData.mangas.filter { t.id in it.tagIds }.map { it.toProto(device) },
            StubData.books.filter { t.id in bookTags(it) }.map { it.toProto() },
            tag(t),
        )
    }
    api.grpc("MagazineIssueDetail", MagazineIssueDetailRequest.ADAPTER, MagazineIssueDetailResponse.ADAPTER) { q ->
        val issue = requireNotNull(ScreensData.issues.firstOrNull { it.id == q.magazine_issue_id }) { "no magazine issue" }
        val device = api.device(q.device_info)
        val all = ScreensData.issues.filter { it.magazineId == issue.magazineId }
        MagazineIssueDetailResponse(
            user_point = points(device), magazine_name = ScreensData.magazines.first { it.id == issue.magazineId }.name,
            pickup_magazine_issue = magazineIssue(issue, device),
            magazine_issues = all.filter { !it.ended && it.id != issue.id }.map { magazineIssue(it, device) },
            ended_of_sale_magazine_issues = all.filter { it.ended }.map { magazineIssue(it, device) },
            mangas = issue.mangaIds.map { StubData.manga(it)!!.toProto(device) },
        )
    }
    api.path("magazine_viewer_dialog", MagazineViewerDialogRequest.ADAPTER, MagazineViewerDialogResponse.ADAPTER) { q ->
        val issue = requireNotNull(ScreensData.issues.firstOrNull { it.id == q.magazine_issue_id }) { "no magazine issue" }
        val device = api.device(q.device_info)
        MagazineViewerDialogResponse(magazineIssue(issue, device), points(device),
            consume_paid_point = issue.paidPoint)
    }
    api.grpc("PurchaseMagazineIssue", PurchaseMagazineIssueRequest.ADAPTER, PurchaseMagazineIssueResponse.ADAPTER) { q ->
        val issue = requireNotNull(ScreensData.issues.firstOrNull { it.id == q.magazine_issue_id && !it.ended }) { "not on sale" }
        val device = api.device(q.device_info)
        synchronized(device) {
            if (issue.id !in device.boughtMagazineIssues) payPaid(device, issue.paidPoint, q.consume_paid_point, issue.name)
            device.boughtMagazineIssues += issue.id
        }
        PurchaseMagazineIssueResponse(points(device))
    }
    api.grpc("BookIssueDetail", BookIssueDetailRequest.ADAPTER, BookIssueDetailResponse.ADAPTER) { q ->
        val issue = requireNotNull(StubData.bookIssue(q.book_issue_id)) { "no book issue ${q.book_issue_id}" }
        val device = api.device(q.device_info)
        val book = StubData.books.first { it.id == issue.bookId }
        BookIssueDetailResponse(
            user_point = points(device), book_name = book.name, pickup_book_issue = bookIssue(issue, device),
            book_issues = book.issues.map { bookIssue(it, device) },
            authorships = listOf(Authorship(author(StubData.authors.first { it.id == book.authorId }), "Story & art")),
            tags = StubData.tags.filter { it.id in bookTags(book) }.map(::tag),
            is_comment_enabled = true,
            recommended_book_issues = StubData.books.filter { it.id != book.id }.map {
                BookIssueDetailResponse.BookIssueWithRecommendVersion(bookIssue(it.issues.first(), device), 1)
            },
            manga_id = ScreensData.bookManga[book.id],
        )
    }
    api.path("book_viewer_dialog", BookViewerDialogRequest.ADAPTER, BookViewerDialogResponse.ADAPTER) { q ->
        val issue = requireNotNull(StubData.bookIssue(q.book_issue_id)) { "no book issue ${q.book_issue_id}" }
        val device = api.device(q.device_info)
        BookViewerDialogResponse(bookIssue(issue, device), points(device),
            consume_paid_point = issue.paidPoint)
    }
    api.grpc("SetBookIssueWith", BookIssueWishRequest.ADAPTER, BookIssueWishResponse.ADAPTER) { q ->
        requireNotNull(StubData.bookIssue(q.book_issue_id)) { "no book issue ${q.book_issue_id}" }
        val s = api.device(q.device_info)
        synchronized(s) { if (q.wished) s.wishedBookIssues += q.book_issue_id else s.wishedBookIssues -= q.book_issue_id }
        BookIssueWishResponse()
    }
    api.grpc("BookIssuesToPurchaseInBulk", BookIssuesToPurchaseInBulkRequest.ADAPTER, BookIssuesToPurchaseInBulkResponse.ADAPTER) { q ->
        val s = api.device(q.device_info)
        BookIssuesToPurchaseInBulkResponse(
            q.book_issue_ids.mapNotNull(StubData::bookIssue).filter { it.id !in s.boughtBookIssues }.map { bookIssue(it, s) },
            points(api.device(q.device_info)),
        )
    }
    api.grpc("PurchaseBookIssue", PurchaseBookIssueRequest.ADAPTER, PurchaseBookIssueResponse.ADAPTER) { q ->
        val device = api.device(q.device_info)
        synchronized(device) {
            val issues = q.book_issue_ids.map { requireNotNull(StubData.bookIssue(it)) { "no book issue $it" } }.filter { it.id !in device.boughtBookIssues }
            payPaid(device, issues.sumOf { it.paidPoint }, q.consume_paid_point, issues.joinToString { it.name })
            device.boughtBookIssues += issues.map { it.id }
            device.wishedBookIssues -= issues.map { it.id }.toSet()
        }
        PurchaseBookIssueResponse(points(device))
    }
    api.grpc("AuthorDetail", AuthorDetailRequest.ADAPTER, AuthorDetailResponse.ADAPTER) { q ->
        val a = requireNotNull(StubData.authors.firstOrNull { it.id == q.author_id }) { "no author ${q.author_id}" }
        val device = api.device(q.device_info)
        AuthorDetailResponse(author(a), StubData.mangas.filter { it.authorId == a.id }.map { it.toProto(device) },
            StubData.books.filter { it.authorId == a.id }.map { it.toProto() })
    }
    api.grpc("GetYellList", YellListRequest.ADAPTER, YellListResponse.ADAPTER) { q ->
        val a = requireNotNull(StubData.authors.firstOrNull { it.id == q.author_id }) { "no author ${q.author_id}" }
        val secret = q.device_info?.secret ?: ""
        val list = synchronized(ScreensData.yells) {
            ScreensData.yells[a.id].orEmpty().filter { it.second.id !in ScreensData.reported }
        }
        YellListResponse(list.map { (sender, y) -> y.copy(is_my_yell = sender == secret) },
            author(a), ScreensData.yellPoints, points(api.device(q.device_info)))
    }
    api.grpc("Yell", YellRequest.ADAPTER, YellResponse.ADAPTER) { q ->
        requireNotNull(StubData.authors.firstOrNull { it.id == q.author_id }) { "no author ${q.author_id}" }
        require(q.paid_point in ScreensData.yellPoints) { "no such yell" }
        require(q.handle_name.isNotBlank() && q.message.isNotBlank()) { "empty yell" }
        val device = api.device(q.device_info)
        synchronized(ScreensData.yells) {
            payPaid(device, q.paid_point, q.paid_point, "Yell")
            ScreensData.yells.getOrPut(q.author_id) { ArrayList() }.add(0, (q.device_info?.secret ?: "") to
                Yell(ScreensData.nextYellId++, q.handle_name, q.message, q.paid_point, created_date = java.time.LocalDate.now().toString()))
        }
        YellResponse()
    }
    api.grpc("ReportYell", ReportYellRequest.ADAPTER, ReportYellResponse.ADAPTER) { q ->
        synchronized(ScreensData.yells) { ScreensData.reported += q.yell_id }
        ReportYellResponse()
    }
}
