/*
 * Shows a book issue with its book's other issues, and lets the user read, buy, try, wish for or
 * bulk-buy them. Opening an issue fetches its viewer dialog into BookIssueDetailViewModel.dialog.
 * A non-null dialog makes the composable either go straight to the viewer, for readable issues, or
 * show PointDialog so the issue can be bought first. setWish and purchase call the server first
 * and then patch the held response through update. The matching issue changes in both the pickup
 * and the list without a refetch.
 */
package books

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.BookIssue
import com.brarevel.api.proto.v1.BookIssueDetailPurchaseInBulkButtonClickRequest
import com.brarevel.api.proto.v1.BookIssueDetailResponse
import com.brarevel.api.proto.v1.BookViewerDialogResponse
import com.brarevel.api.proto.v1.RecommendBookIssueClickRequest
import common.ItemRow
import common.PointDialog
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

class BookIssueDetailViewModel : ResultViewModel<BookIssueDetailResponse>() {
    /** The viewer dialog of the issue being opened, while it is asked for. */
    var dialog by mutableStateOf<BookViewerDialogResponse?>(null)

    suspend fun fetch(id: Int) = request { ApiRepository.bookIssueDetail(id) }

    /**
     * The non-null dialog this sets is what the vm.dialog block in BookIssueDetailContent reacts
     * to.
     */
    suspend fun openIssue(id: Int) {
        dialog = ApiRepository.bookViewerDialog(id)
    }

    /**
     * The server call comes first, so if it throws, the local status is left unchanged.
     */
    suspend fun setWish(issue: BookIssue, wished: Boolean) {
        ApiRepository.setBookIssueWish(issue.book_issue_id, wished)
        val status = if (wished) BookIssue.PurchaseStatus.WISHED else BookIssue.PurchaseStatus.NONE
        update { old ->
            fun BookIssue.set() = if (book_issue_id == issue.book_issue_id) copy(purchase_status = status) else this
            // A null pickup stays null. The list is rebuilt with the same order and length.
            old.copy(pickup_book_issue = old.pickup_book_issue?.set(), book_issues = old.book_issues.map { it.set() })
        }
    }

    /** Buys the issue with points and marks it bought. */
    suspend fun purchase(issue: BookIssue, points: Int) {
        // The balance returned by the server replaces the held one, so the shown points follow the
        // server's count.
        val left = ApiRepository.purchaseBookIssue(listOf(issue.book_issue_id), points).user_point
        update { old ->
            fun BookIssue.set() = if (book_issue_id == issue.book_issue_id) copy(purchase_status = BookIssue.PurchaseStatus.PURCHASED) else this
            old.copy(user_point = left, pickup_book_issue = old.pickup_book_issue?.set(), book_issues = old.book_issues.map { it.set() })
        }
    }
}

/**
 * An issue counts as readable when it is purchased or in a free campaign. Either way the purchase
 * and wish buttons are hidden.
 */
private fun BookIssue.readable() = purchase_status == BookIssue.PurchaseStatus.PURCHASED || is_free_campaign

