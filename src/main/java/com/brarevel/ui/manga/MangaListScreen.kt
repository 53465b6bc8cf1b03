/*
 * Lists the mangas and books under one tag, fetched once into MangaListViewModel's state and split
 * across two tabs. The screen fetches on first show only when no result is held yet. Changing tabs
 * sends a click record, and tapping a row opens a manga detail or a book issue detail.
 */
package com.brarevel.ui.manga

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
import com.brarevel.api.proto.v1.MangaListResponse
import com.brarevel.api.proto.v1.MangaListTabClickRequest
import common.ItemRow
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

class MangaListViewModel : ResultViewModel<MangaListResponse>() {
    suspend fun fetch(tagId: Int) = request { ApiRepository.mangaList(tagId) }
}

/** The mangas and books of a tag, in two tabs; book mode opens on the books. */
@Composable
fun MangaListScreen(labelId: Int, isBookMode: Boolean) {
    val vm: MangaListViewModel = viewModel()
    val main = mainViewModel()
    // Book mode starts on tab 1; rememberSaveable keeps any later choice across recreation.
    var tab by rememberSaveable { mutableIntStateOf(if (isBookMode) 1 else 0) }
    // labelId is passed to mangaList as the tag id.
    LaunchedEffect(labelId) { if (vm.state.value == null) vm.fetch(labelId) }
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(labelId) } }) { data ->
        Column {
            SectionTitle(data.tag?.tag_name ?: "")
            TabRow(selectedTabIndex = tab) {
                // TabType entries are paired by index with the two labels, so the enum must have
                // at most two entries.
                MangaListTabClickRequest.TabType.entries.forEachIndexed { i, type ->
                    Tab(selected = tab == i, onClick = {
                        tab = i
                        ApiRepository.click(MangaListTabClickRequest(ApiRepository.deviceInfo(), type, labelId))
                    }, text = { Text(listOf("マンガ", "単行本")[i]) })
                }
            }
            LazyColumn {
                if (tab == 0) items(data.manga_with_chapter) { manga ->
                    ItemRow(manga.manga_name, manga.short_description) {
                        // Manga rows navigate without sending a click record.
                        main.navigate(R.id.mangaDetailFragment, bundleOf("id" to manga.manga_id))
                    }
                } else items(data.manga_with_book_issue) { book ->
                    ItemRow(book.book_name, book.latest_book_issue_name) {
                        // A book row opens its latest issue, by latest_book_issue_id, not the book
                        // itself.
                        main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to book.latest_book_issue_id))
                    }
                }
            }
        }
    }
}
