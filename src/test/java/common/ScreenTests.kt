package common

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.navigation.findNavController
import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import com.brarevel.ui.MainActivity
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A screen's test: MainActivity with the stand-in API server, on a tall screen so that lists show whole. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
abstract class ScreenTest {
    init {
        resumeComposeDispatcher()
        ApiStubServer.start()
    }

    // effects run on a standard test dispatcher, on the main thread as in the app: the default
    // (unconfined) one resumes them on the network threads, whose state writes can be missed
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createAndroidComposeRule(MainActivity::class.java, StandardTestDispatcher())
}

/** Opens a destination as the app's screens do, through the activity's MainViewModel. */
fun AndroidComposeTestRule<*, MainActivity>.open(destination: Int, args: Bundle? = null) {
    runOnUiThread { activity.viewModel.navigate(destination, args) }
    waitUntil(10_000) { currentDestination() == destination }
}

fun AndroidComposeTestRule<*, MainActivity>.currentDestination(): Int? =
    activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

/** Waits until a node shows [text] (a part of its text). */
fun AndroidComposeTestRule<*, out ComponentActivity>.waitForText(text: String) {
    waitUntil(10_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}

/** The first node with [text], once it shows. */
fun AndroidComposeTestRule<*, out ComponentActivity>.node(text: String) =
    also { it.waitForText(text) }.onAllNodes(hasText(text, substring = true))[0]

/**
 * Robolectric drops the main looper's messages when a test ends. If Compose's AndroidUiDispatcher
 * had posted its dispatch just then (a load that ended after the activity closed), it posts no other
 * while it counts that one as due, and no later test would see Compose idle: this runs it now.
 */
fun resumeComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
    (callback.get(dispatcher) as Choreographer.FrameCallback).doFrame(SystemClock.uptimeMillis() * 1_000_000)
}
