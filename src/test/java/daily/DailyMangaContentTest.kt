package daily

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import com.brarevel.ui.MainActivity
import common.currentDestination
import common.node
import common.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DailyMangaContentTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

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
