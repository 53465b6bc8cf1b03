/*
 * Checks the daily manga tab, opened through MainActivity's view model, against the stub API
 * server: each weekday shows only its own titles, and a day's load answered after the user has
 * left that day still shows when the user returns.
 */
package daily

import androidx.compose.ui.test.performClick
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import common.ScreenTest
import common.currentDestination
import common.node
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class DailyMangaContentTest : ScreenTest() {
    @Test
    fun eachDayShowsTheMangasOfThatDay() {
        compose.runOnUiThread { compose.activity.viewModel.selectTab(R.id.dailyMangaFragment) }
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.dailyMangaFragment }
        compose.node("水").performClick()
        compose.node("Mountain Camp")
        compose.node("日").performClick()
        compose.node("Tea House Days")
        // After the switch to 日, no node may still show Mountain Camp, the title found under 水.
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("Mountain Camp")).fetchSemanticsNodes().size)
    }

    @Test
    fun aDayLeftWhileItLoadsShowsItsMangasOnReturn() {
        compose.runOnUiThread { compose.activity.viewModel.selectTab(R.id.dailyMangaFragment) }
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.dailyMangaFragment }
        val today = DailyIds.currentDayIndex()
        // Any day but today: index 2, or 0 when today is 2, so the first click really changes the
        // day.
        val day = if (today == 2) 0 else 2
        val handler = ApiStubServer.grpcHandlers.getValue("MangasByDayOfWeek")
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // The wrapped handler signals that the request arrived, then holds its answer for up to 10
        // seconds until answer is counted down.
        ApiStubServer.grpcHandlers["MangasByDayOfWeek"] = { asked.countDown(); answer.await(10, TimeUnit.SECONDS); handler(it) }
        try {
            compose.node(DailyIds.name(day)).performClick()
            compose.waitUntil(10_000) { asked.count == 0L }
            compose.node(DailyIds.name(today)).performClick()
            // The answer is released only once today is selected, so it arrives while another day
            // shows.
            answer.countDown()
            compose.node(DailyIds.name(day)).performClick()
            compose.node(if (day == 2) "Mountain Camp" else "Harbor Lights")
        } finally {
            // The original handler goes back even on failure, since the handler map lives on the
            // ApiStubServer object and not in this test.
            ApiStubServer.grpcHandlers["MangasByDayOfWeek"] = handler
        }
    }
}
