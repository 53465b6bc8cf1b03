/*
 * Maps each rpc of the gRPC service MainService to a typed Wire call for one unary request and one
 * response. The class keeps only the GrpcClient it is given. Each method pairs a fixed path with
 * the request and response message adapters in a GrpcMethod and passes it to client.newCall.
 * Nothing goes over the network when a method returns: the caller runs the call with execute,
 * executeBlocking or enqueue, and Wire encodes the request with the request adapter and decodes
 * the reply with the response adapter. No method here depends on another, so they may be called in
 * any order.
 */
package com.brarevel.api.proto.v1

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod

/**
 * Implements MainServiceClient by handing every request to the injected GrpcClient, which holds
 * the base URL and the underlying HTTP client, so all calls made through one instance reach the
 * same server. Its only field is that read-only reference, so sharing one instance across callers
 * adds no state of its own, and two instances over the same GrpcClient behave identically.
 */
class GrpcMainServiceClient(
    private val client: GrpcClient
) : MainServiceClient {
    /**
     * Every method calls newCall on each invocation, so each call returns a new GrpcCall. A Wire
     * GrpcCall can be executed only once. To send the same request again, call the method again or
     * clone the call rather than executing the returned object twice. The path follows the gRPC
     * form "/<proto package>.<service>/<method>" and is joined to the client's base URL. "v1" here
     * is the proto package, not the Kotlin package com.brarevel.api.proto.v1. The match is exact
     * and case-sensitive, so any change to a segment makes the server answer with UNIMPLEMENTED.
     * The generic return type pins both adapters. Passing another message's ADAPTER will not
     * compile, but a wrong path string will.
     */
    override fun AuthorDetail(): GrpcCall<AuthorDetailRequest, AuthorDetailResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/AuthorDetail",
                    requestAdapter = AuthorDetailRequest.ADAPTER,
                    responseAdapter = AuthorDetailResponse.ADAPTER
                )
        )

    /**
     * This method and every one after it repeat the same shape, varying only the path segment and
     * the two message types. When adding or editing an rpc, change all three together. A path
     * paired with the wrong message pair still compiles, but the server then parses the bytes
     * against the message it expects for that path.
     */
    override fun BackgroundDownload(): GrpcCall<BackgroundDownloadRequest, BackgroundDownloadResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/BackgroundDownload",
                    requestAdapter = BackgroundDownloadRequest.ADAPTER,
                    responseAdapter = BackgroundDownloadResponse.ADAPTER
                )
        )

    /**
     * On execution, the bytes written by BillingItemListRequest.ADAPTER travel in one gRPC frame:
     * a 1-byte compression flag, a 4-byte big-endian length, then the message. A 20-byte message
     * therefore becomes a 25-byte frame. The reply frame is read back the same way and handed to
     * the response adapter.
     */
    override fun BillingItemList(): GrpcCall<BillingItemListRequest, BillingItemListResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/BillingItemList",
                    requestAdapter = BillingItemListRequest.ADAPTER,
                    responseAdapter = BillingItemListResponse.ADAPTER
                )
        )

    /**
     * Fields left unset are not written by the adapter, so a request with nothing set encodes to
     * zero bytes and travels as a bare 5-byte frame. Whether the server accepts such a request is
     * decided on its side, not here.
     */
    override fun BookIssueDetail(): GrpcCall<BookIssueDetailRequest, BookIssueDetailResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/BookIssueDetail",
                    requestAdapter = BookIssueDetailRequest.ADAPTER,
                    responseAdapter = BookIssueDetailResponse.ADAPTER
                )
        )

    /**
     * Because the call comes back unexecuted, a caller can set requestMetadata or adjust its
     * timeout before running it. Those settings belong to this call object only, so the next call
     * obtained from this method starts without them.
     */
    override fun BookIssueLastPage(): GrpcCall<BookIssueLastPageRequest, BookIssueLastPageResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/BookIssueLastPage",
                    requestAdapter = BookIssueLastPageRequest.ADAPTER,
                    responseAdapter = BookIssueLastPageResponse.ADAPTER
                )
        )

    /**
     * When the server ends the call with a non-OK grpc-status, Wire reports it as an exception
     * from execute or executeBlocking, or through onFailure when enqueue is used. It never arrives
     * as a response object, so callers handle failure on those paths.
     */
    override fun BookIssueRanking(): GrpcCall<BookIssueRankingRequest, BookIssueRankingResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/BookIssueRanking",
                    requestAdapter = BookIssueRankingRequest.ADAPTER,
                    responseAdapter = BookIssueRankingResponse.ADAPTER
                )
        )

    /**
     * Like every method in this class, this rpc is unary. The return type is GrpcCall, not
     * GrpcStreamingCall, so one execution sends exactly one request message and yields at most one
     * response message.
     */
    override fun BookIssuesToPurchaseInBulk(): GrpcCall<BookIssuesToPurchaseInBulkRequest, BookIssuesToPurchaseInBulkResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/BookIssuesToPurchaseInBulk",
                    requestAdapter = BookIssuesToPurchaseInBulkRequest.ADAPTER,
                    responseAdapter = BookIssuesToPurchaseInBulkResponse.ADAPTER
                )
        )

    /**
     * Calling cancel on the returned call stops only that call. Other calls created through the
     * same GrpcClient, including earlier ones from this method, keep running.
     */
    override fun BookViewer(): GrpcCall<BookViewerRequest, BookViewerResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/BookViewer",
                    requestAdapter = BookViewerRequest.ADAPTER,
                    responseAdapter = BookViewerResponse.ADAPTER
                )
        )

    /**
     * The function name equals the rpc segment of its path, but the two are independent. Renaming
     * the function affects only the override of MainServiceClient and its callers, while editing
     * the string changes which server method runs.
     */
    override fun ChapterLastPage(): GrpcCall<ChapterLastPageRequest, ChapterLastPageResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/ChapterLastPage",
                    requestAdapter = ChapterLastPageRequest.ADAPTER,
                    responseAdapter = ChapterLastPageResponse.ADAPTER
                )
        )

    /**
     * The returned call can run through enqueue, where the result arrives in a callback, or
     * through the suspending execute inside a coroutine. The choice changes only how the caller
     * waits, not the bytes sent or received.
     */
    override fun ContactUs(): GrpcCall<ContactUsRequest, ContactUsResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/ContactUs",
                    requestAdapter = ContactUsRequest.ADAPTER,
                    responseAdapter = ContactUsResponse.ADAPTER
                )
        )

    /**
     * The comment rpcs form five per content kind (book issue, chapter, magazine issue): Get, Post
     * and Delete for comments, plus Put and Delete for likes. Each has its own path and message
     * pair, and this class does not link them. Any ordering between, for example, posting and then
     * deleting is left to the caller, who must wait for one call to finish before starting the
     * next.
     */
    override fun DeleteBookIssueComment(): GrpcCall<DeleteBookIssueCommentRequest, DeleteBookIssueCommentResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/DeleteBookIssueComment",
                    requestAdapter = DeleteBookIssueCommentRequest.ADAPTER,
                    responseAdapter = DeleteBookIssueCommentResponse.ADAPTER
                )
        )

    /**
     * This path differs from DeleteBookIssueComment only by the Like suffix. Because routing
     * compares the whole segment, the two can never reach each other's server method.
     */
    override fun DeleteBookIssueCommentLike(): GrpcCall<DeleteBookIssueCommentLikeRequest, DeleteBookIssueCommentLikeResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/DeleteBookIssueCommentLike",
                    requestAdapter = DeleteBookIssueCommentLikeRequest.ADAPTER,
                    responseAdapter = DeleteBookIssueCommentLikeResponse.ADAPTER
                )
        )

    override fun DeleteChapterComment(): GrpcCall<DeleteChapterCommentRequest, DeleteChapterCommentResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/DeleteChapterComment",
                    requestAdapter = DeleteChapterCommentRequest.ADAPTER,
                    responseAdapter = DeleteChapterCommentResponse.ADAPTER
                )
        )

    override fun DeleteChapterCommentLike(): GrpcCall<DeleteChapterCommentLikeRequest, DeleteChapterCommentLikeResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/DeleteChapterCommentLike",
                    requestAdapter = DeleteChapterCommentLikeRequest.ADAPTER,
                    responseAdapter = DeleteChapterCommentLikeResponse.ADAPTER
                )
        )

    /**
     * The type arguments wrap across two lines here. The first is still the request type and the
     * second the response type, in the same order as requestAdapter and responseAdapter below.
     */
    override fun DeleteMagazineIssueComment(): GrpcCall<DeleteMagazineIssueCommentRequest,
            DeleteMagazineIssueCommentResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/DeleteMagazineIssueComment",
                    requestAdapter = DeleteMagazineIssueCommentRequest.ADAPTER,
                    responseAdapter = DeleteMagazineIssueCommentResponse.ADAPTER
                )
        )

    override fun DeleteMagazineIssueCommentLike(): GrpcCall<DeleteMagazineIssueCommentLikeRequest,
            DeleteMagazineIssueCommentLikeResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/DeleteMagazineIssueCommentLike",
                    requestAdapter = DeleteMagazineIssueCommentLikeRequest.ADAPTER,
                    responseAdapter = DeleteMagazineIssueCommentLikeResponse.ADAPTER
                )
        )

    /**
     * Only the name marks this as a read. Over HTTP/2, gRPC sends every unary call as a POST
     * carrying one framed message, so this call travels exactly like the Post and Delete calls in
     * this class.
     */
    override fun GetBookIssueComment(): GrpcCall<GetBookIssueCommentRequest, GetBookIssueCommentResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/GetBookIssueComment",
                    requestAdapter = GetBookIssueCommentRequest.ADAPTER,
                    responseAdapter = GetBookIssueCommentResponse.ADAPTER
                )
        )

    override fun GetChapterComment(): GrpcCall<GetChapterCommentRequest, GetChapterCommentResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/GetChapterComment",
                    requestAdapter = GetChapterCommentRequest.ADAPTER,
                    responseAdapter = GetChapterCommentResponse.ADAPTER
                )
        )

    override fun GetMagazineIssueComment(): GrpcCall<GetMagazineIssueCommentRequest, GetMagazineIssueCommentResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/GetMagazineIssueComment",
                    requestAdapter = GetMagazineIssueCommentRequest.ADAPTER,
                    responseAdapter = GetMagazineIssueCommentResponse.ADAPTER
                )
        )

    /**
     * The path segment GetYellList and the message types YellListRequest and YellListResponse do
     * not share a name. The server routes on the path alone, so the types only need to match the
     * messages that rpc declares.
     */
    override fun GetYellList(): GrpcCall<YellListRequest, YellListResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/GetYellList",
                    requestAdapter = YellListRequest.ADAPTER,
                    responseAdapter = YellListResponse.ADAPTER
                )
        )

    /**
     * Every execution needs exactly one request message, this one included. If a caller has
     * nothing to set, a HomeRequest built with no fields is still a valid request and travels as
     * an empty frame.
     */
    override fun Home(): GrpcCall<HomeRequest, HomeResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/Home",
                    requestAdapter = HomeRequest.ADAPTER,
                    responseAdapter = HomeResponse.ADAPTER
                )
        )

    override fun MagazineIssueDetail(): GrpcCall<MagazineIssueDetailRequest, MagazineIssueDetailResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/MagazineIssueDetail",
                    requestAdapter = MagazineIssueDetailRequest.ADAPTER,
                    responseAdapter = MagazineIssueDetailResponse.ADAPTER
                )
        )

    override fun MagazineIssueLastPage(): GrpcCall<MagazineIssueLastPageRequest, MagazineIssueLastPageResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/MagazineIssueLastPage",
                    requestAdapter = MagazineIssueLastPageRequest.ADAPTER,
                    responseAdapter = MagazineIssueLastPageResponse.ADAPTER
                )
        )

    override fun MagazineViewer(): GrpcCall<MagazineViewerRequest, MagazineViewerResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/MagazineViewer",
                    requestAdapter = MagazineViewerRequest.ADAPTER,
                    responseAdapter = MagazineViewerResponse.ADAPTER
                )
        )

    override fun MangaDetail(): GrpcCall<MangaDetailRequest, MangaDetailResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/MangaDetail",
                    requestAdapter = MangaDetailRequest.ADAPTER,
                    responseAdapter = MangaDetailResponse.ADAPTER
                )
        )

    override fun MangaList(): GrpcCall<MangaListRequest, MangaListResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/MangaList",
                    requestAdapter = MangaListRequest.ADAPTER,
                    responseAdapter = MangaListResponse.ADAPTER
                )
        )

    override fun MangaViewer(): GrpcCall<MangaViewerRequest, MangaViewerResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/MangaViewer",
                    requestAdapter = MangaViewerRequest.ADAPTER,
                    responseAdapter = MangaViewerResponse.ADAPTER
                )
        )

    /**
     * The path and both message types all keep the plural MangasByDayOfWeek. Because matching is
     * exact, dropping the s from the string would route to no server method.
     */
    override fun MangasByDayOfWeek(): GrpcCall<MangasByDayOfWeekRequest, MangasByDayOfWeekResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/MangasByDayOfWeek",
                    requestAdapter = MangasByDayOfWeekRequest.ADAPTER,
                    responseAdapter = MangasByDayOfWeekResponse.ADAPTER
                )
        )

    override fun News(): GrpcCall<NewsRequest, NewsResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/News",
                    requestAdapter = NewsRequest.ADAPTER,
                    responseAdapter = NewsResponse.ADAPTER
                )
        )

    override fun Point(): GrpcCall<PointRequest, PointResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/Point",
                    requestAdapter = PointRequest.ADAPTER,
                    responseAdapter = PointResponse.ADAPTER
                )
        )

    /**
     * Point and PointHistory are separate rpcs with separate message pairs, and neither call reads
     * the other's result. A caller that needs both runs two calls, in parallel or one after the
     * other.
     */
    override fun PointHistory(): GrpcCall<PointHistoryRequest, PointHistoryResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PointHistory",
                    requestAdapter = PointHistoryRequest.ADAPTER,
                    responseAdapter = PointHistoryResponse.ADAPTER
                )
        )

    override fun PostBookIssueComment(): GrpcCall<PostBookIssueCommentRequest, PostBookIssueCommentResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PostBookIssueComment",
                    requestAdapter = PostBookIssueCommentRequest.ADAPTER,
                    responseAdapter = PostBookIssueCommentResponse.ADAPTER
                )
        )

    override fun PostChapterComment(): GrpcCall<PostChapterCommentRequest, PostChapterCommentResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PostChapterComment",
                    requestAdapter = PostChapterCommentRequest.ADAPTER,
                    responseAdapter = PostChapterCommentResponse.ADAPTER
                )
        )

    override fun PostMagazineIssueComment(): GrpcCall<PostMagazineIssueCommentRequest, PostMagazineIssueCommentResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PostMagazineIssueComment",
                    requestAdapter = PostMagazineIssueCommentRequest.ADAPTER,
                    responseAdapter = PostMagazineIssueCommentResponse.ADAPTER
                )
        )

    /**
     * Each purchase runs as a single unary call. If a transport failure arrives after the request
     * left, the exception alone does not show whether the server processed it. Running a fresh
     * call from this method then sends a second, independent request.
     */
    override fun PurchaseBookIssue(): GrpcCall<PurchaseBookIssueRequest, PurchaseBookIssueResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PurchaseBookIssue",
                    requestAdapter = PurchaseBookIssueRequest.ADAPTER,
                    responseAdapter = PurchaseBookIssueResponse.ADAPTER
                )
        )

    override fun PurchaseMagazineIssue(): GrpcCall<PurchaseMagazineIssueRequest, PurchaseMagazineIssueResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PurchaseMagazineIssue",
                    requestAdapter = PurchaseMagazineIssueRequest.ADAPTER,
                    responseAdapter = PurchaseMagazineIssueResponse.ADAPTER
                )
        )

    /**
     * PurchaseOnAppStore and PurchaseOnPlayStore sit side by side, with distinct paths and message
     * pairs. The class exposes both and leaves the choice between them entirely to the caller.
     */
    override fun PurchaseOnAppStore(): GrpcCall<PurchaseOnAppStoreRequest, PurchaseOnAppStoreResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PurchaseOnAppStore",
                    requestAdapter = PurchaseOnAppStoreRequest.ADAPTER,
                    responseAdapter = PurchaseOnAppStoreResponse.ADAPTER
                )
        )

    override fun PurchaseOnPlayStore(): GrpcCall<PurchaseOnPlayStoreRequest, PurchaseOnPlayStoreResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PurchaseOnPlayStore",
                    requestAdapter = PurchaseOnPlayStoreRequest.ADAPTER,
                    responseAdapter = PurchaseOnPlayStoreResponse.ADAPTER
                )
        )

    override fun PutBookIssueCommentLike(): GrpcCall<PutBookIssueCommentLikeRequest, PutBookIssueCommentLikeResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PutBookIssueCommentLike",
                    requestAdapter = PutBookIssueCommentLikeRequest.ADAPTER,
                    responseAdapter = PutBookIssueCommentLikeResponse.ADAPTER
                )
        )

    override fun PutChapterCommentLike(): GrpcCall<PutChapterCommentLikeRequest, PutChapterCommentLikeResponse> =
            client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PutChapterCommentLike",
                    requestAdapter = PutChapterCommentLikeRequest.ADAPTER,
                    responseAdapter = PutChapterCommentLikeResponse.ADAPTER
                )
        )

    override fun PutMagazineIssueCommentLike(): GrpcCall<PutMagazineIssueCommentLikeRequest,
            PutMagazineIssueCommentLikeResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/PutMagazineIssueCommentLike",
                    requestAdapter = PutMagazineIssueCommentLikeRequest.ADAPTER,
                    responseAdapter = PutMagazineIssueCommentLikeResponse.ADAPTER
                )
        )

    override fun Register(): GrpcCall<RegisterRequest, RegisterResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/Register",
                    requestAdapter = RegisterRequest.ADAPTER,
                    responseAdapter = RegisterResponse.ADAPTER
                )
        )

    override fun ReportYell(): GrpcCall<ReportYellRequest, ReportYellResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/ReportYell",
                    requestAdapter = ReportYellRequest.ADAPTER,
                    responseAdapter = ReportYellResponse.ADAPTER
                )
        )

    /**
     * The two restore rpcs mirror the purchase pair above. Each has its own path and message
     * types, and nothing here selects one over the other.
     */
    override fun RestoreSubscriptionOnAppStore(): GrpcCall<RestoreSubscriptionOnAppStoreRequest,
            RestoreSubscriptionOnAppStoreResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/RestoreSubscriptionOnAppStore",
                    requestAdapter = RestoreSubscriptionOnAppStoreRequest.ADAPTER,
                    responseAdapter = RestoreSubscriptionOnAppStoreResponse.ADAPTER
                )
        )

    override fun RestoreSubscriptionOnPlayStore(): GrpcCall<RestoreSubscriptionOnPlayStoreRequest,
            RestoreSubscriptionOnPlayStoreResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/RestoreSubscriptionOnPlayStore",
                    requestAdapter = RestoreSubscriptionOnPlayStoreRequest.ADAPTER,
                    responseAdapter = RestoreSubscriptionOnPlayStoreResponse.ADAPTER
                )
        )

    override fun Search(): GrpcCall<SearchRequest, SearchResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/Search",
                    requestAdapter = SearchRequest.ADAPTER,
                    responseAdapter = SearchResponse.ADAPTER
                )
        )

    /**
     * The path segment is SetBookIssueWith, while the messages are BookIssueWishRequest and
     * BookIssueWishResponse. Routing uses the path string alone, so the string must keep the
     * server's exact spelling even though it differs from the message names.
     */
    override fun SetBookIssueWith(): GrpcCall<BookIssueWishRequest, BookIssueWishResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/SetBookIssueWith",
                    requestAdapter = BookIssueWishRequest.ADAPTER,
                    responseAdapter = BookIssueWishResponse.ADAPTER
                )
        )

    /**
     * As with the two methods around it, the rpc name carries a Set prefix that its message types
     * (here ChapterLikeRequest and ChapterLikeResponse) do not. Only the path string has to match
     * the server.
     */
    override fun SetChapterLike(): GrpcCall<ChapterLikeRequest, ChapterLikeResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/SetChapterLike",
                    requestAdapter = ChapterLikeRequest.ADAPTER,
                    responseAdapter = ChapterLikeResponse.ADAPTER
                )
        )

    override fun SetMangaFavorite(): GrpcCall<MangaFavoriteRequest, MangaFavoriteResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/SetMangaFavorite",
                    requestAdapter = MangaFavoriteRequest.ADAPTER,
                    responseAdapter = MangaFavoriteResponse.ADAPTER
                )
        )

    override fun Shelf(): GrpcCall<ShelfRequest, ShelfResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/Shelf",
                    requestAdapter = ShelfRequest.ADAPTER,
                    responseAdapter = ShelfResponse.ADAPTER
                )
        )

    override fun Special(): GrpcCall<SpecialRequest, SpecialResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/Special",
                    requestAdapter = SpecialRequest.ADAPTER,
                    responseAdapter = SpecialResponse.ADAPTER
                )
        )

    override fun Store(): GrpcCall<StoreRequest, StoreResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/Store",
                    requestAdapter = StoreRequest.ADAPTER,
                    responseAdapter = StoreResponse.ADAPTER
                )
        )

    /**
     * SubscriptionItemList and BillingItemList are separate rpcs with different message pairs.
     * Fetching one never returns the other, even though their names are alike.
     */
    override fun SubscriptionItemList(): GrpcCall<SubscriptionItemListRequest, SubscriptionItemListResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/SubscriptionItemList",
                    requestAdapter = SubscriptionItemListRequest.ADAPTER,
                    responseAdapter = SubscriptionItemListResponse.ADAPTER
                )
        )

    /**
     * The paths Yell, ReportYell and GetYellList share letters but are compared as whole segments.
     * Each therefore reaches its own server method and expects its own message pair, as named in
     * this signature.
     */
    override fun Yell(): GrpcCall<YellRequest, YellResponse> = client.newCall(
            GrpcMethod(
                    path = "/v1.MainService/Yell",
                    requestAdapter = YellRequest.ADAPTER,
                    responseAdapter = YellResponse.ADAPTER
                )
        )
}
