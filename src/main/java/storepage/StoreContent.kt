/*
 * Renders the book store as one lazy column: a search row, then, for each server section,
 * whichever of its parts are set, in a fixed order. Each tap except a banner tap first sends a
 * click record to ApiRepository, usually with the section's index and the item's index in its
 * list. It then navigates through MainViewModel, so the activity carries out the move. The
 * response is fetched only while the view model holds no state, and a retry relaunches the same
 * fetch.
 */
package storepage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.BookStoreV3Response
import com.brarevel.api.proto.v1.V3StoreBookClickRequest
import com.brarevel.api.proto.v1.V3StoreHeaderClickRequest
import com.brarevel.api.proto.v1.V3StoreLatestMagazineIssueClickRequest
import com.brarevel.api.proto.v1.V3StoreNewBookIssueClickRequest
import com.brarevel.api.proto.v1.V3StoreRankingClickRequest
import com.brarevel.api.proto.v1.V3StoreSectionMoreClickRequest
import com.brarevel.api.proto.v1.V3StoreSubscriptionButtonClickRequest
import common.ItemRow
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel
import common.rememberOpenUrl
import screens.RemoteImage

class StoreViewModel : ResultViewModel<BookStoreV3Response>() {
    suspend fun fetch() = request { ApiRepository.bookStoreV3() }
}

/** The book store: its sections in order, each tap logged and opening its detail. */
@Composable
fun StoreContent() {
    val vm: StoreViewModel = viewModel()
    val main = mainViewModel()
    val openUrl = rememberOpenUrl()
    // Read again on each recomposition and shared by every click record below.
    val device = ApiRepository.deviceInfo()
    // The null check skips fetching when the view model already holds a state.
    LaunchedEffect(vm) { if (vm.state.value == null) vm.fetch() }
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch() } }) { data ->
        LazyColumn {
            item {
                // The search row opens search with initialTab 1 and is logged as a header click,
                // outside any section.
                ItemRow("検索") {
                    ApiRepository.click(V3StoreHeaderClickRequest(device, V3StoreHeaderClickRequest.ComponentType.SEARCH_BAR))
                    main.navigate(R.id.searchFragment, bundleOf("initialTab" to 1))
                }
            }
            // section is the position in data.sections sent with the clicks. One server section
            // can fill several rows when more than one of its parts is set, always in the order
            // carousel, new issues, magazines, ranking, books.
            data.sections.forEachIndexed { section, s ->
                s.carousel_banner?.let { c ->
                    item {
                        LazyRow {
                            // Banner taps open url_scheme directly and send no click record,
                            // unlike the other items here.
                            items(c.banners) { b ->
                                RemoteImage(b.image_url, b.url_scheme, Modifier.padding(4.dp).size(120.dp, 160.dp).clickable { openUrl(b.url_scheme) })
                            }
                        }
                    }
                }
                s.new_book_issue?.let { n ->
                    item { SectionTitle(n.section_name) }
                    // withIndex supplies i, the item's position in this section's list, which the
                    // click record carries.
                    items(n.book_issues.withIndex().toList()) { (i, issue) ->
                        ItemRow(issue.book_issue_name, "${issue.paid_point}pt") {
                            ApiRepository.click(V3StoreNewBookIssueClickRequest(device, section, issue.book_issue_id, i))
                            main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to issue.book_issue_id))
                        }
                    }
                }
                s.latest_magazine_issue?.let { m ->
                    item { SectionTitle(m.section_name) }
                    items(m.magazine_issues.withIndex().toList()) { (i, issue) ->
                        ItemRow(issue.magazine_issue_name, issue.magazine_name) {
                            ApiRepository.click(V3StoreLatestMagazineIssueClickRequest(device, section, issue.magazine_issue_id, i))
                            main.navigate(R.id.magazineIssueDetailFragment, bundleOf("id" to issue.magazine_issue_id))
                        }
                    }
                    // The subscription button switches to the billing tab through selectTab rather
                    // than opening a screen on top.
                    item {
                        TextButton(onClick = {
                            ApiRepository.click(V3StoreSubscriptionButtonClickRequest(device))
                            main.selectTab(R.id.billingFragment)
                        }) { Text("定期購読") }
                    }
                }
                s.ranking?.let { r ->
                    item { SectionTitle(r.section_name) }
                    // Ranks are shown one-based: the item at i = 0 reads "1. " and its name, while
                    // the click record still gets the zero-based i.
                    items(r.book_issues.withIndex().toList()) { (i, issue) ->
                        ItemRow("${i + 1}. ${issue.book_issue_name}", "${issue.paid_point}pt") {
                            ApiRepository.click(V3StoreRankingClickRequest(device, section, issue.book_issue_id, i))
                            main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to issue.book_issue_id))
                        }
                    }
                    item {
                        // The ranking's more button logs section type RANKING with 0 as its id and
                        // sends no section index.
                        TextButton(onClick = {
                            ApiRepository.click(V3StoreSectionMoreClickRequest(device, V3StoreSectionMoreClickRequest.SectionType.RANKING, 0))
                            main.navigate(R.id.rankingFragment, null)
                        }) { Text("もっと見る") }
                    }
                }
                s.book?.let { b ->
                    item { SectionTitle(b.section_name) }
                    items(b.books.withIndex().toList()) { (i, book) ->
                        ItemRow(book.book_name, book.latest_book_issue_name) {
                            // A book row logs and opens the book's latest issue, and carries the
                            // section's tag_id.
                            ApiRepository.click(V3StoreBookClickRequest(device, section, book.latest_book_issue_id, b.tag_id, i))
                            main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to book.latest_book_issue_id))
                        }
                    }
                    item {
                        // tag_id both identifies the section in the more-click record and selects
                        // the list shown, with is_book_mode set.
                        TextButton(onClick = {
                            ApiRepository.click(V3StoreSectionMoreClickRequest(device, V3StoreSectionMoreClickRequest.SectionType.BOOK_SECTION, b.tag_id))
                            main.navigate(R.id.mangaListFragment, bundleOf("id" to b.tag_id, "is_book_mode" to true))
                        }) { Text("もっと見る") }
                    }
                }
            }
        }
    }
}
