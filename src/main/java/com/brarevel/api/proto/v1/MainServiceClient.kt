/*
 * Declares the client side of one gRPC service. Each function returns a Wire GrpcCall typed by the
 * request message it sends and the response message it gets back, such as MagazineViewerRequest
 * and MagazineViewerResponse for MagazineViewer. The interface holds no state and no behaviour;
 * Wire's GrpcClient can create an implementation. The caller then runs the returned call with
 * execute, executeBlocking or enqueue. Each request message is encoded by its own ADAPTER, as
 * MagazineViewerRequest shows, before it is sent.
 */
package com.brarevel.api.proto.v1

import com.squareup.wire.GrpcCall
import com.squareup.wire.Service

/**
 * Extends Wire's Service marker so GrpcClient.create can build it. A GrpcCall serves one request,
 * so get a fresh one from the function for each call, or clone it.
 */
interface MainServiceClient : Service {
  /**
   * Comment calls come in Post, Put…Like, Delete…Like and Delete forms for book issues, chapters
   * and magazine issues, each with its own request and response pair.
   */
  fun DeleteChapterCommentLike():
      GrpcCall<DeleteChapterCommentLikeRequest, DeleteChapterCommentLikeResponse>

  fun DeleteMagazineIssueComment():
      GrpcCall<DeleteMagazineIssueCommentRequest, DeleteMagazineIssueCommentResponse>

  fun AuthorDetail(): GrpcCall<AuthorDetailRequest, AuthorDetailResponse>

  fun BackgroundDownload(): GrpcCall<BackgroundDownloadRequest, BackgroundDownloadResponse>

  fun BillingItemList(): GrpcCall<BillingItemListRequest, BillingItemListResponse>

  fun BookIssueDetail(): GrpcCall<BookIssueDetailRequest, BookIssueDetailResponse>

  fun BookIssueLastPage(): GrpcCall<BookIssueLastPageRequest, BookIssueLastPageResponse>

  fun BookIssueRanking(): GrpcCall<BookIssueRankingRequest, BookIssueRankingResponse>

  fun BookIssuesToPurchaseInBulk():
      GrpcCall<BookIssuesToPurchaseInBulkRequest, BookIssuesToPurchaseInBulkResponse>

  fun BookViewer(): GrpcCall<BookViewerRequest, BookViewerResponse>

  fun ChapterLastPage(): GrpcCall<ChapterLastPageRequest, ChapterLastPageResponse>

  fun ContactUs(): GrpcCall<ContactUsRequest, ContactUsResponse>

  fun DeleteBookIssueComment():
      GrpcCall<DeleteBookIssueCommentRequest, DeleteBookIssueCommentResponse>

  fun DeleteBookIssueCommentLike():
      GrpcCall<DeleteBookIssueCommentLikeRequest, DeleteBookIssueCommentLikeResponse>

  fun DeleteChapterComment():
      GrpcCall<DeleteChapterCommentRequest, DeleteChapterCommentResponse>

  fun DeleteMagazineIssueCommentLike():
      GrpcCall<DeleteMagazineIssueCommentLikeRequest, DeleteMagazineIssueCommentLikeResponse>

  fun GetBookIssueComment(): GrpcCall<GetBookIssueCommentRequest, GetBookIssueCommentResponse>

  fun GetChapterComment(): GrpcCall<GetChapterCommentRequest, GetChapterCommentResponse>

  fun GetMagazineIssueComment():
      GrpcCall<GetMagazineIssueCommentRequest, GetMagazineIssueCommentResponse>

  /**
   * The request and response types drop the Get prefix: YellListRequest and YellListResponse.
   */
  fun GetYellList(): GrpcCall<YellListRequest, YellListResponse>

  fun Home(): GrpcCall<HomeRequest, HomeResponse>

  fun MagazineIssueDetail(): GrpcCall<MagazineIssueDetailRequest, MagazineIssueDetailResponse>

  fun MagazineIssueLastPage(): GrpcCall<MagazineIssueLastPageRequest, MagazineIssueLastPageResponse>

