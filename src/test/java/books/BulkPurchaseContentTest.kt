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
class BulkPurchaseContentTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun withoutPointsThePurchaseIsRefused() {
        val issues = arrayOf(com.brarevel.api.proto.v1.BookIssue(book_issue_id = 11), com.brarevel.api.proto.v1.BookIssue(book_issue_id = 12))
        compose.open(R.id.bulkPurchaseFragment, bundleOf("data" to issues, "paid_point" to 0))
        compose.node("Harbor Lights 2")
        compose.node("800pt で購入").performClick()
        compose.node("ポイントが足りません")
    }
}
