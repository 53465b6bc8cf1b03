/*
 * Opens the bulk purchase screen for two book issues with no paid points, taps the 800pt buy
 * button and expects the not-enough-points message.
 */
package books

import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import common.ScreenTest
import common.node
import common.open
import org.junit.Test

class BulkPurchaseContentTest : ScreenTest() {
    @Test
    fun withoutPointsThePurchaseIsRefused() {
        val issues = arrayOf(com.brarevel.api.proto.v1.BookIssue(book_issue_id = 11), com.brarevel.api.proto.v1.BookIssue(book_issue_id = 12))
        // The bundle passes the issue array under "data" and zero under "paid_point", so the
        // purchase cannot be paid for.
        compose.open(R.id.bulkPurchaseFragment, bundleOf("data" to issues, "paid_point" to 0))
        compose.node("Harbor Lights 2")
        compose.node("800pt で購入").performClick()
        compose.node("ポイントが足りません")
    }
}
