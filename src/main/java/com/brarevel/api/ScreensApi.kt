package com.brarevel.api

// The browsing screens' calls (ranking, search, store, special, daily, manga, magazine, book,
// author, yell), on top of ApiRepository's grpc/post.

import com.squareup.wire.Message
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.brarevel.api.proto.v1.AuthorDetailRequest
import com.brarevel.api.proto.v1.AuthorDetailResponse
import com.brarevel.api.proto.v1.BookIssueDetailRequest
import com.brarevel.api.proto.v1.BookIssueDetailResponse
import com.brarevel.api.proto.v1.BookIssueRankingRequest
import com.brarevel.api.proto.v1.BookIssueRankingResponse
import com.brarevel.api.proto.v1.BookIssueWishRequest
import com.brarevel.api.proto.v1.BookIssuesToPurchaseInBulkRequest
import com.brarevel.api.proto.v1.BookIssuesToPurchaseInBulkResponse
import com.brarevel.api.proto.v1.BookStoreV3Request
import com.brarevel.api.proto.v1.BookStoreV3Response
import com.brarevel.api.proto.v1.BookViewerDialogRequest
import com.brarevel.api.proto.v1.BookViewerDialogResponse
import com.brarevel.api.proto.v1.ChapterViewerDialogRequest
import com.brarevel.api.proto.v1.ChapterViewerDialogResponse
import com.brarevel.api.proto.v1.MagazineIssueDetailRequest
import com.brarevel.api.proto.v1.MagazineIssueDetailResponse
import com.brarevel.api.proto.v1.MagazineViewerDialogRequest
import com.brarevel.api.proto.v1.MagazineViewerDialogResponse
import com.brarevel.api.proto.v1.MangaDetail2Request
import com.brarevel.api.proto.v1.MangaDetail2Response
import com.brarevel.api.proto.v1.MangaFavoriteRequest
import com.brarevel.api.proto.v1.MangaFavoriteResponse
import com.brarevel.api.proto.v1.MangaListRequest
import com.brarevel.api.proto.v1.MangaListResponse
import com.brarevel.api.proto.v1.MangasByDayOfWeekRequest
import com.brarevel.api.proto.v1.MangasByDayOfWeekResponse
import com.brarevel.api.proto.v1.PurchaseBookIssueRequest
import com.brarevel.api.proto.v1.PurchaseBookIssueResponse
import com.brarevel.api.proto.v1.PurchaseMagazineIssueRequest
import com.brarevel.api.proto.v1.PurchaseMagazineIssueResponse
import com.brarevel.api.proto.v1.ReportYellRequest
import com.brarevel.api.proto.v1.SearchRequest
import com.brarevel.api.proto.v1.SearchResponse
import com.brarevel.api.proto.v1.SpecialRequest
import com.brarevel.api.proto.v1.SpecialResponse
import com.brarevel.api.proto.v1.WebMangaRankingRequest
import com.brarevel.api.proto.v1.WebMangaRankingResponse
import com.brarevel.api.proto.v1.YellListRequest
import com.brarevel.api.proto.v1.YellListResponse
import com.brarevel.api.proto.v1.YellRequest

suspend fun ApiRepository.webMangaRanking(): WebMangaRankingResponse =
    post("web_manga_ranking", WebMangaRankingRequest(), WebMangaRankingResponse.ADAPTER)

suspend fun ApiRepository.bookIssueRanking(): BookIssueRankingResponse =
    grpc(service.BookIssueRanking(), BookIssueRankingRequest(deviceInfo()))

suspend fun ApiRepository.search(query: String, mangaPage: Int, bookPage: Int): SearchResponse =
    grpc(service.Search(), SearchRequest(deviceInfo(), query, mangaPage, bookPage))

suspend fun ApiRepository.bookStoreV3(): BookStoreV3Response =
    post("book_store_v3", BookStoreV3Request(deviceInfo()), BookStoreV3Response.ADAPTER)

suspend fun ApiRepository.special(id: Int): SpecialResponse =
    grpc(service.Special(), SpecialRequest(deviceInfo(), id))

