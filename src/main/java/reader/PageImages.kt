/*
 * Fetches page images with the shared HTTP client and decodes them into bitmaps on the IO
 * dispatcher. into binds a result to an ImageView from a coroutine and uses the view's tag to drop
 * answers for views rebound in the meantime.
 */
package reader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.brarevel.api.ImageHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/** Fetches page images from the image host with the shared client, whose cookie jar keeps the image token. */
object PageImages {
    suspend fun load(url: String): Bitmap? = withContext(Dispatchers.IO) {
        // A thrown error, a non-success status or a body BitmapFactory cannot decode all give
        // null.
        runCatching {
            ImageHttp.getClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) null
                else response.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            }
        }.getOrNull()
    }

    fun into(scope: CoroutineScope, view: ImageView, url: String) {
        view.tag = url
        view.setImageDrawable(null)
        if (url.isEmpty()) return
        scope.launch {
            val bitmap = load(url)
            // A recycled view that is now tagged with another URL keeps its own image; a null
            // bitmap leaves the view blank.
            if (view.tag == url) view.setImageBitmap(bitmap)
        }
    }
}
