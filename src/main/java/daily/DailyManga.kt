/*
 * Shows one tab per weekday and, under the selected tab, that day's mangas loaded through a view
 * model that exists separately for each tab. The tab index (0 for Monday to 6 for Sunday) is kept
 * across recreation, and adding 1 to it gives the day value sent to the API. A view model is
 * fetched only while its state is still null, so returning to a tab reuses its earlier response.
 * Tab taps and manga taps each send a click report before acting.
 */
package daily

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TabRow
import androidx.compose.material3.Tab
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
import com.brarevel.api.proto.v1.MangasByDayOfWeekMangaClickRequest
import com.brarevel.api.proto.v1.MangasByDayOfWeekRequest
import com.brarevel.api.proto.v1.MangasByDayOfWeekResponse
import com.brarevel.api.proto.v1.MangasByDayOfWeekTabClickRequest
import common.ItemRow
import common.ResultContent
import common.ResultViewModel
import common.mainViewModel
import java.util.Calendar

object DailyIds {
    /**
     * Monday comes first, so an index from currentDayIndex picks the right label. DAY_OF_WEEK is 1
     * for Sunday, so Sunday gives (1+5)%7 = 6, and Monday (2) gives 0.
     */
    private val names = listOf("月", "火", "水", "木", "金", "土", "日")

    /** Today's index, 0 for Monday to 6 for Sunday. */
    fun currentDayIndex(): Int = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7

    /**
     * An index outside 0..6 throws from the list lookup.
     */
    fun name(index: Int): String = names[index]
}

/** The mangas of one day of the week; [dayOfWeek] is 1 for Monday to 7 for Sunday. */
class DailyMangaViewModel : ResultViewModel<MangasByDayOfWeekResponse>() {
    var dayOfWeek: Int = 0

    /**
     * When fromValue returns null for dayOfWeek, the request asks for ALL instead.
     */
    suspend fun fetch() = request {
        ApiRepository.mangasByDayOfWeek(MangasByDayOfWeekRequest.DayOfWeek.fromValue(dayOfWeek) ?: MangasByDayOfWeekRequest.DayOfWeek.ALL)
    }
}

/** A tab a weekday, today first selected, each tab with its own view model keyed by its index. */
@Composable
fun DailyMangaContent() {
    // rememberSaveable keeps the selected tab across configuration changes.
    var index by rememberSaveable { mutableIntStateOf(DailyIds.currentDayIndex()) }
    val main = mainViewModel()
    Column {
        TabRow(selectedTabIndex = index) {
            (0..6).forEach { i ->
                Tab(selected = index == i, onClick = {
                    index = i
                    ApiRepository.click(MangasByDayOfWeekTabClickRequest(ApiRepository.deviceInfo(), MangasByDayOfWeekTabClickRequest.DayOfWeek.fromValue(i + 1)!!))
                }, text = { Text(DailyIds.name(i)) })
            }
        }
        // The key gives each tab its own stored view model, so one tab's response never replaces
        // another's.
        val vm: DailyMangaViewModel = viewModel(key = index.toString())
        LaunchedEffect(vm) {
            // Only a view model that has not requested yet is fetched.
            if (vm.state.value == null) {
                // This must be set before fetch, which reads it; tab 3 gives 4.
                vm.dayOfWeek = index + 1
                vm.launchRequest { vm.fetch() }
            }
        }
        // Retry runs the fetch again with the same dayOfWeek.
        ResultContent(vm.state.value, { vm.launchRequest { vm.fetch() } }) { data ->
            LazyColumn {
                // The position i is sent with the click report.
                items(data.mangas.withIndex().toList()) { (i, manga) ->
                    ItemRow(manga.manga_name, manga.short_description) {
                        ApiRepository.click(MangasByDayOfWeekMangaClickRequest(ApiRepository.deviceInfo(), MangasByDayOfWeekMangaClickRequest.DayOfWeek.fromValue(vm.dayOfWeek)!!, manga.manga_id, i))
                        main.navigate(R.id.mangaDetailFragment, bundleOf("id" to manga.manga_id))
                    }
                }
            }
        }
    }
}
