/*
 * Shows one manga's detail page and turns every chapter tap into either a move to the viewer or a
 * point confirmation. MangaDetailViewModel holds the fetched detail in its inherited state and the
 * pending viewer dialog in dialog. Every chapter open goes through openChapter, which fills
 * dialog: a list row, the read button and the openedViewer argument all take this path. The
 * composable reacts to a non-null dialog by navigating or by showing PointDialog. Each user action
 * first sends a click record through ApiRepository.click, then navigates or starts a request.
 */
package com.brarevel.ui.manga

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.Chapter
import com.brarevel.api.proto.v1.ChapterViewerDialogResponse
import com.brarevel.api.proto.v1.MangaDetail2Response
import com.brarevel.api.proto.v1.MangaDetailAuthorClickRequest
import com.brarevel.api.proto.v1.MangaDetailBookClickRequest
import com.brarevel.api.proto.v1.MangaDetailChapterClickRequest
import com.brarevel.api.proto.v1.MangaDetailFavoriteClickRequest
import com.brarevel.api.proto.v1.MangaDetailReadButtonClickRequest
import com.brarevel.api.proto.v1.MangaDetailSortClickRequest
import com.brarevel.api.proto.v1.MangaDetailTabClickRequest
import com.brarevel.api.proto.v1.MangaDetailTagClickRequest
import common.ItemRow
import common.PointDialog
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.mainViewModel

/**
 * The detail response lives in the inherited state and the chapter dialog in its own field, so
 * opening a chapter never replaces the loaded page.
 */
class MangaDetailViewModel : ResultViewModel<MangaDetail2Response>() {
    /** The viewer dialog of the chapter being opened, while it is asked for. */
    var dialog by mutableStateOf<ChapterViewerDialogResponse?>(null)

    suspend fun fetch(id: Int) = request { ApiRepository.mangaDetail2(id) }

    suspend fun setFavorite(id: Int, favorite: Boolean) {
        // The server call comes first, so the local copy flips is_favorite only if
        // setMangaFavorite returns without throwing; otherwise the button keeps its old text.
        ApiRepository.setMangaFavorite(id, favorite)
        update { it.copy(is_favorite = favorite) }
    }

    suspend fun openChapter(chapterId: Int) {
        // Setting dialog recomposes MangaDetailScreen, which then chooses between direct
        // navigation and PointDialog.
        dialog = ApiRepository.chapterViewerDialog(chapterId)
    }
}

/** Viewer arguments for a chapter: what it costs, and whether it is bought on opening. */
private fun viewerArgs(d: ChapterViewerDialogResponse) = bundleOf(
    "id" to (d.chapter?.chapter_id ?: 0),
    "paid_point" to (d.consume_point?.paid ?: 0),
    "event_point" to (d.consume_point?.event ?: 0),
    "use_ticket" to (d.use_ticket == true),
    "should_purchase" to (d.use_ticket == true || (d.consume_point?.let { it.paid + it.event } ?: 0) > 0),
    "type" to "Chapter"
)