/** A book issue and the other issues of its book: read, buy, wish, buy in bulk, recommendations. */
@Composable
fun BookIssueDetailContent(bookIssueId: Int) {
    val vm: BookIssueDetailViewModel = viewModel()
    val main = mainViewModel()
    // The device info is read on each composition and used by the click logs below.
    val device = ApiRepository.deviceInfo()
    // The issue is fetched only while no result is held, so a kept model is not fetched again.
    LaunchedEffect(bookIssueId) { if (vm.state.value == null) vm.fetch(bookIssueId) }
    vm.dialog?.let { d ->
        val issue = d.book_issue ?: BookIssue()
        // The dialog's consume_paid_point, when present, overrides the issue's price. For example,
        // 80 against a price of 100 charges 80.
        val cost = d.consume_paid_point ?: issue.paid_point
        // read clears the dialog before navigating, so the dialog block is not shown again once
        // the viewer opens.
        val read = { vm.dialog = null; main.navigate(R.id.viewerFragment, bundleOf("id" to issue.book_issue_id, "type" to "BookIssue")) }
        // The effect is keyed on the dialog response, so a readable issue goes to the viewer once
        // per response, with no dialog shown.
        if (issue.readable()) LaunchedEffect(d) { read() }
        else PointDialog(issue.book_issue_name, cost, d.user_point?.paid ?: 0,
            onConfirm = { vm.launchRequest { vm.purchase(issue, cost); read() } },
            onShop = { vm.dialog = null; main.selectTab(R.id.billingFragment) },
            onDismiss = { vm.dialog = null })
    }
    // The retry lambda refetches the same issue id through launchRequest.
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(bookIssueId) } }) { data ->
        LazyColumn {
            item { SectionTitle(data.book_name) }
            data.pickup_book_issue?.let { issue ->
                item {
                    ItemRow(issue.book_issue_name, issue.long_description)
                    Row {
                        // This uses the same dialog path as the list rows, so a readable issue
                        // opens and an unreadable one asks for points.
                        Button(onClick = { vm.launchRequest { vm.openIssue(issue.book_issue_id) } }) {
                            Text(if (issue.readable()) "読む" else "購入 ${issue.paid_point}pt")
                        }
                        // The trial button appears only for an unreadable issue that has sample
                        // pages. It opens the viewer with is_trial set to true.
                        if (issue.number_of_sample_pages > 0 && !issue.readable()) OutlinedButton(onClick = {
                            main.navigate(R.id.viewerFragment, bundleOf("id" to issue.book_issue_id, "type" to "BookIssue", "is_trial" to true))
                        }) { Text("試し読み") }
                        if (!issue.readable()) {
                            // Tapping sends the opposite of the current wished state, so the
                            // button toggles.
                            val wished = issue.purchase_status == BookIssue.PurchaseStatus.WISHED
                            OutlinedButton(onClick = { vm.launchRequest { vm.setWish(issue, !wished) } }) {
                                Text(if (wished) "ほしい済み" else "ほしい")
                            }
                        }
                    }
                    // Logs the click, then hands every unreadable issue in book_issues and the
                    // paid balance (0 when unknown) to the bulk purchase screen.
                    if (!data.is_hide_bulk_purchase_button) OutlinedButton(onClick = {
                        ApiRepository.click(BookIssueDetailPurchaseInBulkButtonClickRequest(device, bookIssueId))
                        val toBuy = data.book_issues.filter { !it.readable() }.toTypedArray()
                        main.navigate(R.id.bulkPurchaseFragment, bundleOf("data" to toBuy, "paid_point" to (data.user_point?.paid ?: 0)))
                    }) { Text("まとめ買い") }
                }
            }
            items(data.authorships) { a ->
                ItemRow(a.author?.author_name ?: "", a.role) {
                    // A missing author navigates with id 0.
                    main.navigate(R.id.authorDetailFragment, bundleOf("id" to (a.author?.author_id ?: 0)))
                }
            }
            items(data.tags) { tag ->
                ItemRow("#${tag.tag_name}") { main.navigate(R.id.mangaListFragment, bundleOf("id" to tag.tag_id, "is_book_mode" to true)) }
            }
            item { SectionTitle("巻一覧") }
            items(data.book_issues) { issue ->
                ItemRow(issue.book_issue_name, if (issue.readable()) "購入済み" else "${issue.paid_point}pt") {
                    vm.launchRequest { vm.openIssue(issue.book_issue_id) }
                }
            }
            // The heading is added only when there is at least one recommendation.
            if (data.recommended_book_issues.isNotEmpty()) item { SectionTitle("おすすめ") }
            // withIndex supplies the row position i that the click log reports.
            items(data.recommended_book_issues.withIndex().toList()) { (i, r) ->
                val issue = r.book_issue ?: BookIssue()
                ItemRow(issue.book_issue_name, "${issue.paid_point}pt") {
                    // Logs the location, position, target issue, current issue and version before
                    // moving to the recommended issue.
                    ApiRepository.click(RecommendBookIssueClickRequest(device, RecommendBookIssueClickRequest.Location.BOOK_ISSUE_DETAIL,
                        i, issue.book_issue_id, bookIssueId, RecommendBookIssueClickRequest.ActionType.CLICK, r.version))
                    main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to issue.book_issue_id))
                }
            }
        }
    }
}
