package daily

import androidx.compose.ui.test.performClick
import com.brarevel.R
import common.ScreenTest
import common.currentDestination
import common.node
import org.junit.Assert.assertEquals
import org.junit.Test

class DailyMangaContentTest : ScreenTest() {
    @Test
    fun eachDayShowsTheMangasOfThatDay() {
        compose.runOnUiThread { compose.activity.viewModel.selectTab(R.id.dailyMangaFragment) }
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.dailyMangaFragment }
        compose.node("水").performClick()
        compose.node("Mountain Camp")
        compose.node("日").performClick()
        compose.node("Tea House Days")
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("Mountain Camp")).fetchSemanticsNodes().size)
    }
}
