package authors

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
class AuthorDetailContentTest {
    init {
        ApiStubServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun authorTabsShowWorksBooksAndYells() {
        compose.open(R.id.authorDetailFragment, bundleOf("id" to 3))
        compose.node("Star Courier")
        compose.node("単行本").performClick()
        compose.node("Star Courier (book)")
        compose.node("エール").performClick()
        compose.node("エールを送る").performClick()
        compose.waitUntil(10_000) { compose.currentDestination() == R.id.yellFragment }
    }
}
