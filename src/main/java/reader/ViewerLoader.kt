/*
 * Turns one viewer request into a LoadedViewer, choosing the server call by page type. Chapters
 * spend event and paid points or a ticket, while book and magazine issues take a purchase flag and
 * paid points. Each branch maps its response's pages, a title and the screenshot flag. After any
 * call that returns, the shelf-changed event is posted; an exception from a call propagates to the
 * caller, and then no event is posted.
 */
package reader

import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.BookViewer3Request
import com.brarevel.api.proto.v1.BookViewer3Response
import com.brarevel.api.proto.v1.MagazineViewer3Request
import com.brarevel.api.proto.v1.MagazineViewer3Response
import com.brarevel.api.proto.v1.MangaViewer2Request
import com.brarevel.api.proto.v1.MangaViewer2Response
import com.brarevel.api.proto.v1.UserPoint
import com.brarevel.api.proto.v1.ViewerPage
import common.AppEvents
import model.PageType

/** The pages of one chapter, book issue or magazine issue, shared by both viewers. */
class LoadedViewer(val pages: List<ViewerPage>, val title: String, val screenshotable: Boolean)

object ViewerLoader {
    suspend fun load(
        type: PageType, id: Int, paidPoint: Int, eventPoint: Int, useTicket: Boolean, purchase: Boolean
    ): LoadedViewer = when (type) {
        // The chapter call ignores purchase and sends both event and paid points; its accomplished
        // missions are published before the response is mapped.
        PageType.Chapter -> ApiRepository.post(
            "manga_viewer_2",
            MangaViewer2Request(
                device_info = ApiRepository.deviceInfo(), chapter_id = id, use_ticket = useTicket,
                consume_point = UserPoint(event = eventPoint, paid = paidPoint)
            ),
            MangaViewer2Response.ADAPTER
        ).also { ApiRepository.publish(null, it.accomplished_missions) }
            .let { LoadedViewer(it.pages, it.viewer_title, it.is_screenshotable) }
        // Issue calls send only paid points, so eventPoint and useTicket are not sent; a missing
        // issue record gives an empty title.
        PageType.BookIssue -> ApiRepository.post(
            "book_viewer_3",
            BookViewer3Request(
                device_info = ApiRepository.deviceInfo(), book_issue_id = id, purchase_request = purchase,
                consume_paid_point = paidPoint
            ),
            BookViewer3Response.ADAPTER
        ).let { LoadedViewer(it.pages, it.book_issue?.book_issue_name ?: "", it.is_screenshotable) }
        PageType.MagazineIssue -> ApiRepository.post(
            "magazine_viewer_3",
            MagazineViewer3Request(
                device_info = ApiRepository.deviceInfo(), magazine_issue_id = id, purchase_request = purchase,
                consume_paid_point = paidPoint
            ),
            MagazineViewer3Response.ADAPTER
        ).let { LoadedViewer(it.pages, it.magazine_issue?.magazine_issue_name ?: "", it.is_screenshotable) }
    }.also {
        // what was read (and bought) shows on the shelf
        AppEvents.shelfChanged.postValue(Unit)
    }
}
