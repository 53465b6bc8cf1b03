/*
 * Opens magazine issue detail 31, taps an unbought issue and expects the not-enough-points message
 * with a link to the point shop. The test checks in turn that the activity's view model emits a
 * navigation event to billingFragment, that the nav controller reaches it, and that the shop lists
 * a product.
 */
package com.brarevel.ui.magazine

import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import common.ScreenTest
import common.currentDestination
import common.node
import common.open
import org.junit.Test

class MagazineIssuesListTest : ScreenTest() {
    @Test
    fun anUnboughtIssueSendsToTheItemShop() {
        compose.open(R.id.magazineIssueDetailFragment, bundleOf("id" to 31))
        compose.node("Weekly Harbor No.0")
        compose.node("Weekly Harbor No.1").performClick()
        compose.node("ポイントが足りません")
        compose.node("ポイント購入").performClick()
        compose.waitUntil(10_000) { compose.activity.viewModel.navigationEvent.value?.destinationId == R.id.billingFragment }
        // the item shop opens with its products
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.billingFragment }
        compose.node("¥120")
    }
}
