package com.brarevel.api

import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.brarevel.api.proto.v1.Alert
import com.brarevel.api.proto.v1.BackgroundDownload2Request
import com.brarevel.api.proto.v1.BackgroundDownload2Response
import com.brarevel.api.proto.v1.DeviceInfo
import com.brarevel.api.proto.v1.GrpcMainServiceClient
import com.brarevel.api.proto.v1.HomeV2Request
import com.brarevel.api.proto.v1.HomeV2Response
import com.brarevel.api.proto.v1.MainServiceClient
import com.brarevel.api.proto.v1.Mission
import com.brarevel.api.proto.v1.RegisterRequest
import com.brarevel.api.proto.v1.*
import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter

import common.AppEvents

import environment.AppEnvironment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import prefs.AppPreferences

/**
 * The manga app's one way to its API server: gRPC calls of [MainServiceClient] at
 * `/v1.MainService/<Method>`, and path-style calls at `/v1/<name>` that POST the encoded request
 * and decode the body with the response's ADAPTER. Both go over one OkHttp client speaking
 * HTTP/2 to [AppEnvironment.current]'s base URL. Every request carries [deviceInfo].
 */
object ApiRepository {
    /** A failed call, for the activity's error snackbar. */
    val apiExceptionEvent = MutableLiveData<Throwable>()

    /** An alert that a response carried; the activity shows it as a dialog. */
    val alertEvent = MutableLiveData<Alert>()

    /** Missions that a response reports as just accomplished. */
    val accomplishedMissionsEvent = MutableLiveData<List<Mission>>()

    private val protobuf = "application/x-protobuf".toMediaType()

