package storepage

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
class StoreContentTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun storeShowsItsSectionsAndOpensAMagazineIssue() {
        compose.runOnUiThread { compose.activity.viewModel.selectTab(R.id.storeFragment) }
        compose.node("Ranking")
        compose.node("Weekly Harbor No.2").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.magazineIssueDetailFragment }
        compose.waitUntil(10_000) { "/v1/v3_store_latest_magazine_issue_click" in ApiStubServer.calls }
    }
}
