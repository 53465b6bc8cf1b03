/*
 * Buys several issues of one book at once. The screen receives issues and a paid balance, fetches
 * the bulk-purchase data for those ids, and starts with every issue checked. The total adds the
 * campaign price for discounted issues and the normal price for the rest. The buy button logs a
 * click and opens PointDialog. Confirming calls BulkPurchaseViewModel.purchase, which removes the
 * bought issues from the held list, updates the balance and sets purchased.
 */
package books

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.BookBulkPurchaseClickRequest
import com.brarevel.api.proto.v1.BookIssue
import com.brarevel.api.proto.v1.BookIssuesToPurchaseInBulkResponse
import common.PointDialog
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

class BulkPurchaseViewModel : ResultViewModel<BookIssuesToPurchaseInBulkResponse>() {
    /** Whether the last purchase went through. */
    var purchased by mutableStateOf(false)

    suspend fun fetch(ids: List<Int>) = request { ApiRepository.bookIssuesToPurchaseInBulk(ids) }

    suspend fun purchase(ids: List<Int>, points: Int) {
        val left = ApiRepository.purchaseBookIssue(ids, points).user_point
        // purchased is set only after the server call returns, so a failed purchase leaves it
        // false.
        purchased = true
        // Bought ids drop out of book_issues, so they also drop out of chosen and the total.
        update { old -> old.copy(user_point = left, book_issues = old.book_issues.filter { it.book_issue_id !in ids }) }
    }
}

/** Buys several issues of a book at once: each issue checked, their total in points. */
@Composable
fun BulkPurchaseContent(issues: Array<BookIssue>, paidPoint: Int) {
    val vm: BulkPurchaseViewModel = viewModel()
    val main = mainViewModel()
    // The ids are rebuilt only when a different issues array arrives.
    val ids = remember(issues) { issues.map { it.book_issue_id } }
    // Every issue starts checked, and the selection resets when the issues change.
    var selected by remember(issues) { mutableStateOf(ids.toSet()) }
    var asking by remember { mutableStateOf(false) }
    // The fetch runs only while no result is held, keyed on the id list.
    LaunchedEffect(ids) { if (vm.state.value == null) vm.fetch(ids) }
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(ids) } }) { data ->
        val owned = data.user_point?.paid ?: paidPoint
        // Checked ids missing from the response are ignored.
        val chosen = data.book_issues.filter { it.book_issue_id in selected }
        // For example, one issue at 100pt plus a discounted issue at 50pt (normal price 80) gives
        // a total of 150.
        val total = chosen.sumOf { if (it.is_discount_campaign) it.campaign_paid_point else it.paid_point }
        if (asking) PointDialog("まとめ買い ${chosen.size}冊", total, owned,
            onConfirm = { asking = false; vm.launchRequest { vm.purchase(chosen.map { it.book_issue_id }, total) } },
            onShop = { asking = false; main.selectTab(R.id.billingFragment) },
            onDismiss = { asking = false })
        Column {
            // After a purchase the header shows the bought message instead of the balance.
            SectionTitle(if (vm.purchased) "購入しました" else "所持 ${owned}pt")
            // weight(1f) lets the list take the space left above the button.
            LazyColumn(Modifier.weight(1f)) {
                items(data.book_issues) { issue ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(issue.book_issue_id in selected, { on ->
                            selected = if (on) selected + issue.book_issue_id else selected - issue.book_issue_id
                        })
                        Text("${issue.book_issue_name}  ${issue.paid_point}pt")
                    }
                }
            }
            // The button stays disabled while nothing is checked.
            Button(enabled = chosen.isNotEmpty(), onClick = {
                ApiRepository.click(BookBulkPurchaseClickRequest(ApiRepository.deviceInfo(), chosen.map { it.book_issue_id }))
                asking = true
            }) { Text("${total}pt で購入") }
        }
    }
}
