package books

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
class BookIssueDetailContentTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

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
