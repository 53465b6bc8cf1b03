/*
 * Stand-in API server (see ApiStubServer): the app shell's handlers (device registration, the home
 * screen, the background image prefetch) and the builders of the common messages from StubData.
 */
package com.brarevel.apistub

import com.brarevel.api.proto.v1.BackgroundDownload2Request
import com.brarevel.api.proto.v1.BackgroundDownload2Response
import com.brarevel.api.proto.v1.Banner
import com.brarevel.api.proto.v1.Book
import com.brarevel.api.proto.v1.FcmTokenRequest
import com.brarevel.api.proto.v1.FcmTokenResponse
import com.brarevel.api.proto.v1.BookIssue
import com.brarevel.api.proto.v1.HomeV2Request
import com.brarevel.api.proto.v1.HomeV2Response
import com.brarevel.api.proto.v1.Koma
import com.brarevel.api.proto.v1.Manga
import com.brarevel.api.proto.v1.RegisterRequest
import com.brarevel.api.proto.v1.RegisterResponse
import com.brarevel.api.proto.v1.UserPoint

import java.time.LocalDate

/** The Manga message of [m], as [device] sees it. */
fun StubData.Manga.toProto(device: ApiStubServer.Device) = Manga(
    manga_id = id,
    manga_name = name,
    manga_name_kana = kana,
    main_thumbnail_url = thumbnail,
    single_list_thumbnail_url = thumbnail,
    short_description = description,
    long_description = description,
    number_of_favorites = ApiStubServer.devices.values.count { id in it.favoriteMangaIds },
    is_favorite = id in device.favoriteMangaIds,
    is_charge_needed = chapters.any { it.point > 0 },
)

/** The device's points: free ones as event points, bought ones as paid points. */
fun points(d: ApiStubServer.Device) = UserPoint(event = d.freePoint, paid = d.paidPoint)

fun StubData.BookIssue.toProto() = BookIssue(
    book_issue_id = id,
    book_issue_name = name,
    thumbnail_url = thumbnail,
    paid_point = paidPoint,
    book_name = StubData.books.first { it.id == bookId }.name,
    title = name,
)

fun StubData.Book.toProto() = Book(
    id = id,
    book_name = name,
    thumbnail_url = thumbnail,
    latest_book_issue_id = issues.last().id,
    latest_book_issue_name = issues.last().name,
)

fun registerAppHandlers() {
    ApiStubServer.grpc("Register", RegisterRequest.ADAPTER, RegisterResponse.ADAPTER) {
        require(it.device_info?.secret?.isNotEmpty() == true) { "no secret" }
        ApiStubServer.device(it.device_info)
        RegisterResponse()
    }
    ApiStubServer.path("fcm_token", FcmTokenRequest.ADAPTER, FcmTokenResponse.ADAPTER) {
        ApiStubServer.device(it.device_info).fcmToken = it.fcm_token
        FcmTokenResponse()
    }
    ApiStubServer.path("home_v2", HomeV2Request.ADAPTER, HomeV2Response.ADAPTER) { home(ApiStubServer.device(it.device_info)) }
    // the pages of every free chapter, for the reader to have at hand
    ApiStubServer.path("background_download_2", BackgroundDownload2Request.ADAPTER, BackgroundDownload2Response.ADAPTER) {
        BackgroundDownload2Response(
            image_urls = StubData.mangas.flatMap { m -> m.chapters.filter { it.point == 0 } }
                .flatMap { c -> (1..c.pageCount).map { c.pageImage(it) } }
        )
    }
}

/** Banners, today's mangas, the device's favourites, one section per tag, rankings, books. */
private fun home(device: ApiStubServer.Device): HomeV2Response {
    val today = LocalDate.now().dayOfWeek.value
    val sections = ArrayList<HomeV2Response.HomeSection>()
    sections += HomeV2Response.HomeSection(
        carousel_banner = HomeV2Response.CarouselBannerSection(
            banners = StubData.mangas.map { Banner(banner_id = it.id, image_url = it.banner, url_scheme = "app://manga/${it.id}") }
        )
    )
    fun mangaSection(name: String, mangas: List<StubData.Manga>, tagId: Int = 0, destination: HomeV2Response.Destination) {
        if (mangas.isNotEmpty()) sections += HomeV2Response.HomeSection(
            manga = HomeV2Response.MangaSection(
                tag_id = tagId, section_name = name, mangas = mangas.map { it.toProto(device) }, destination = destination,
            )
        )
    }
    mangaSection("Updated today", StubData.mangas.filter { it.dayOfWeek == today }, destination = HomeV2Response.Destination.DAY_OF_WEEK)
    mangaSection("Your favorites", StubData.mangas.filter { it.id in device.favoriteMangaIds }, destination = HomeV2Response.Destination.NONE)
    val first = StubData.mangas.first()
    sections += HomeV2Response.HomeSection(
        koma = HomeV2Response.KomaSection(
            Koma(koma_id = 1, manga_id = first.id, manga_name = first.name, image_url = first.chapters.first().pageImage(1),
                pickup_name = "Pickup", url_scheme = "app://manga/${first.id}")
        )
    )
    for (tag in StubData.tags) {
        mangaSection(tag.name, StubData.mangas.filter { tag.id in it.tagIds }, tag.id, HomeV2Response.Destination.MANGA_LIST)
    }
    sections += HomeV2Response.HomeSection(
        ranking = HomeV2Response.RankingSection(
            StubData.tags.map { tag ->
                HomeV2Response.Ranking(
                    name = tag.name, tag_id = tag.id,
                    mangas = StubData.mangas.filter { tag.id in it.tagIds }
                        .sortedByDescending { m -> ApiStubServer.devices.values.count { m.id in it.favoriteMangaIds } }
                        .map { it.toProto(device) },
                )
            }
        )
    )
    sections += HomeV2Response.HomeSection(book = HomeV2Response.BookSection(section_name = "Books", books = StubData.books.map { it.toProto() }))
    return HomeV2Response(sections = sections)
}
