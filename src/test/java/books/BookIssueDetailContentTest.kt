/*
 * Runs the book issue detail screen against ApiStubServer: one test keeps a wish and opens bulk
 * purchase, the other buys an issue with points and follows it into the viewer and onto the shelf.
 */
package books

import android.os.Looper
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.apistub.ApiStubServer
import androidx.lifecycle.ViewModelProvider
import common.ScreenTest
import common.currentDestination
import common.node
import common.open
import model.ViewerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import reader.ViewerViewModel

class BookIssueDetailContentTest : ScreenTest() {
    @Test
    fun aWishIsKeptAndBulkPurchaseGetsTheUnboughtIssues() {
        compose.open(R.id.bookIssueDetailFragment, bundleOf("id" to 11))
        compose.node("Harbor Lights (book)")
        compose.node("ほしい").performClick()
        // The changed label confirms the wish was kept.
        compose.node("ほしい済み")
        compose.node("まとめ買い").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.bulkPurchaseFragment }
        compose.node("800pt で購入")
    }

    @Test
    fun anIssueBoughtHereOpensWholeInTheViewerAndShowsOnTheShelf() {
        // Gives this device's record in the stub 400 paid points, the exact price on the purchase
        // button, before the screen opens.
        compose.runOnUiThread { ApiStubServer.device(ApiRepository.deviceInfo()).paidPoint = 400 }
        compose.open(R.id.bookIssueDetailFragment, bundleOf("id" to 12))
        compose.node("購入 400pt").performClick()
        compose.node("OK").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.viewerFragment }
        // The viewer is the nav host's primary fragment, so the ViewerViewModel scoped to that
        // fragment is read.
        val viewer = compose.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val state = ViewModelProvider(viewer)[ViewerViewModel::class.java].viewerState
        // the load ends on the main looper, which waitUntil doesn't run
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); state.value is ViewerState.Success }
        // six pages and the last page, not the two-page sample
        assertEquals(7, (state.value as ViewerState.Success).pages.size)
        // Opening the shelf confirms that the purchase reached the shelf data.
        compose.open(R.id.shelfFragment)
        compose.node("Harbor Lights (book)  Harbor Lights 2")
    }
}
