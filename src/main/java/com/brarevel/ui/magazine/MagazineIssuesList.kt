/*
 * Shows one magazine's issues and the mangas in it, in two tabs, and drives the flow for opening
 * an issue. Tapping an issue fetches its viewer dialog into MagazineIssuesViewModel.dialog. If the
 * issue is readable, the screen goes straight to the viewer; otherwise PointDialog offers a
 * purchase with points, or sends the user to the billing tab. After a purchase, the stored
 * detail's user_point is updated and the viewer opens. Clicks on tabs, the subscription button and
 * mangas are reported through ApiRepository.click.
 */
package com.brarevel.ui.magazine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.MagazineIssue
import com.brarevel.api.proto.v1.MagazineIssueDetailMangaClickRequest
import com.brarevel.api.proto.v1.MagazineIssueDetailResponse
import com.brarevel.api.proto.v1.MagazineIssueDetailSubscriptionButtonClickRequest
import com.brarevel.api.proto.v1.MagazineIssueDetailTabClickRequest
import com.brarevel.api.proto.v1.MagazineViewerDialogResponse
import common.ItemRow
import common.PointDialog
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

/**
 * Keeps the detail response in ResultViewModel's state, plus the viewer dialog that drives
 * MagazineIssuesList.
 */
class MagazineIssuesViewModel : ResultViewModel<MagazineIssueDetailResponse>() {
    /** The viewer dialog of the issue being opened, while it is asked for. */
    var dialog by mutableStateOf<MagazineViewerDialogResponse?>(null)

    suspend fun fetch(id: Int) = request { ApiRepository.magazineIssueDetail(id) }

    /**
     * Setting dialog is what makes MagazineIssuesList either open the viewer or show PointDialog.
     */
    suspend fun openIssue(id: Int) {
        dialog = ApiRepository.magazineViewerDialog(id)
    }

    /** Buys the issue with points; the answer holds the points left. */
    suspend fun purchase(id: Int, points: Int) {
        // Only user_point in the loaded detail is replaced with the value from the purchase reply;
        // the rest is kept.
        val left = ApiRepository.purchaseMagazineIssue(id, points).user_point
        update { it.copy(user_point = left) }
    }
}

/**
 * Any one of purchase, subscription or a free campaign makes an issue readable without spending
 * points.
 */
private fun MagazineIssue.readable() = is_purchased || is_subscribed || is_free_campaign

/** A magazine's issues (the picked one first) and the mangas of the issue, in two tabs. */
@Composable
fun MagazineIssuesList(magazineId: Int) {
    val vm: MagazineIssuesViewModel = viewModel()
    val main = mainViewModel()
    val device = ApiRepository.deviceInfo()
    var tab by rememberSaveable { mutableIntStateOf(0) }
    // Fetches only when there is no state yet, so a retained view model does not reload; a new
    // magazineId restarts the effect.
    LaunchedEffect(magazineId) { if (vm.state.value == null) vm.fetch(magazineId) }
    vm.dialog?.let { d ->
        val issue = d.magazine_issue ?: MagazineIssue()
        // The dialog is cleared before navigating so it does not show again when the screen comes
        // back.
        val read = { vm.dialog = null; main.navigate(R.id.viewerFragment, bundleOf("id" to issue.magazine_issue_id, "type" to "MagazineIssue")) }
        // Keyed on the dialog value, so read runs once per dialog fetched.
        if (issue.readable()) LaunchedEffect(d) { read() }
        else PointDialog(issue.magazine_issue_name, d.consume_paid_point ?: issue.paid_point, d.user_point?.paid ?: 0,
            onConfirm = {
                vm.launchRequest {
                    // Charges the dialog's consume_paid_point when set, otherwise the issue's
                    // paid_point, the same figure PointDialog shows. read runs only after purchase
                    // returns.
                    vm.purchase(issue.magazine_issue_id, d.consume_paid_point ?: issue.paid_point)
                    read()
                }
            },
            onShop = { vm.dialog = null; main.selectTab(R.id.billingFragment) },
            onDismiss = { vm.dialog = null })
    }
    // The retry lambda refetches this magazine's detail.
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(magazineId) } }) { data ->
        Column {
            SectionTitle(data.magazine_name)
            TextButton(onClick = {
                ApiRepository.click(MagazineIssueDetailSubscriptionButtonClickRequest(device, magazineId))
                main.selectTab(R.id.billingFragment)
            }) { Text("定期購読") }
            TabRow(selectedTabIndex = tab) {
                // Tab i takes its label from position i of the two labels, and its log carries
                // entries[i].
                MagazineIssueDetailTabClickRequest.TabType.entries.forEachIndexed { i, type ->
                    Tab(selected = tab == i, onClick = {
                        tab = i
                        ApiRepository.click(MagazineIssueDetailTabClickRequest(device, type, magazineId))
                    }, text = { Text(listOf("号一覧", "作品一覧")[i]) })
                }
            }
            LazyColumn {
                if (tab == 0) {
                    // The pickup issue, when set, is listed before the rest.
                    val issues = listOfNotNull(data.pickup_magazine_issue) + data.magazine_issues
                    items(issues) { issue ->
                        ItemRow(issue.magazine_issue_name, if (issue.readable()) "読む" else "${issue.paid_point}pt") {
                            vm.launchRequest { vm.openIssue(issue.magazine_issue_id) }
                        }
                    }
                    // The header appears only when there are ended issues; their rows show
                    // end_date and have no tap action.
                    if (data.ended_of_sale_magazine_issues.isNotEmpty()) item { SectionTitle("販売終了") }
                    items(data.ended_of_sale_magazine_issues) { ItemRow(it.magazine_issue_name, it.end_date) }
                } else items(data.mangas.withIndex().toList()) { (i, manga) ->
                    ItemRow(manga.manga_name, manga.short_description) {
                        // i is the manga's position within data.mangas.
                        ApiRepository.click(MagazineIssueDetailMangaClickRequest(device, magazineId, manga.manga_id, i))
                        main.navigate(R.id.mangaDetailFragment, bundleOf("id" to manga.manga_id))
                    }
                }
            }
        }
    }
}