/** A manga: its favourite and read buttons, and tabs of chapters, books and info. */
@Composable
fun MangaDetailScreen(mangaId: Int, openedViewer: Int, chapterIdForScroll: Int) {
    val vm: MangaDetailViewModel = viewModel()
    val main = mainViewModel()
    // Device info is read once per composition and reused by every click record below.
    val device = ApiRepository.deviceInfo()
    // Tab 0 is chapters, 1 is books, and any other value is the info tab.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    LaunchedEffect(mangaId) {
        // The null check stops a view model that already holds a result from fetching again when
        // this effect runs again.
        if (vm.state.value == null) vm.fetch(mangaId)
        // openedViewer is a chapter id to open on arrival; 0 means none.
        if (openedViewer != 0) vm.openChapter(openedViewer)
    }
    vm.dialog?.let { d ->
        val cost = d.consume_point?.let { it.paid + it.event } ?: 0
        // Owned points are paid plus event, and are only passed to PointDialog for display.
        val owned = d.user_point?.let { it.paid + it.event } ?: 0
        // Free chapters and ticket chapters skip the dialog. For example, paid 0 and event 0 with
        // no ticket navigates at once, while paid 30 and event 0 without a ticket shows the dialog
        // with cost 30.
        if (cost == 0 || d.use_ticket == true) {
            // Navigation is a side effect, so it runs in an effect keyed on d rather than during
            // composition; clearing dialog first keeps the next recomposition out of this branch.
            LaunchedEffect(d) {
                vm.dialog = null
                main.navigate(R.id.viewerFragment, viewerArgs(d))
            }
        } else {
            // Every PointDialog callback clears dialog, so it closes whatever the choice; onShop
            // switches to the billing tab instead of opening the viewer.
            PointDialog(d.chapter?.chapter_main_name ?: "", cost, owned,
                onConfirm = { vm.dialog = null; main.navigate(R.id.viewerFragment, viewerArgs(d)) },
                onShop = { vm.dialog = null; main.selectTab(R.id.billingFragment) },
                onDismiss = { vm.dialog = null })
        }
    }
    // The retry lambda fetches the same mangaId again.
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(mangaId) } }) { data ->
        var descending by rememberSaveable { mutableStateOf(false) }
        // Chapters arrive grouped; they are flattened once per response into one list in server
        // order, which the read button and the sort both use.
        val all = remember(data) { data.chapters.flatMap { it.chapters } }
        // Descending only reverses the server order; nothing is sorted by date.
        val chapters = if (descending) all.reversed() else all
        LaunchedEffect(data, chapterIdForScroll) {
            val i = chapters.indexOfFirst { it.chapter_id == chapterIdForScroll }
            // The offset 2 skips the header item and the sort button item, so chapter i sits at
            // lazy index i + 2; the first chapter, for example, is index 2. The effect is not
            // keyed on descending, so toggling the sort does not scroll again.
            if (chapterIdForScroll != 0 && i >= 0 && tab == 0) listState.scrollToItem(i + 2)
        }
        // Shared by every chapter row: logs the click, then asks for the viewer dialog in the
        // background.
        fun open(chapter: Chapter) {
            ApiRepository.click(MangaDetailChapterClickRequest(device, mangaId, chapter.chapter_id))
            vm.launchRequest { vm.openChapter(chapter.chapter_id) }
        }
        LazyColumn(state = listState) {
            // Title, buttons and tab row form a single lazy item, which is why chapter rows start
            // after one more item, the sort button.
            item {
                Column(Modifier.padding(16.dp)) {
                    SectionTitle(data.manga?.manga_name ?: "")
                    Text(data.next_update_info)
                    Row {
                        // The flag is read from the current response, so the sent action and the
                        // new value are the opposite of what the button shows.
                        OutlinedButton(onClick = {
                            val fav = !data.is_favorite
                            val type = if (fav) MangaDetailFavoriteClickRequest.ActionType.ADD else MangaDetailFavoriteClickRequest.ActionType.REMOVE
                            ApiRepository.click(MangaDetailFavoriteClickRequest(device, mangaId, type))
                            vm.launchRequest { vm.setFavorite(mangaId, fav) }
                        }) { Text(if (data.is_favorite) "お気に入り済み" else "お気に入り") }
                        // The read button appears only when view_button carries a chapter.
                        data.view_button?.chapter?.let { c ->
                            Button(onClick = {
                                val type = when (c.chapter_id) {
                                    // The click type comes from position in the unsorted list: the
                                    // first chapter is FIRST, the last is LAST and any other is
                                    // NEXT. With a single chapter FIRST wins, since when takes the
                                    // first match, and an empty list gives NEXT.
                                    all.firstOrNull()?.chapter_id -> MangaDetailReadButtonClickRequest.ReadButtonType.FIRST
                                    all.lastOrNull()?.chapter_id -> MangaDetailReadButtonClickRequest.ReadButtonType.LAST
                                    else -> MangaDetailReadButtonClickRequest.ReadButtonType.NEXT
                                }
                                ApiRepository.click(MangaDetailReadButtonClickRequest(device, mangaId, type))
                                vm.launchRequest { vm.openChapter(c.chapter_id) }
                            }, modifier = Modifier.padding(start = 8.dp)) { Text(data.view_button.button_title) }
                        }
                    }
                }
                TabRow(selectedTabIndex = tab) {
                    // Tabs pair TabType entries by index with the three labels below, so the enum
                    // must have at most three entries.
                    MangaDetailTabClickRequest.TabType.entries.forEachIndexed { i, type ->
                        Tab(selected = tab == i, onClick = {
                            tab = i
                            ApiRepository.click(MangaDetailTabClickRequest(device, mangaId, type))
                        }, text = { Text(listOf("話", "単行本", "作品情報")[i]) })
                    }
                }
            }
            when (tab) {
                0 -> {
                    item {
                        // The toggle logs the new order, not the old one.
                        TextButton(onClick = {
                            descending = !descending
                            val type = if (descending) MangaDetailSortClickRequest.SortType.DESCENDING else MangaDetailSortClickRequest.SortType.ASCENDING
                            ApiRepository.click(MangaDetailSortClickRequest(device, mangaId, type))
                        }) { Text(if (descending) "新しい順" else "古い順") }
                    }
                    items(chapters) { c ->
                    val cost = c.point_consumption?.amount ?: 0
                    // trim drops the trailing space when the sub name is empty; a cost of 0 shows
                    // the free label instead of points.
                    ItemRow("${c.chapter_main_name} ${c.chapter_sub_name}".trim(),
                        listOf(c.updated_date, if (cost > 0) "${cost}pt" else "無料").joinToString(" ")) { open(c) }
                    }
                }
                1 -> items(data.book_issues) { issue ->
                    ItemRow(issue.book_issue_name, "${issue.paid_point}pt") {
                        // Book rows log a SAMPLE button click, then open the issue detail by
                        // book_issue_id.
                        ApiRepository.click(MangaDetailBookClickRequest(device, mangaId, issue.book_issue_id, MangaDetailBookClickRequest.ButtonType.SAMPLE))
                        main.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to issue.book_issue_id))
                    }
                }
                else -> {
                    item { Text(data.manga?.long_description ?: "", Modifier.padding(16.dp)) }
                    // i is the author's position in authorships and is sent with the click; a
                    // missing author sends id 0 and navigates with it.
                    items(data.authorships.withIndex().toList()) { (i, a) ->
                        ItemRow(a.author?.author_name ?: "", a.role) {
                            val authorId = a.author?.author_id ?: 0
                            ApiRepository.click(MangaDetailAuthorClickRequest(device, mangaId, authorId, i))
                            main.navigate(R.id.authorDetailFragment, bundleOf("id" to authorId))
                        }
                    }
                    items(data.tags.withIndex().toList()) { (i, tag) ->
                        ItemRow("#${tag.tag_name}") {
                            // The tag's position goes with the click, and the tag id opens the
                            // manga list for that tag.
                            ApiRepository.click(MangaDetailTagClickRequest(device, mangaId, tag.tag_id, i))
                            main.navigate(R.id.mangaListFragment, bundleOf("id" to tag.tag_id))
                        }
                    }
                }
            }
        }
    }
}
