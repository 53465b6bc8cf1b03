/*
 * Downloads every configured font URL into files/fonts in the background with jdeferred and
 * reports the outcome through a returned promise. Each file is saved under its configured name,
 * with a trailing .otf.so or .ttf.so changed to .enc. A flag in the companion object lets only one
 * download run at a time across all instances, and an overlapping call is rejected with a
 * CancellationException. needsCleanup uses the same naming to check whether each expected file
 * exists. Construction fails when no font URLs are configured.
 */
package com.talbeza.android.ebook.content.cache

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.WrappedCauseException
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.content.repository.ContentCleanupTask
import okhttp3.Request
import okio.buffer
import okio.sink
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.android.AndroidDeferredManager
import org.jdeferred.impl.DeferredObject
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

@VisibleForTesting
class FontRepository(
  private val context: Context,
  apiConfig: ApiConfig
) : ContentCleanupTask {
  companion object {
    @VisibleForTesting
    fun toEncryptedName(name: String): String = name.replaceSoWithEnc()

    /**
     * Shared by every instance; set while a download runs and cleared in the always callback.
     */
    private val downloading = AtomicBoolean(false)

    private fun String.replaceSoWithEnc(): String {
      // For example, "serif.otf.so" becomes "serif.otf.enc", while "serif.ttf" is returned
      // unchanged.
      return when {
        """.otf.so${'$'}""".toRegex().containsMatchIn(this) -> """.otf.so${'$'}""".toRegex().replaceFirst(this, ".otf.enc")
        """.ttf.so${'$'}""".toRegex().containsMatchIn(this) -> """.ttf.so${'$'}""".toRegex().replaceFirst(this, ".ttf.enc")
        else -> this
      }
    }
  }

  init {
    val fontSettings = apiConfig.fontUrls
    if (fontSettings == null || fontSettings.isEmpty()) {
      throw RuntimeException("This repository requires one font setting at least.")
    }
  }

  private val httpClient = apiConfig.fileOkHttpClient
  private val fontUrls by lazy { apiConfig.fontUrls }

  val directory by lazy { context.filesDir }

  override fun cleanUp(): Promise<Unit, EbookException, Unit> {
    val deferredObject = DeferredObject<Unit, EbookException, Unit>()
    // getAndSet returns the old value, so true means a download is already running; this call is
    // then rejected without touching the flag.
    if (downloading.getAndSet(true)) {
      deferredObject.reject(EbookException(CancellationException()))
      return deferredObject
    }

    AndroidDeferredManager()
        .`when`(Callable {
          // Each entry pairs a local file name with its URL, so ("a.ttf.so", url) is saved as
          // files/fonts/a.ttf.enc.
          for (localUrl in fontUrls) {
            val url = localUrl.second
            val encryptedName = toEncryptedName(localUrl.first)
            val fontPath = "${directory.absolutePath}/fonts/$encryptedName"
            val fontFile = File(fontPath)

            val fontDir = File(fontFile.parent)
            if (!fontDir.exists()) {
              fontDir.mkdirs()
            }
            val request = Request.Builder().url(url).build()
            // Any exception, including the one thrown for an unsuccessful response, ends the loop,
            // so the remaining fonts are skipped and the promise is rejected.
            httpClient.newCall(request).execute().use { response ->
              if (!response.isSuccessful) {
                throw IOException(response.body?.string())
              }
              // Streams the body straight into the final file, replacing any earlier copy.
              fontFile.sink().buffer().use { it.writeAll(response.body!!.source()) }
            }
          }
        })
        .then(DoneCallback { deferredObject.resolve(Unit) })
        .fail(FailCallback { deferredObject.reject(WrappedCauseException(it)) })
        .always { _, _, _ ->
          downloading.set(false)
        }

    return deferredObject
  }

  /**
   * True at the first missing font file; false only when every one exists.
   */
  override fun needsCleanup(): Boolean {
    for (localUrl in fontUrls) {
      // This uses the same renaming as cleanUp, so both look for files at the same paths.
      val encryptedName = localUrl.first.replaceSoWithEnc()
      val fontPath = "${directory.absolutePath}/fonts/$encryptedName"
      val file = File(fontPath)
      if (!file.exists()) {
        return true
      }
    }
    return false
  }
}
