/*
 * Draws the bottom tab bar in Compose, only while the current destination is top-level. It mirrors
 * NavController's destination in local state through a listener that is removed when the
 * composable leaves. Each tab tap logs a click to the server and asks MainViewModel.selectTab to
 * switch, which leaves the actual navigation to the activity's observer.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.BottomBarTabClickRequest
import com.brarevel.api.proto.v1.BottomBarTabClickRequest.TabType
import com.brarevel.ui.MainActivity

import kotlinx.coroutines.launch

/**
 * Pairs the tab type used in the click log with the destination the tab opens and the string
 * resource used as its label.
 */
private class Tab(val type: TabType, val destinationId: Int, val label: Int)

private val tabs = listOf(
    Tab(TabType.HOME, R.id.homeFragment, R.string.tab_home),
    Tab(TabType.MANGAS_BY_DAY_OF_WEEK, R.id.dailyMangaFragment, R.string.tab_daily),
    Tab(TabType.BOOK_STORE, R.id.storeFragment, R.string.tab_store),
    Tab(TabType.ITEM_SHOP, R.id.billingFragment, R.string.tab_item_shop),
    Tab(TabType.SHELF, R.id.shelfFragment, R.string.tab_shelf),
)

/** The activity's own UI over the fragments: the bottom bar, on the top-level destinations. */
@Composable
fun MainScreen(activity: MainActivity, navController: NavController) {
    /**
     * Seeded from the current destination so the first frame is right before any change callback
     * arrives; null when there is no destination yet, which hides the bar.
     */
    var destinationId by remember { mutableStateOf(navController.currentDestination?.id) }
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ -> destinationId = destination.id }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    /**
     * Returning early emits nothing, so the bar vanishes on nested screens; it sits after
     * DisposableEffect so the listener stays registered and can bring the bar back.
     */
    if (destinationId !in TOP_LEVEL_DESTINATIONS) return
    val scope = rememberCoroutineScope()
    Row(Modifier.fillMaxWidth().background(Color.Black).navigationBarsPadding().height(56.dp)) {
        for (tab in tabs) {
            TextButton(onClick = {
                scope.launch { ApiRepository.log("bottom_bar_tab_click", BottomBarTabClickRequest(ApiRepository.deviceInfo(), tab.type)) }
                activity.viewModel.selectTab(tab.destinationId)
            }, modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(tab.label),
                    color = if (tab.destinationId == destinationId) MaterialTheme.colorScheme.primary else Color.White,
                )
            }
        }
    }
}
