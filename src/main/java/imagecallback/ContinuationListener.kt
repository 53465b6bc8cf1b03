/*
 * Turns one Glide file download into a suspend result by resuming a cancellable continuation
 * exactly once.
 */
package imagecallback

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.CancellableContinuation

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [cont] when a download ends: with Unit when done, with the error when it failed. */
class ContinuationListener(private val cont: CancellableContinuation<Unit>) : RequestListener<File> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
        // isActive stops a cancelled or already-resumed continuation from being resumed again.
        if (cont.isActive) cont.resumeWithException(e ?: GlideException("download failed"))
        // Returning false still lets Glide notify the target.
        return false
    }

    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (cont.isActive) cont.resume(Unit)
        return false
    }
}
