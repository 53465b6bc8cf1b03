package common

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.findNavController
import com.brarevel.R
import com.brarevel.ui.MainActivity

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
