package links

import android.webkit.WebView

import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario

import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import com.brarevel.ui.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UrlRouterTest {
    @Test
    fun aWebUrlOpensTheInAppWebViewAndAnUnknownAppUrlNothing() {
        ApiStubServer.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val nav = activity.findNavController(R.id.nav_host_fragment)
                assertFalse(UrlRouter.navigate(nav, activity, "app://no_such_screen/1"))
                assertEquals(R.id.homeFragment, nav.currentDestination?.id)
                assertTrue(UrlRouter.navigate(nav, activity, "https://example.com/campaign"))
            }
            // Runs the work queued on the main looper before the next onActivity checks the
            // destination.
            ShadowLooper.idleMainLooper()
            scenario.onActivity { activity ->
                assertEquals(R.id.webViewFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
                // The !! fails the test at once if the web view fragment has no view with the id
                // web_view.
                val webView = activity.findViewById<WebView>(R.id.web_view)!!
                assertEquals("https://example.com/campaign", shadowOf(webView).lastLoadedUrl)
                assertTrue(webView.settings.javaScriptEnabled)
                // off the top-level destinations the bottom bar's room is given back
                assertEquals(0, activity.binding.contentContainer.paddingBottom)
                // Routing from the web view fragment must also succeed, not only from a top-level
                // destination.
                assertTrue(UrlRouter.navigate(activity.findNavController(R.id.nav_host_fragment), activity, "app://mission"))
            }
            ShadowLooper.idleMainLooper()
            scenario.onActivity { activity ->
                assertEquals(R.id.missionListFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
            }
        }
    }
}
