/*
 * Shows manga and book rankings behind two tabs. Each tab has its own view model, created and
 * fetched only when that tab is first shown. A response holds several named rankings, and each
 * becomes a section title followed by numbered rows. Tapping a row opens the manga detail or the
 * book issue detail.
 */
package com.brarevel.ui.ranking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.BookIssueRankingResponse
import com.brarevel.api.proto.v1.V3StoreRankingListBookIssueClickRequest
import com.brarevel.api.proto.v1.WebMangaRankingResponse
import common.ItemRow
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

class MangaRankingViewModel : ResultViewModel<WebMangaRankingResponse>() {
    suspend fun fetch() = request { ApiRepository.webMangaRanking() }
}

class BookRankingViewModel : ResultViewModel<BookIssueRankingResponse>() {
    suspend fun fetch() = request { ApiRepository.bookIssueRanking() }
}

/** The rankings: a tab of manga rankings and a tab of book rankings, each a list per ranking. */
@Composable
fun RankingScreen() {
    // Tab 0 is mangas and tab 1 is books; the tab titles are not tied to any click enum, and
    // switching sends no record.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val main = mainViewModel()
    Column {
        TabRow(selectedTabIndex = tab) {
            listOf("マンガ", "書籍").forEachIndexed { i, title ->
                Tab(selected = tab == i, onClick = { tab = i }, text = { Text(title) })
            }
        }
        if (tab == 0) {
            // viewModel() is called only inside this branch, so the manga view model is not
            // created until its tab is shown.
            val vm: MangaRankingViewModel = viewModel()
            // The fetch runs only when no result is held, so returning to the tab keeps the
            // earlier answer.
            LaunchedEffect(vm) { if (vm.state.value == null) vm.launchRequest { vm.fetch() } }
            ResultContent(vm.state.value, { vm.launchRequest { vm.fetch() } }) { data ->
                LazyColumn {
                    data.rankings.forEach { ranking ->
                        item { SectionTitle(ranking.name) }
                        // i counts from zero and the shown rank is i + 1, so the first manga reads
                        // "1. name".
                        items(ranking.mangas.withIndex().toList()) { (i, manga) ->
                            ItemRow("${i + 1}. ${manga.manga_name}", manga.short_description) {
                                main.navigate(R.id.mangaDetailFragment, bundleOf("id" to manga.manga_id))
                            }
                        }
                    }
                }
            }
        } else {
            val vm: BookRankingViewModel = viewModel()
            LaunchedEffect(vm) { if (vm.state.value == null) vm.launchRequest { vm.fetch() } }
            ResultContent(vm.state.value, { vm.launchRequest { vm.fetch() } }) { data ->
                LazyColumn {
                    data.rankings.forEach { ranking ->
                        item { SectionTitle(ranking.name) }
                        items(ranking.book_issues.withIndex().toList()) { (i, issue) ->
                            ItemRow("${i + 1}. ${issue.book_issue_name}", "${issue.paid_point}pt") {
                                // Book taps send the zero-based position and the ranking's tag_id;
                                // manga taps send no click record.
                                ApiRepository.click(V3StoreRankingListBookIssueClickRequest(ApiRepository.deviceInfo(), issue.book_issue_id, i, ranking.tag_id))
                                main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to issue.book_issue_id))
                            }
                        }
                    }
                }
            }
        }
    }
}
