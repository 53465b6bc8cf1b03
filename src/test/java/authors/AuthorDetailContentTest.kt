/*
 * Checks that an author's detail screen lists works, switches to the book and yell tabs, and that
 * the yell button leads to the yell screen.
 */
package authors

import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import com.brarevel.R
import common.ScreenTest
import common.currentDestination
import common.node
import common.open
import org.junit.Test

class AuthorDetailContentTest : ScreenTest() {
    @Test
    fun authorTabsShowWorksBooksAndYells() {
        compose.open(R.id.authorDetailFragment, bundleOf("id" to 3))
        compose.node("Star Courier")
        compose.node("単行本").performClick()
        compose.node("Star Courier (book)")
        compose.node("エール").performClick()
        compose.node("エールを送る").performClick()
        // Navigation is checked by polling for up to ten seconds.
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.yellFragment }
    }
}
