/*
 * Opens the special screen by id through the shared open helper, then checks its content, a tap on
 * an image and the error path against the stub API server.
 */
package specialpage

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import common.ScreenTest
import common.currentDestination
import common.node
import common.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SpecialScreenTest : ScreenTest() {
    /**
     * Counted when each test instance is built, so the last check sees only this test's Special
     * requests, although ApiStubServer.calls also holds requests made earlier.
     */
    private val callsBefore = ApiStubServer.calls.count { it == "/v1.MainService/Special" }

    @Test
    fun specialShowsItsImagesAndATapOpensItsLink() {
        compose.open(R.id.specialFragment, bundleOf("id" to 1))
        compose.node("Summer picks")
        // a tap on the image once it is in
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("app://manga/2").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("app://manga/2").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.mangaDetailFragment }
        compose.node("Mountain Camp")
        assertTrue("/v1/special_image_click" in ApiStubServer.calls)
    }

    @Test
    fun aFailedRequestShowsTheErrorAndARetry() {
        // Id 99 is the case this test expects to fail.
        compose.open(R.id.specialFragment, bundleOf("id" to 99))
        compose.node("再読み込み").performClick()
        compose.node("再読み込み")
        // One request on opening plus one from the retry tap gives 2.
        assertEquals(2, ApiStubServer.calls.count { it == "/v1.MainService/Special" } - callsBefore)
    }
}
