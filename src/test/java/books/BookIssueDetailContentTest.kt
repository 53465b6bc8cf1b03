package books

import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import common.ScreenTest
import common.currentDestination
import common.node
import common.open
import org.junit.Test

class BookIssueDetailContentTest : ScreenTest() {
    @Test
    fun aWishIsKeptAndBulkPurchaseGetsTheUnboughtIssues() {
        compose.open(R.id.bookIssueDetailFragment, bundleOf("id" to 11))
        compose.node("Harbor Lights (book)")
        compose.node("ほしい").performClick()
        compose.node("ほしい済み")
        compose.node("まとめ買い").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.bulkPurchaseFragment }
        compose.node("800pt で購入")
    }
}
