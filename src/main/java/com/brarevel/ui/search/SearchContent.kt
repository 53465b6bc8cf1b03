/*
 * Runs a keyword search and shows the answer in three tabs, paging mangas and books separately.
 * SearchViewModel remembers the last query and the page reached for each kind. fetch resets both
 * pages to 0 and replaces the answer. more advances one page counter and appends that page's
 * mangas or books to the held answer. The screen searches an empty query on first show, and the
 * search key on the keyboard searches what is typed.
 */
package com.brarevel.ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.SearchMangaClickRequest
import com.brarevel.api.proto.v1.SearchResponse
import com.brarevel.api.proto.v1.SearchTabClickRequest
import common.ItemRow
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

class SearchViewModel : ResultViewModel<SearchResponse>() {
    /**
     * The last query given to fetch; more and the retry reuse it, so paging stays on the submitted
     * query, not on the text being typed.
     */
    var query = ""
        private set
    var mangaPage = 0
        private set
    var bookPage = 0
        private set

    /** Searches [q] from its first pages. */
    suspend fun fetch(q: String) {
        query = q
        mangaPage = 0
        bookPage = 0
        // Both page numbers go in each request; 0 is the first page of each kind.
        request { ApiRepository.search(q, 0, 0) }
    }

    /** Adds the next page of mangas or books to the answer. */
    suspend fun more(books: Boolean) {
        // Only the chosen counter moves, and only the chosen list is appended. After two taps on
        // more mangas, for example, mangaPage is 2 and the request asks for manga page 2 and book
        // page 0.
        if (books) bookPage++ else mangaPage++
        val next = ApiRepository.search(query, mangaPage, bookPage)
        update { old ->
            if (books) old.copy(books = old.books + next.books) else old.copy(mangas = old.mangas + next.mangas)
        }
    }
}

/** Search: a query, then tabs of mangas, books and magazines; with no query, mangas by tag. */
@Composable
fun SearchContent(initialTab: Int) {
    val vm: SearchViewModel = viewModel()
    val main = mainViewModel()
    var tab by rememberSaveable { mutableIntStateOf(initialTab) }
    // The field starts from vm.query, so a surviving view model shows its last query; restored
    // saved text takes precedence.
    var text by rememberSaveable { mutableStateOf(vm.query) }
    LaunchedEffect(vm) { if (vm.state.value == null) vm.fetch("") }
    Column {
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            label = { Text("検索") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { vm.launchRequest { vm.fetch(text) } }),
            modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("query")
        )
        TabRow(selectedTabIndex = tab) {
            SearchTabClickRequest.TabType.entries.forEachIndexed { i, type ->
                Tab(selected = tab == i, onClick = {
                    tab = i
                    ApiRepository.click(SearchTabClickRequest(ApiRepository.deviceInfo(), type))
                }, text = { Text(listOf("マンガ", "書籍", "雑誌")[i]) })
            }
        }
        // The retry searches vm.query, the last submitted query, not the current field text.
        ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(vm.query) } }) { data ->
            LazyColumn {
                when (tab) {
                    0 -> {
                        items(data.suggests) { s ->
                            ItemRow(s.manga_name, s.keyword) { main.navigate(R.id.mangaDetailFragment, bundleOf("id" to s.manga_id)) }
                        }
                        // A non-empty mangas list forms one untitled section; otherwise each tag
                        // group becomes a section titled with its tag.
                        val sections = if (data.mangas.isNotEmpty()) listOf(null to data.mangas)
                            else data.mangas_by_tags.map { it.tag to it.mangas }
                        sections.forEachIndexed { section, (tag, mangas) ->
                            if (tag != null) item { SectionTitle(tag.tag_name) }
                            items(mangas.withIndex().toList()) { (i, manga) ->
                                ItemRow(manga.manga_name, manga.short_description) {
                                    // The section index and the zero-based row position go with
                                    // the click, and the tag id is 0 for the untitled section.
                                    ApiRepository.click(SearchMangaClickRequest(ApiRepository.deviceInfo(), section, i, manga.manga_id, tag?.tag_id ?: 0))
                                    main.navigate(R.id.mangaDetailFragment, bundleOf("id" to manga.manga_id))
                                }
                            }
                        }
                        // More appears only for plain results while pages remain. With
                        // page_count_of_mangas 3 it shows at mangaPage 0 and 1 and is gone at 2,
                        // since 2 + 1 is not below 3.
                        if (data.mangas.isNotEmpty() && vm.mangaPage + 1 < data.page_count_of_mangas) item {
                            TextButton(onClick = { vm.launchRequest { vm.more(false) } }) { Text("もっと見る") }
                        }
                    }
                    1 -> {
                        items(data.books) { book ->
                            ItemRow(book.book_name, book.latest_book_issue_name) {
                                main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to book.latest_book_issue_id))
                            }
                        }
                        // Unlike mangas, this button does not depend on the list being non-empty.
                        if (vm.bookPage + 1 < data.page_count_of_books) item {
                            TextButton(onClick = { vm.launchRequest { vm.more(true) } }) { Text("もっと見る") }
                        }
                    }
                    else -> {
                        // Magazine rows open their latest issue and issue rows open themselves; a
                        // missing list shows no rows.
                        items(data.magazine_list?.magazines.orEmpty()) { m ->
                            ItemRow(m.magazine_name, m.last_updated_issue_name) {
                                main.navigate(R.id.magazineIssueDetailFragment, bundleOf("id" to m.latest_magazine_issue_id))
                            }
                        }
                        items(data.magazine_issue_list?.magazine_issues.orEmpty()) { issue ->
                            ItemRow(issue.magazine_issue_name, issue.magazine_name) {
                                main.navigate(R.id.magazineIssueDetailFragment, bundleOf("id" to issue.magazine_issue_id))
                            }
                        }
                    }
                }
            }
        }
    }
}
