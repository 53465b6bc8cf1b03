/*
 * Stand-in API server (see ApiStubServer): the handlers of the readers area (viewers, shelf,
 * my page, comments, billing, push), with the data that only they need; the per-device state is on
 * ApiStubServer.Device and the magazines are ScreensData's, shared with the screens' handlers.
 */
package com.brarevel.apistub

import com.brarevel.api.proto.v1.*

object ReadersData {
    val pushKinds = listOf(1 to "Updates of favorites", 2 to "Campaigns", 3 to "Comment replies")

    /** Point products: id, points, price in yen. */
    val billingItems = listOf(Triple("point_120", 120, 120), Triple("point_600", 600, 600))

    /** Comments by target key ("chapter/101"), and who liked each comment. */
    val comments = HashMap<String, MutableList<Comment>>()
    val likes = HashMap<Int, MutableSet<String>>()
    var nextCommentId = 1
}

private fun pages(count: Int, image: (Int) -> String, shown: Int = count) =
    (1..shown).map { ViewerPage(image = ViewerPage.Image(image_url = image(it), image_width = 60, image_height = 80)) } +
        ViewerPage(last_page = ViewerPage.LastPage())

/** Takes [price] points, free points first when [freeFirst], and logs them; false when the device has too few. */
fun pay(d: ApiStubServer.Device, price: Int, freeFirst: Boolean, what: String): Boolean {
    val free = if (freeFirst) minOf(d.freePoint, price) else 0
    if (d.paidPoint < price - free) return false
    d.freePoint -= free
    d.paidPoint -= price - free
    d.pointLog += PointHistory(detail = what, item = UserPoint(event = -free, paid = free - price))
    return true
}

private fun comment(c: Comment, secret: String) =
    c.copy(like_count = ReadersData.likes[c.comment_id]?.size ?: 0, is_liked = secret in ReadersData.likes[c.comment_id].orEmpty())

private fun commentsOf(key: String, secret: String) = synchronized(ReadersData.comments) {
    ReadersData.comments[key].orEmpty().map { comment(it, secret) }
}

private fun postComment(key: String, info: DeviceInfo?, body: String) = synchronized(ReadersData.comments) {
    require(body.isNotBlank()) { "empty comment" }
    ReadersData.comments.getOrPut(key) { ArrayList() } +=
        Comment(comment_id = ReadersData.nextCommentId++, handle_name = "Reader", body = body, created_date = "today", is_mine = true)
}

private fun like(id: Int, info: DeviceInfo?, on: Boolean) = synchronized(ReadersData.comments) {
    val who = ReadersData.likes.getOrPut(id) { HashSet() }
    if (on) who += info?.secret ?: "" else who -= info?.secret ?: ""
}

