/*
 * Loads a bitmap from a URL with ImageHttp's OkHttp client on the IO dispatcher and shows it
 * cropped, drawing a light grey box with the same modifier until then or when the load fails.
 */
package screens

import android.graphics.BitmapFactory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

import com.brarevel.api.ImageHttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

/** An image from the image host, fetched through ImageHttp's client (its token cookie); grey until it is in. */
@Composable
fun RemoteImage(url: String, contentDescription: String?, modifier: Modifier = Modifier) {
    // Keyed on url, so a new URL resets to the grey placeholder instead of keeping the previous
    // image.
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(url) {
        // An empty URL sends no request, so the placeholder stays.
        if (url.isEmpty()) return@LaunchedEffect
        bitmap = withContext(Dispatchers.IO) {
            runCatching {
                // A non-2xx response, undecodable bytes or any thrown exception all end as null,
                // and use closes the response in every case.
                ImageHttp.getClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) BitmapFactory.decodeStream(response.body!!.byteStream())?.asImageBitmap() else null
                }
            }.getOrNull()
        }
    }
    val image = bitmap
    if (image == null) {
        Box(modifier.background(Color.LightGray))
    } else {
        Image(image, contentDescription, modifier, contentScale = ContentScale.Crop)
    }
}