    /** The base URL is read once per process, when the first call builds the clients. */
    val baseUrl: String by lazy { AppEnvironment.current().apiBaseUrl }

    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            // gRPC needs HTTP/2: over TLS it is negotiated, over cleartext it is spoken at once
            .apply { if (baseUrl.startsWith("http://")) protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)) }
            .addInterceptor(ViewerEndpointDebug.interceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    val grpcClient: GrpcClient by lazy {
        GrpcClient.Builder().client(httpClient).baseUrl(baseUrl).build()
    }

    val service: MainServiceClient by lazy { GrpcMainServiceClient(grpcClient) }

    /** The device credential and the facts about this device that every request carries (images: NORMAL). */
    fun deviceInfo(): DeviceInfo {
        val prefs = AppPreferences.get()
        val context = AppPreferences.context
        return DeviceInfo(
            secret = prefs.getString("secret", "") ?: "",
            app_ver = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            device_type = DeviceInfo.DeviceType.ANDROID,
            os_ver = Build.VERSION.RELEASE ?: "",
            is_tablet = context.resources.configuration.smallestScreenWidthDp >= 600,
        )
    }

    /**
     * Runs [block]; a failure is posted to [apiExceptionEvent] and thrown on to the caller.
     */
    suspend fun <T> request(block: suspend () -> T): T =
        try {
            block()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            apiExceptionEvent.postValue(e)
            throw e
        }

    /** One unary gRPC call, e.g. `grpc(service.MangaList(), MangaListRequest(deviceInfo(), id))`. */
    suspend fun <S : Any, R : Any> grpc(call: GrpcCall<S, R>, message: S): R = request { call.execute(message) }

    /**
     * A path-style call: POSTs [message] to `/v1/<name>` and decodes the body with [adapter].
     */
    suspend fun <R> post(name: String, message: Message<*, *>, adapter: ProtoAdapter<R>): R =
        request {
            withContext(Dispatchers.IO) {
                call(name, message).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} from /v1/$name")
                    adapter.decode(response.body!!.source())
                }
            }
        }

    /** A fire-and-forget log (the *ClickRequest messages): failures are dropped. */
    suspend fun log(name: String, message: Message<*, *>) {
        runCatching { withContext(Dispatchers.IO) { call(name, message).execute().close() } }
    }

    private fun call(name: String, message: Message<*, *>) = httpClient.newCall(
        Request.Builder().url(baseUrl.trimEnd('/') + "/v1/" + name).post(message.encode().toRequestBody(protobuf)).build()
    )

    /** Hands the alert and the accomplished missions that a response carries to the activity. */
    fun publish(alert: Alert?, accomplishedMissions: List<Mission> = emptyList()) {
        if (alert != null && alert.message.isNotEmpty()) alertEvent.postValue(alert)
        if (accomplishedMissions.isNotEmpty()) accomplishedMissionsEvent.postValue(accomplishedMissions)
    }

    /** Registers this device's secret with the server. */
    suspend fun register() {
        grpc(service.Register(), RegisterRequest(deviceInfo(), AppPreferences.get().getString("fcm_token", "") ?: "", ""))
    }

    suspend fun home(): HomeV2Response =
        post("home_v2", HomeV2Request(deviceInfo()), HomeV2Response.ADAPTER)
            .also { publish(it.alert) }

    /** The image URLs that the background prefetch downloads. */
    suspend fun downloadInBackground(): BackgroundDownload2Response =
        post("background_download_2", BackgroundDownload2Request(deviceInfo()), BackgroundDownload2Response.ADAPTER)

    // --- the browsing screens' calls (ranking, search, store, special, daily, manga,
    // magazine, book, author, yell); favourites and purchases change the shelf ---

    suspend fun webMangaRanking(): WebMangaRankingResponse =
        post("web_manga_ranking", WebMangaRankingRequest(), WebMangaRankingResponse.ADAPTER)

    suspend fun bookIssueRanking(): BookIssueRankingResponse =
        grpc(service.BookIssueRanking(), BookIssueRankingRequest(deviceInfo()))

    suspend fun search(query: String, mangaPage: Int, bookPage: Int): SearchResponse =
        grpc(service.Search(), SearchRequest(deviceInfo(), query, mangaPage, bookPage))

    suspend fun bookStoreV3(): BookStoreV3Response =
        post("book_store_v3", BookStoreV3Request(deviceInfo()), BookStoreV3Response.ADAPTER)

    suspend fun special(id: Int): SpecialResponse =
        grpc(service.Special(), SpecialRequest(deviceInfo(), id))

    suspend fun mangasByDayOfWeek(day: MangasByDayOfWeekRequest.DayOfWeek): MangasByDayOfWeekResponse =
        grpc(service.MangasByDayOfWeek(), MangasByDayOfWeekRequest(deviceInfo(), day))

    suspend fun mangaDetail2(id: Int): MangaDetail2Response =
        post("manga_detail_2", MangaDetail2Request(deviceInfo(), id), MangaDetail2Response.ADAPTER)

    suspend fun setMangaFavorite(id: Int, favorite: Boolean): MangaFavoriteResponse =
        grpc(service.SetMangaFavorite(), MangaFavoriteRequest(deviceInfo(), id, favorite))
            .also { publish(null, it.accomplished_missions); AppEvents.shelfChanged.postValue(Unit) }

    suspend fun chapterViewerDialog(chapterId: Int): ChapterViewerDialogResponse =
        post("chapter_viewer_dialog", ChapterViewerDialogRequest(deviceInfo(), chapterId), ChapterViewerDialogResponse.ADAPTER)

    suspend fun mangaList(tagId: Int): MangaListResponse =
        grpc(service.MangaList(), MangaListRequest(deviceInfo(), tagId))

    suspend fun magazineIssueDetail(id: Int): MagazineIssueDetailResponse =
        grpc(service.MagazineIssueDetail(), MagazineIssueDetailRequest(deviceInfo(), id))

    suspend fun magazineViewerDialog(id: Int): MagazineViewerDialogResponse =
        post("magazine_viewer_dialog", MagazineViewerDialogRequest(deviceInfo(), id), MagazineViewerDialogResponse.ADAPTER)

    suspend fun purchaseMagazineIssue(id: Int, points: Int): PurchaseMagazineIssueResponse =
        grpc(service.PurchaseMagazineIssue(), PurchaseMagazineIssueRequest(deviceInfo(), id, points))
            .also { AppEvents.shelfChanged.postValue(Unit) }

    suspend fun bookIssueDetail(id: Int): BookIssueDetailResponse =
        grpc(service.BookIssueDetail(), BookIssueDetailRequest(deviceInfo(), id))

    suspend fun bookViewerDialog(id: Int): BookViewerDialogResponse =
        post("book_viewer_dialog", BookViewerDialogRequest(deviceInfo(), id), BookViewerDialogResponse.ADAPTER)

    suspend fun setBookIssueWish(id: Int, wished: Boolean) {
        grpc(service.SetBookIssueWith(), BookIssueWishRequest(deviceInfo(), id, wished))
    }

    suspend fun bookIssuesToPurchaseInBulk(ids: List<Int>): BookIssuesToPurchaseInBulkResponse =
        grpc(service.BookIssuesToPurchaseInBulk(), BookIssuesToPurchaseInBulkRequest(deviceInfo(), ids))

    suspend fun purchaseBookIssue(ids: List<Int>, points: Int): PurchaseBookIssueResponse =
        grpc(service.PurchaseBookIssue(), PurchaseBookIssueRequest(deviceInfo(), ids, points))
            .also { AppEvents.shelfChanged.postValue(Unit) }

    suspend fun authorDetail(id: Int): AuthorDetailResponse =
        grpc(service.AuthorDetail(), AuthorDetailRequest(deviceInfo(), id))

    suspend fun yellList(authorId: Int): YellListResponse =
        grpc(service.GetYellList(), YellListRequest(deviceInfo(), authorId))

    suspend fun yell(authorId: Int, points: Int, handleName: String, message: String) {
        grpc(service.Yell(), YellRequest(deviceInfo(), authorId, points, handleName, message))
    }

    suspend fun reportYell(yellId: Int) {
        grpc(service.ReportYell(), ReportYellRequest(deviceInfo(), yellId))
    }

    /**
     * Sends a click log (a `*ClickRequest`) in the background, to `/v1/<its name in snake case>`,
     * e.g. SearchTabClickRequest to `/v1/search_tab_click`.
     */
    fun click(message: Message<*, *>) {
        val name = message.javaClass.simpleName.removeSuffix("Request")
            .replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").lowercase()
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch { log(name, message) }
    }
    // --- end of the browsing screens' calls ---
}