fun registerReadersHandlers() {
    val api = ApiStubServer
    api.path("manga_viewer_2", MangaViewer2Request.ADAPTER, MangaViewer2Response.ADAPTER) { q ->
        val c = requireNotNull(StubData.chapter(q.chapter_id)) { "no chapter ${q.chapter_id}" }
        val d = api.device(q.device_info)
        // a paid chapter is read once bought with the points that the request offers
        if (c.point > 0 && c.id !in d.boughtChapters && !q.use_ticket) {
            val offered = (q.consume_point?.event ?: 0) + (q.consume_point?.paid ?: 0)
            require(offered >= c.point && pay(d, c.point, true, c.name)) { "not enough points" }
            d.boughtChapters += c.id
        }
        d.readChapters += c.id
        MangaViewer2Response(
            pages = pages(c.pageCount, c::pageImage), viewer_title = StubData.manga(c.mangaId)!!.name + " " + c.name,
            manga_id = c.mangaId, is_screenshotable = true, user_point = points(d),
        )
    }
    api.path("book_viewer_3", BookViewer3Request.ADAPTER, BookViewer3Response.ADAPTER) { q ->
        val b = requireNotNull(StubData.bookIssue(q.book_issue_id)) { "no book issue" }
        val d = api.device(q.device_info)
        if (q.purchase_request && b.id !in d.boughtBookIssues) {
            require(pay(d, b.paidPoint, false, b.name)) { "not enough points" }
            d.boughtBookIssues += b.id
        }
        // without the purchase only the first two pages are shown
        val shown = if (b.id in d.boughtBookIssues) b.pageCount else 2
        BookViewer3Response(pages = pages(b.pageCount, b::pageImage, shown), book_issue = b.toProto(), user_point = points(d))
    }
    api.path("magazine_viewer_3", MagazineViewer3Request.ADAPTER, MagazineViewer3Response.ADAPTER) { q ->
        val m = requireNotNull(ScreensData.issues.firstOrNull { it.id == q.magazine_issue_id }) { "no magazine issue" }
        val d = api.device(q.device_info)
        if (q.purchase_request && m.id !in d.boughtMagazineIssues) {
            require(!m.ended) { "not on sale" }
            require(pay(d, m.paidPoint, false, m.name)) { "not enough points" }
            d.boughtMagazineIssues += m.id
        }
        val shown = if (m.id in d.boughtMagazineIssues) m.pageCount else 2
        MagazineViewer3Response(
            pages = pages(m.pageCount, { ApiStubServer.imageUrl("magazine_issue/${m.id}/page/$it") }, shown),
            magazine_issue = magazineIssue(m, d), user_point = points(d),
        )
    }
    api.path("yell_bonus_viewer_2", YellBonusViewer2Request.ADAPTER, YellBonusViewer2Response.ADAPTER) { q ->
        val a = requireNotNull(StubData.authors.firstOrNull { it.id == q.author_id }) { "no author" }
        YellBonusViewer2Response(
            viewer_title = a.name + " bonus", is_screenshotable = false,
            pages = pages(3, { ApiStubServer.imageUrl("yell/${a.id}/page/$it") }),
        )
    }
    api.grpc("Shelf", ShelfRequest.ADAPTER, ShelfResponse.ADAPTER) { q ->
        val d = api.device(q.device_info)
        val read = d.readChapters.mapNotNull { StubData.chapter(it)?.mangaId }.distinct().reversed()
        val favorites = StubData.mangas.filter { it.id in d.favoriteMangaIds }
        ShelfResponse(
            user_point = points(d),
            history_mangas = read.mapNotNull { StubData.manga(it)?.toProto(d) },
            favorite_updated_mangas = favorites.map { it.toProto(d) },
            purchased_books = StubData.books.filter { b -> b.issues.any { it.id in d.boughtBookIssues } }.map { it.toProto() },
            purchased_magazines = ScreensData.issues.filter { it.id in d.boughtMagazineIssues }.map { i ->
                Magazine(magazine_id = i.magazineId, magazine_name = ScreensData.magazines.first { it.id == i.magazineId }.name,
                    latest_magazine_issue_id = i.id, last_updated_issue_name = i.name)
            },
        )
    }
    api.grpc("Point", PointRequest.ADAPTER, PointResponse.ADAPTER) { PointResponse(user_point = points(api.device(it.device_info))) }
    api.grpc("PointHistory", PointHistoryRequest.ADAPTER, PointHistoryResponse.ADAPTER) {
        PointHistoryResponse(user_point = points(api.device(it.device_info)), logs = api.device(it.device_info).pointLog.reversed())
    }
    api.path("mission_list_2", MissionList2Request.ADAPTER, MissionList2Response.ADAPTER) { q ->
        val d = api.device(q.device_info)
        fun mission(id: Int, title: String, now: Int, max: Int) = Mission(
            title = title, progress = Mission.Progress(current_value = minOf(now, max), max_value = max), reward_point = UserPoint(event = 10),
        )
        MissionList2Response(
            missions_by_type = listOf(
                MissionList2Response.MissionsByType(
                    missions_without_tag = listOf(
                        MissionList2Response.MissionWithoutTag(missions = listOf(
                            mission(1, "Read a chapter", d.readChapters.size, 1),
                            mission(2, "Read five chapters", d.readChapters.size, 5),
                            mission(3, "Add a favorite", d.favoriteMangaIds.size, 1),
                        ))
                    )
                )
            )
        )
    }
    api.path("push_notification_list", PushNotificationListRequest.ADAPTER, PushNotificationListResponse.ADAPTER) { q ->
        val d = api.device(q.device_info)
        PushNotificationListResponse(items = ReadersData.pushKinds.map { (id, title) -> NotificationItem(push_id = id, title = title, push_status = id !in d.pushOff) })
    }
    api.path("push_notification_update", PushNotificationUpdateRequest.ADAPTER, PushNotificationUpdateResponse.ADAPTER) { q ->
        require(ReadersData.pushKinds.any { it.first == q.push_id }) { "no push kind" }
        val d = api.device(q.device_info)
        if (q.push_status) d.pushOff -= q.push_id else d.pushOff += q.push_id
        PushNotificationUpdateResponse()
    }
    api.path("billing_item_list_2", BillingItemList2Request.ADAPTER, BillingItemList2Response.ADAPTER) { q ->
        BillingItemList2Response(
            user_point = points(api.device(q.device_info)),
            sections = listOf(BillingItemList2Response.BillingItemSection(normal_item = BillingItemList2Response.NormalBillingItemSection(
                billing_items = ReadersData.billingItems.map { (id, pt, yen) -> BillingItem(product_id = id, label = "$pt points", price = yen, item = UserPoint(paid = pt)) },
            ))),
        )
    }
    // the receipt is the product id; the store stand-in never pays, so only a test sends one
    api.grpc("PurchaseOnPlayStore", PurchaseOnPlayStoreRequest.ADAPTER, PurchaseOnPlayStoreResponse.ADAPTER) { q ->
        val item = ReadersData.billingItems.firstOrNull { it.first == q.receipt }
            ?: return@grpc PurchaseOnPlayStoreResponse(result = PurchaseResult.INVALID)
        api.device(q.device_info).paidPoint += item.second
        api.device(q.device_info).pointLog += PointHistory(detail = item.first, item = UserPoint(paid = item.second))
        PurchaseOnPlayStoreResponse()
    }
    api.grpc("RestoreSubscriptionOnPlayStore", RestoreSubscriptionOnPlayStoreRequest.ADAPTER, RestoreSubscriptionOnPlayStoreResponse.ADAPTER) {
        RestoreSubscriptionOnPlayStoreResponse(result = PurchaseResult.INVALID)
    }
    api.grpc("SubscriptionItemList", SubscriptionItemListRequest.ADAPTER, SubscriptionItemListResponse.ADAPTER) { q ->
        SubscriptionItemListResponse(
            user_point = points(api.device(q.device_info)),
            courses = ScreensData.magazines.map { m ->
                SubscriptionCourse(id = m.id, header_text = m.name, items = listOf(
                    SubscriptionItem(product_id = "sub_${m.id}", name = "${m.name} monthly", monthly_price = 500, button_text = "Subscribe")
                ))
            },
        )
    }
    // nothing is subscribed: the store stand-in never takes payment
    api.path("current_subscribed_item_list", CurrentSubscribedItemListRequest.ADAPTER, CurrentSubscribedItemListResponse.ADAPTER) {
        CurrentSubscribedItemListResponse(note_description = "No running subscription")
    }
    api.grpc("GetChapterComment", GetChapterCommentRequest.ADAPTER, GetChapterCommentResponse.ADAPTER) {
        GetChapterCommentResponse(comments = commentsOf("chapter/${it.chapter_id}", it.device_info?.secret ?: ""))
    }
    api.grpc("GetBookIssueComment", GetBookIssueCommentRequest.ADAPTER, GetBookIssueCommentResponse.ADAPTER) {
        GetBookIssueCommentResponse(comments = commentsOf("book_issue/${it.book_issue_id}", it.device_info?.secret ?: ""))
    }
    api.grpc("GetMagazineIssueComment", GetMagazineIssueCommentRequest.ADAPTER, GetMagazineIssueCommentResponse.ADAPTER) {
        GetMagazineIssueCommentResponse(comments = commentsOf("magazine_issue/${it.magazine_issue_id}", it.device_info?.secret ?: ""))
    }
    api.grpc("PostChapterComment", PostChapterCommentRequest.ADAPTER, PostChapterCommentResponse.ADAPTER) {
        postComment("chapter/${it.chapter_id}", it.device_info, it.body); PostChapterCommentResponse()
    }
    api.grpc("PostBookIssueComment", PostBookIssueCommentRequest.ADAPTER, PostBookIssueCommentResponse.ADAPTER) {
        postComment("book_issue/${it.book_issue_id}", it.device_info, it.body); PostBookIssueCommentResponse()
    }
    api.grpc("PostMagazineIssueComment", PostMagazineIssueCommentRequest.ADAPTER, PostMagazineIssueCommentResponse.ADAPTER) {
        postComment("magazine_issue/${it.magazine_issue_id}", it.device_info, it.body); PostMagazineIssueCommentResponse()
    }
    api.grpc("PutChapterCommentLike", PutChapterCommentLikeRequest.ADAPTER, PutChapterCommentLikeResponse.ADAPTER) { like(it.comment_id, it.device_info, true); PutChapterCommentLikeResponse() }
    api.grpc("DeleteChapterCommentLike", DeleteChapterCommentLikeRequest.ADAPTER, DeleteChapterCommentLikeResponse.ADAPTER) { like(it.comment_id, it.device_info, false); DeleteChapterCommentLikeResponse() }
    api.grpc("PutBookIssueCommentLike", PutBookIssueCommentLikeRequest.ADAPTER, PutBookIssueCommentLikeResponse.ADAPTER) { like(it.comment_id, it.device_info, true); PutBookIssueCommentLikeResponse() }
    api.grpc("DeleteBookIssueCommentLike", DeleteBookIssueCommentLikeRequest.ADAPTER, DeleteBookIssueCommentLikeResponse.ADAPTER) { like(it.comment_id, it.device_info, false); DeleteBookIssueCommentLikeResponse() }
    api.grpc("PutMagazineIssueCommentLike", PutMagazineIssueCommentLikeRequest.ADAPTER, PutMagazineIssueCommentLikeResponse.ADAPTER) { like(it.comment_id, it.device_info, true); PutMagazineIssueCommentLikeResponse() }
    api.grpc("DeleteMagazineIssueCommentLike", DeleteMagazineIssueCommentLikeRequest.ADAPTER, DeleteMagazineIssueCommentLikeResponse.ADAPTER) { like(it.comment_id, it.device_info, false); DeleteMagazineIssueCommentLikeResponse() }
}