  /**
   * Its request carries device_info and magazine_issue_id, sent as protobuf fields 1 and 2.
   */
  fun MagazineViewer(): GrpcCall<MagazineViewerRequest, MagazineViewerResponse>

  fun MangaDetail(): GrpcCall<MangaDetailRequest, MangaDetailResponse>

  fun MangaList(): GrpcCall<MangaListRequest, MangaListResponse>

  fun MangaViewer(): GrpcCall<MangaViewerRequest, MangaViewerResponse>

  fun MangasByDayOfWeek(): GrpcCall<MangasByDayOfWeekRequest, MangasByDayOfWeekResponse>

  fun News(): GrpcCall<NewsRequest, NewsResponse>

  fun Point(): GrpcCall<PointRequest, PointResponse>

  fun PointHistory(): GrpcCall<PointHistoryRequest, PointHistoryResponse>

  fun PostBookIssueComment():
      GrpcCall<PostBookIssueCommentRequest, PostBookIssueCommentResponse>

  fun PostChapterComment():
      GrpcCall<PostChapterCommentRequest, PostChapterCommentResponse>

  fun PostMagazineIssueComment():
      GrpcCall<PostMagazineIssueCommentRequest, PostMagazineIssueCommentResponse>

  fun PurchaseBookIssue(): GrpcCall<PurchaseBookIssueRequest, PurchaseBookIssueResponse>

  fun PurchaseMagazineIssue():
      GrpcCall<PurchaseMagazineIssueRequest, PurchaseMagazineIssueResponse>

  /**
   * Purchase and subscription-restore calls exist separately for the App Store and the Play Store,
   * each with its own message pair.
   */
  fun PurchaseOnAppStore(): GrpcCall<PurchaseOnAppStoreRequest, PurchaseOnAppStoreResponse>

  fun PurchaseOnPlayStore():
      GrpcCall<PurchaseOnPlayStoreRequest, PurchaseOnPlayStoreResponse>

  fun PutBookIssueCommentLike():
      GrpcCall<PutBookIssueCommentLikeRequest, PutBookIssueCommentLikeResponse>

  fun PutChapterCommentLike():
      GrpcCall<PutChapterCommentLikeRequest, PutChapterCommentLikeResponse>

  fun PutMagazineIssueCommentLike():
      GrpcCall<PutMagazineIssueCommentLikeRequest, PutMagazineIssueCommentLikeResponse>

  fun Register(): GrpcCall<RegisterRequest, RegisterResponse>

  fun ReportYell(): GrpcCall<ReportYellRequest, ReportYellResponse>

  fun RestoreSubscriptionOnAppStore():
      GrpcCall<RestoreSubscriptionOnAppStoreRequest, RestoreSubscriptionOnAppStoreResponse>

  fun RestoreSubscriptionOnPlayStore():
      GrpcCall<RestoreSubscriptionOnPlayStoreRequest, RestoreSubscriptionOnPlayStoreResponse>

  fun Search(): GrpcCall<SearchRequest, SearchResponse>

  /**
   * Pairs with BookIssueWishRequest and BookIssueWishResponse.
   */
  fun SetBookIssueWith(): GrpcCall<BookIssueWishRequest, BookIssueWishResponse>

  /**
   * SetChapterLike and SetMangaFavorite use the ChapterLike and MangaFavorite message pairs,
   * without the Set prefix.
   */
  fun SetChapterLike(): GrpcCall<ChapterLikeRequest, ChapterLikeResponse>

  fun SetMangaFavorite(): GrpcCall<MangaFavoriteRequest, MangaFavoriteResponse>

  fun Shelf(): GrpcCall<ShelfRequest, ShelfResponse>

  fun Special(): GrpcCall<SpecialRequest, SpecialResponse>

  fun Store(): GrpcCall<StoreRequest, StoreResponse>

  fun SubscriptionItemList(): GrpcCall<SubscriptionItemListRequest, SubscriptionItemListResponse>

  fun Yell(): GrpcCall<YellRequest, YellResponse>
}
