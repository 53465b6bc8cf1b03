package links

import android.app.Activity
import android.net.Uri

import androidx.core.os.bundleOf
import androidx.navigation.NavController

import com.brarevel.R

/**
 * Opens the destination that a URL names. Web URLs (http, https) open in the in-app WebView; the
 * app's own URLs (url_scheme fields, push and deep links) name the screen by their host and the
 * id by their first path segment: `app://manga/12`, `app://book_issue/3`, `app://ranking`.
 */
object UrlRouter {
    private val byHost = mapOf(
        "home" to R.id.homeFragment,
        "manga" to R.id.mangaDetailFragment,
        "manga_list" to R.id.mangaListFragment,
        "book_issue" to R.id.bookIssueDetailFragment,
        "magazine_issue" to R.id.magazineIssueDetailFragment,
        "author" to R.id.authorDetailFragment,
        "special" to R.id.specialFragment,
        "yell" to R.id.yellFragment,
        "ranking" to R.id.rankingFragment,
        "search" to R.id.searchFragment,
        "daily" to R.id.dailyMangaFragment,
        "store" to R.id.storeFragment,
        "shelf" to R.id.shelfFragment,
        "my_page" to R.id.myPageFragment,
        "item_shop" to R.id.billingFragment,
        "subscription" to R.id.subscriptionFragment,
        "mission" to R.id.missionListFragment,
        // the viewer (id: chapter), an author's yell bonus pages, a chapter's comments
        "viewer" to R.id.viewerFragment,
        "yell_bonus" to R.id.yellBonusViewerFragment,
        "comment" to R.id.commentListFragment,
        "point_history" to R.id.pointHistoryFragment,
        "notification_settings" to R.id.notificationSettingsFragment,
    )

    /** Returns false when the URL names no destination. */
    fun navigate(navController: NavController, activity: Activity, url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme == "http" || uri.scheme == "https") {
            navController.navigate(R.id.webViewFragment, bundleOf("url" to url))
            return true
        }
        val destination = byHost[uri.host] ?: return false
        val id = uri.pathSegments.firstOrNull()?.toIntOrNull()
        // the mission list needs its arguments: without an id it opens the open missions, as my page's menu does
        val args = if (id != null) bundleOf("id" to id) else if (uri.host == "mission") bundleOf("achieved" to false) else null
        navController.navigate(destination, args)
        return true
    }
}
