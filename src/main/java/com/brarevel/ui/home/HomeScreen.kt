/*
 * Draws the home feed as a vertical list with one item per section. Inside each item, every
 * optional part that is set is drawn in a fixed order: banner carousel, manga row, pickup panel,
 * rankings, then book or book-issue covers. Until HomeViewModel's state is a success with
 * sections, only ResultContent is shown. Manga, banner and "more" taps launch a log call in a
 * scope tied to the composition and navigate or open a url right away, without waiting for the
 * log. MangaRow and Cover draw the shared cover tiles.
 */
package com.brarevel.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel

import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.HomeV2Response
import com.brarevel.api.proto.v1.Manga
import com.brarevel.api.proto.v1.V2HomeBannerClickRequest
import com.brarevel.api.proto.v1.V2HomeMangaClickRequest
import com.brarevel.api.proto.v1.V2HomeSectionMoreClickRequest

import kotlinx.coroutines.launch

import main.MainViewModel

import screens.RemoteImage

import common.ResultContent
import common.ResultState
import common.SectionTitle
import common.rememberOpenUrl

/**
 * The home screen: the sections of the API's home (banners, manga rows, a pickup panel, rankings,
 * books). Tapping a manga opens its detail; a banner or the pickup follows its url_scheme; a
 * section's "more" opens its whole list.
 */
@Composable
fun HomeScreen(mainViewModel: MainViewModel) {
    // viewModel() gives the HomeViewModel scoped to this screen, whose init starts the load.
    val viewModel: HomeViewModel = viewModel()
    val state = viewModel.state.value
    // Anything other than a success carrying sections, including loading and errors, takes the
    // early-return path.
    val sections = (state as? ResultState.Success)?.data?.sections
    if (sections == null) {
        // a spinner while it loads, or the error with a retry
        ResultContent(state, viewModel::load) {}
        return
    }
    // This scope is cancelled when HomeScreen leaves composition, so a log still in flight at that
    // moment may not complete.
    val scope = rememberCoroutineScope()
    val openUrl = rememberOpenUrl()
    // Logs the section's position, the manga id, the tag id and the manga's position, then opens
    // the manga detail with manga_id under "id".
    val openManga = { sectionIndex: Int, tagId: Int, index: Int, manga: Manga ->
        scope.launch {
            ApiRepository.log("v2_home_manga_click", V2HomeMangaClickRequest(ApiRepository.deviceInfo(), sectionIndex, manga.manga_id, tagId, index))
        }
        mainViewModel.navigate(R.id.mangaDetailFragment, bundleOf("id" to manga.manga_id))
    }
    LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
        // sectionIndex is the section's position in the list and is what the click logs report.
        itemsIndexed(sections) { sectionIndex, section ->
            section.carousel_banner?.let { carousel ->
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
                    itemsIndexed(carousel.banners) { index, banner ->
                        RemoteImage(
                            banner.image_url, null,
                            Modifier.width(280.dp).height(120.dp).clickable {
                                scope.launch {
                                    // Maps the carousel's numeric type onto the log's LayoutType;
                                    // a value with no counterpart is logged as LARGE.
                                    ApiRepository.log("v2_home_banner_click", V2HomeBannerClickRequest(ApiRepository.deviceInfo(), sectionIndex, banner.banner_id, index, V2HomeBannerClickRequest.LayoutType.fromValue(carousel.type.value) ?: V2HomeBannerClickRequest.LayoutType.LARGE))
                                }
                                openUrl(banner.url_scheme)
                            },
                        )
                    }
                }
            }
            section.manga?.let { s ->
                // "more": the whole list of the section's tag, or the mangas by day of the week
                val more = when (s.destination) {
                    HomeV2Response.Destination.MANGA_LIST -> R.id.mangaListFragment
                    HomeV2Response.Destination.DAY_OF_WEEK -> R.id.dailyMangaFragment
                    else -> null
                }
                // For any other destination, more is null and SectionTitle receives no action.
                SectionTitle(s.section_name, more?.let { destination ->
                    {
                        scope.launch { ApiRepository.log("v2_home_section_more_click", V2HomeSectionMoreClickRequest(ApiRepository.deviceInfo(), tag_id = s.tag_id)) }
                        // Both destinations receive the section's tag_id as "id", the day-of-week
                        // list included.
                        mainViewModel.navigate(destination, bundleOf("id" to s.tag_id))
                    }
                })
                // index is the manga's position within this row, not within the whole feed.
                MangaRow(s.mangas) { index, manga -> openManga(sectionIndex, s.tag_id, index, manga) }
            }
            section.koma?.koma?.let { koma ->
                SectionTitle(koma.pickup_name)
                // The pickup opens its url_scheme and, unlike banners, sends no log.
                Column(Modifier.fillMaxWidth().clickable { openUrl(koma.url_scheme) }.padding(horizontal = 16.dp)) {
                    RemoteImage(koma.image_url, koma.manga_name, Modifier.fillMaxWidth().height(160.dp))
                    Text(koma.manga_name, style = MaterialTheme.typography.bodyMedium)
                }
            }
            section.ranking?.let { s ->
                for (ranking in s.rankings) {
                    SectionTitle(ranking.name)
                    // The label counts from 1, so index 0 shows "1. name", but the log gets the
                    // 0-based index and this ranking's own tag_id.
                    ranking.mangas.forEachIndexed { index, manga ->
                        Text(
                            "${index + 1}. ${manga.manga_name}",
                            Modifier.fillMaxWidth().clickable { openManga(sectionIndex, ranking.tag_id, index, manga) }.padding(horizontal = 16.dp, vertical = 4.dp),
                        )
                    }
                }
            }
            // books and book issues both open the issue's detail
            val issues = section.book?.let { s -> s.section_name to s.books.map { Triple(it.thumbnail_url, it.book_name, it.latest_book_issue_id) } }
                ?: section.book_issue?.let { s -> s.section_name to s.book_issues.map { Triple(it.thumbnail_url, it.book_issue_name, it.book_issue_id) } }
            // issues comes from book when present, otherwise from book_issue, so a section that
            // carries both shows only its books; a book opens its latest_book_issue_id.
            issues?.let { (title, covers) ->
                SectionTitle(title)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
                    // Cover taps navigate without sending any log.
                    itemsIndexed(covers) { _, (image, name, id) ->
                        Cover(image, name) { mainViewModel.navigate(R.id.bookIssueDetailFragment, bundleOf("id" to id)) }
                    }
                }
            }
        }
    }
}

/**
 * Shows one horizontal row of manga covers and passes each cover's position and manga to onClick.
 */
@Composable
private fun MangaRow(mangas: List<Manga>, onClick: (Int, Manga) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
        itemsIndexed(mangas) { index, manga -> Cover(manga.main_thumbnail_url, manga.manga_name) { onClick(index, manga) } }
    }
}

/**
 * Draws a 96dp-wide tile with a 96 by 128dp image and a name cut to two lines with an ellipsis.
 */
@Composable
private fun Cover(imageUrl: String, name: String, onClick: () -> Unit) {
    Column(Modifier.width(96.dp).clickable(onClick = onClick)) {
        RemoteImage(imageUrl, null, Modifier.size(96.dp, 128.dp))
        Text(name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
    }
}
