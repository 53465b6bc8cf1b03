/*
 * Shows an author's page: the name, then three tabs for yells, mangas and books.
 * AuthorDetailViewModel loads the author detail through ApiRepository.authorDetail.
 * AuthorYellsViewModel loads the yells through yellList, and only once the yells tab is composed.
 * The mangas and books tabs list data from the detail response, and their rows navigate through
 * the main view model. The chosen tab starts at the tab argument and is kept across recreation.
 */
package authors

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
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
import com.brarevel.api.proto.v1.AuthorDetailResponse
import com.brarevel.api.proto.v1.YellListResponse
import common.ItemRow
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

class AuthorDetailViewModel : ResultViewModel<AuthorDetailResponse>() {
    suspend fun fetch(id: Int) = request { ApiRepository.authorDetail(id) }
}

class AuthorYellsViewModel : ResultViewModel<YellListResponse>() {
    suspend fun fetch(id: Int) = request { ApiRepository.yellList(id) }
}

/** An author and three tabs: the yells sent to the author, the mangas, and the books. */
@Composable
fun AuthorDetailContent(authorId: Int, tab: Int) {
    val vm: AuthorDetailViewModel = viewModel()
    val main = mainViewModel()
    // rememberSaveable keeps the chosen tab when the activity is recreated. The tab argument only
    // seeds the first value, so a later change to tab does not switch the shown tab.
    var selected by rememberSaveable { mutableIntStateOf(tab) }
    // The detail is fetched only while the model holds no result, so a model that viewModel()
    // hands back with data already in it is not fetched again. The retry lambda below goes through
    // launchRequest instead.
    LaunchedEffect(authorId) { if (vm.state.value == null) vm.fetch(authorId) }
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(authorId) } }) { data ->
        Column {
            // A response without an author shows an empty title.
            SectionTitle(data.author?.author_name ?: "")
            TabRow(selectedTabIndex = selected) {
                // The index of each title matches the when branches below: 0 is yells, 1 is
                // mangas, and any other index is books.
                listOf("エール", "マンガ", "単行本").forEachIndexed { i, title ->
                    Tab(selected = selected == i, onClick = { selected = i }, text = { Text(title) })
                }
            }
            when (selected) {
                0 -> {
                    // The yells model is only obtained inside this branch, so the yell list is not
                    // requested until tab 0 is shown.
                    val yells: AuthorYellsViewModel = viewModel()
                    // The effect restarts whenever tab 0 comes back into composition, but the null
                    // check stops it from fetching again once a result is held.
                    LaunchedEffect(authorId) { if (yells.state.value == null) yells.launchRequest { yells.fetch(authorId) } }
                    // The send-yell button appears only when the flag is exactly true, so a
                    // missing author or a null flag hides it.
                    if (data.author?.is_yell_enabled == true) Button(onClick = {
                        main.navigate(R.id.yellFragment, bundleOf("id" to authorId))
                    }) { Text("エールを送る") }
                    ResultContent(yells.state.value, { yells.launchRequest { yells.fetch(authorId) } }) { list ->
                        LazyColumn {
                            // For example, handle "abc" with paid_point 100 gives the title
                            // "abc（100pt）".
                            items(list.yell) { y -> ItemRow("${y.handle_name}（${y.paid_point}pt）", y.message) }
                        }
                    }
                }
                1 -> LazyColumn {
                    items(data.mangas) { manga ->
                        ItemRow(manga.manga_name, manga.short_description) {
                            main.navigate(R.id.mangaDetailFragment, bundleOf("id" to manga.manga_id))
                        }
                    }
                }
                else -> LazyColumn {
                    items(data.books) { book ->
                        ItemRow(book.book_name, book.latest_book_issue_name) {
                            // A book row opens the book's latest issue, passing
                            // latest_book_issue_id as "id".
                            main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to book.latest_book_issue_id))
                        }
                    }
                }
            }
        }
    }
}
