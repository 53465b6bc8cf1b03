/*
 * Selects the store tab through the view model, waits for its Ranking section and taps a magazine
 * issue. It then checks that the issue detail opens and that the stub server recorded the click
 * report.
 */
package storepage

import androidx.compose.ui.test.performClick
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import common.ScreenTest
import common.currentDestination
import common.node
import org.junit.Test

class StoreContentTest : ScreenTest() {
    @Test
    fun storeShowsItsSectionsAndOpensAMagazineIssue() {
        compose.runOnUiThread { compose.activity.viewModel.selectTab(R.id.storeFragment) }
        compose.node("Ranking")
        compose.node("Weekly Harbor No.2").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.magazineIssueDetailFragment }
        compose.waitUntil(10_000) { "/v1/v3_store_latest_magazine_issue_click" in ApiStubServer.calls }
    }
}