suspend fun ApiRepository.mangasByDayOfWeek(day: MangasByDayOfWeekRequest.DayOfWeek): MangasByDayOfWeekResponse =
    grpc(service.MangasByDayOfWeek(), MangasByDayOfWeekRequest(deviceInfo(), day))

suspend fun ApiRepository.mangaDetail2(id: Int): MangaDetail2Response =
    post("manga_detail_2", MangaDetail2Request(deviceInfo(), id), MangaDetail2Response.ADAPTER)

suspend fun ApiRepository.setMangaFavorite(id: Int, favorite: Boolean): MangaFavoriteResponse =
    grpc(service.SetMangaFavorite(), MangaFavoriteRequest(deviceInfo(), id, favorite))
        .also { publish(null, it.accomplished_missions) }

suspend fun ApiRepository.chapterViewerDialog(chapterId: Int): ChapterViewerDialogResponse =
    post("chapter_viewer_dialog", ChapterViewerDialogRequest(deviceInfo(), chapterId), ChapterViewerDialogResponse.ADAPTER)

suspend fun ApiRepository.mangaList(tagId: Int): MangaListResponse =
    grpc(service.MangaList(), MangaListRequest(deviceInfo(), tagId))

suspend fun ApiRepository.magazineIssueDetail(id: Int): MagazineIssueDetailResponse =
    grpc(service.MagazineIssueDetail(), MagazineIssueDetailRequest(deviceInfo(), id))

suspend fun ApiRepository.magazineViewerDialog(id: Int): MagazineViewerDialogResponse =
    post("magazine_viewer_dialog", MagazineViewerDialogRequest(deviceInfo(), id), MagazineViewerDialogResponse.ADAPTER)

suspend fun ApiRepository.purchaseMagazineIssue(id: Int, points: Int): PurchaseMagazineIssueResponse =
    grpc(service.PurchaseMagazineIssue(), PurchaseMagazineIssueRequest(deviceInfo(), id, points))

suspend fun ApiRepository.bookIssueDetail(id: Int): BookIssueDetailResponse =
    grpc(service.BookIssueDetail(), BookIssueDetailRequest(deviceInfo(), id))

suspend fun ApiRepository.bookViewerDialog(id: Int): BookViewerDialogResponse =
    post("book_viewer_dialog", BookViewerDialogRequest(deviceInfo(), id), BookViewerDialogResponse.ADAPTER)

suspend fun ApiRepository.setBookIssueWish(id: Int, wished: Boolean) {
    grpc(service.SetBookIssueWith(), BookIssueWishRequest(deviceInfo(), id, wished))
}

suspend fun ApiRepository.bookIssuesToPurchaseInBulk(ids: List<Int>): BookIssuesToPurchaseInBulkResponse =
    grpc(service.BookIssuesToPurchaseInBulk(), BookIssuesToPurchaseInBulkRequest(deviceInfo(), ids))

suspend fun ApiRepository.purchaseBookIssue(ids: List<Int>, points: Int): PurchaseBookIssueResponse =
    grpc(service.PurchaseBookIssue(), PurchaseBookIssueRequest(deviceInfo(), ids, points))

suspend fun ApiRepository.authorDetail(id: Int): AuthorDetailResponse =
    grpc(service.AuthorDetail(), AuthorDetailRequest(deviceInfo(), id))

suspend fun ApiRepository.yellList(authorId: Int): YellListResponse =
    grpc(service.GetYellList(), YellListRequest(deviceInfo(), authorId))

suspend fun ApiRepository.yell(authorId: Int, points: Int, handleName: String, message: String) {
    grpc(service.Yell(), YellRequest(deviceInfo(), authorId, points, handleName, message))
}

suspend fun ApiRepository.reportYell(yellId: Int) {
    grpc(service.ReportYell(), ReportYellRequest(deviceInfo(), yellId))
}

/**
 * Sends a click log (a `*ClickRequest`) in the background, to `/v1/<its name in snake case>`,
 * e.g. SearchTabClickRequest to `/v1/search_tab_click`.
 */
fun ApiRepository.click(message: Message<*, *>) {
    val name = message.javaClass.simpleName.removeSuffix("Request")
        .replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").lowercase()
    @OptIn(DelicateCoroutinesApi::class)
    GlobalScope.launch { log(name, message) }
}
