/*
 * Compose form of the viewer. Viewer2ViewModel loads pages once per argument set through
 * ViewerLoader, and ViewerContent starts that load from a LaunchedEffect keyed on args and then
 * draws the loading, error or success state. Pages show either in a vertical LazyColumn or in a
 * horizontal pager laid out right to left, and each page loads its own bitmap through PageImages.
 * The window is marked secure once the loaded answer disallows screenshots.
 */
package reader

import android.app.Activity
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarevel.R
import com.brarevel.api.proto.v1.ViewerPage
import kotlinx.coroutines.launch
import model.PageType
import model.ViewerState

/** The arguments that pick the pages to open. */
data class ViewerArgs(val id: Int, val paidPoint: Int, val eventPoint: Int, val useTicket: Boolean, val type: PageType)

/** State of the Compose viewer: loads the pages of its arguments once. */
class Viewer2ViewModel : ViewModel() {
    /**
     * Compose snapshot state, so assigning it inside the coroutine recomposes ViewerContent.
     */
    var state by mutableStateOf<ViewerState>(ViewerState.Loading)
        private set
    private var loadedArgs: ViewerArgs? = null
    /** False once the loaded answer forbids screenshots of its pages. */
    var screenshotable = true
        private set

    fun load(args: ViewerArgs, purchase: Boolean) {
        // ViewerArgs is a data class, so equal values count as the same: a repeated call, such as
        // from a re-run LaunchedEffect, starts no second request. The purchase flag is not
        // compared, so a change in it alone loads nothing.
        if (loadedArgs == args) return
        // This is set before the coroutine runs, so a failed load is not tried again for the same
        // args.
        loadedArgs = args
        viewModelScope.launch {
            state = ViewerState.Loading
            state = try {
                val loaded = ViewerLoader.load(args.type, args.id, args.paidPoint, args.eventPoint, args.useTicket, purchase)
                // Set before state changes, so the Success composition already reads the right
                // flag even though this field is not snapshot state.
                screenshotable = loaded.screenshotable
                ViewerState.Success(loaded.pages, loaded.title)
            } catch (e: Exception) {
                ViewerState.Error(e)
            }
        }
    }
}

@Composable
fun ViewerContent(
    viewModel: Viewer2ViewModel,
    args: ViewerArgs,
    isTrial: Boolean,
    shouldPurchase: Boolean,
    orientation: ViewerOrientation
) {
    // Purchase is requested only when buying is asked for and this is not a trial; for example,
    // shouldPurchase true with isTrial true loads with purchase false.
    LaunchedEffect(args) { viewModel.load(args, shouldPurchase && !isTrial) }
    when (val state = viewModel.state) {
        is ViewerState.Loading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
        is ViewerState.Error -> Text(state.error.message ?: state.error.toString())
        is ViewerState.Success -> Column(Modifier.fillMaxSize()) {
            val activity = LocalContext.current as? Activity
            // SideEffect applies the window flag after the composition succeeds; without an
            // Activity context it does nothing.
            if (!viewModel.screenshotable) SideEffect { activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE) }
            Text(state.title)
            if (orientation == ViewerOrientation.Vertical) {
                LazyColumn(Modifier.fillMaxSize()) {
                    itemsIndexed(state.pages) { _, page -> ViewerPageContent(page, Modifier.fillMaxWidth()) }
                }
            } else {
                val pagerState = rememberPagerState { state.pages.size }
                // Pages turn from right to left.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    HorizontalPager(pagerState, Modifier.fillMaxSize()) { i ->
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                            ViewerPageContent(state.pages[i], Modifier.fillMaxSize())
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ViewerPageContent(page: ViewerPage, modifier: Modifier) {
    val image = page.image
    // A page with no image is the end page and shows the last-page text.
    if (image == null) {
        Box(modifier, Alignment.Center) { Text(stringResource(R.string.viewer_last_page)) }
        return
    }
    // produceState is keyed on the URL, so a new URL restarts the load and the box stays empty
    // until the bitmap arrives; a failed load stays null.
    val bitmap by produceState<Bitmap?>(null, image.image_url) { value = PageImages.load(image.image_url) }
    Box(modifier, Alignment.Center) {
        bitmap?.let { Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth()) }
    }
}
