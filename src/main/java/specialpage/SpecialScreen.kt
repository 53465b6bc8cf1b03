/*
 * Shows a special page fetched by id as a title followed by its images, each sized from the
 * server's width and height. An image tap sends a click record before opening the image's link.
 */
package specialpage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.SpecialImageClickRequest
import com.brarevel.api.proto.v1.SpecialResponse
import common.ResultContent
import common.ResultViewModel
import common.SectionTitle
import common.rememberOpenUrl
import screens.RemoteImage

class SpecialViewModel : ResultViewModel<SpecialResponse>() {
    suspend fun fetch(id: Int) = request { ApiRepository.special(id) }
}

/** A special page: its name and its images; a tapped image opens its link. */
@Composable
fun SpecialScreen(id: Int) {
    val vm: SpecialViewModel = viewModel()
    val openUrl = rememberOpenUrl()
    // The null check skips the fetch when the view model already holds a state; a retry goes
    // through launchRequest instead.
    LaunchedEffect(id) { if (vm.state.value == null) vm.fetch(id) }
    ResultContent(vm.state.value, { vm.launchRequest { vm.fetch(id) } }) { data ->
        LazyColumn {
            item { SectionTitle(data.name) }
            // Width and height are clamped to at least 1 so the ratio stays finite: 0 by 0 gives
            // 1f, and 300 by 0 gives 300f. The index i is the image's position, sent with the
            // click.
            items(data.images.withIndex().toList()) { (i, image) ->
                RemoteImage(image.image_url, image.url_scheme, Modifier.fillMaxWidth()
                    .aspectRatio(image.image_width.coerceAtLeast(1) / image.image_height.coerceAtLeast(1).toFloat())
                    .clickable {
                        ApiRepository.click(SpecialImageClickRequest(ApiRepository.deviceInfo(), image.id, i))
                        if (image.url_scheme.isNotEmpty()) openUrl(image.url_scheme)
                    })
            }
        }
    }
}
