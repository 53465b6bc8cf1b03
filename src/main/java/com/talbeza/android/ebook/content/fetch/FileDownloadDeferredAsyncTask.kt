/*
 * Downloads every file of a content body over HTTP into a cache directory, running as a
 * promise-based AsyncTask whose result is the updated ContentBody. compute fetches metadata files
 * first, then loops over a priority list of the other files. Other threads can reorder that list
 * through prioritizeFile, and parseConfiguration reorders and trims it once a configuration pack
 * is decrypted. Each finished file is marked downloaded and the content is saved to the data
 * source, and publish fires any callback registered for that file's path. Cancellation resets the
 * download flags and deletes cached files; an error marks the content undownloaded after
 * post-execute.
 */
package com.talbeza.android.ebook.content.fetch

import android.os.AsyncTask
import com.talbeza.android.ebook.common.AppNetworkException
import com.talbeza.android.ebook.common.AppUnknownException
import com.talbeza.android.ebook.common.CauseFailureException
import com.talbeza.android.ebook.common.ChainedFailureException
import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.Progress
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.entity.ContentFile
import com.talbeza.android.ebook.content.reader.KeyedContentDecryptor
import com.talbeza.android.ebook.content.cache.SafeFileWriter
import com.talbeza.android.ebook.content.repository.ContentDataSource
import com.talbeza.android.ebook.content.withFileRepository
import com.google.common.io.Files
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jdeferred.android.PromiseAsyncTask
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

/**
 * Asynchronously downloads an item / content from web server
 */
open class FileDownloadDeferredAsyncTask(
        protected val contentStore: ContentDataSource,
        protected var content: ContentBody,
        private var httpClient: OkHttpClient,
        val cacheDir: File
) : PromiseAsyncTask<Progress, ContentBody>() {

  companion object {
    @JvmStatic protected fun markDownloading(content: ContentBody): ContentBody {
      content.contentDownloadStatus = ContentDownloadStatus.DOWNLOADING
      return content
    }

    @JvmStatic protected fun markFinished(content: ContentBody): ContentBody {
      content.contentDownloadStatus = ContentDownloadStatus.FINISHED
      return content
    }

    @JvmStatic protected fun markUndownloaded(content: ContentBody): ContentBody {
      content.contentDownloadStatus = ContentDownloadStatus.UNDOWNLOADED
      return content
    }

    @JvmStatic protected fun resetDownloadState(content: ContentBody): ContentBody {
      content.contentDownloadStatus = ContentDownloadStatus.UNDOWNLOADED
      for (file in content.files) {
        file.downloaded = false
      }
      return content
    }

    /**
     * Matches by equality, not identity. It flags both the list element and the passed instance,
     * so either reference shows completion, and it returns the content unchanged when no file
     * matches.
     */
    private fun markItemFinished(content: ContentBody, file: ContentFile): ContentBody {
      val p = content.files.firstOrNull { it == file } ?: return content
      p.downloaded = true
      if (p !== file) {
        file.downloaded = true
      }
      return content
    }

    /**
     * Returns the exception rather than throwing it, and null for any 200–299 code. For example,
     * 404 gives HTTPNotFoundException, while 500 gives a plain HTTPException.
     */
    @JvmStatic protected fun checkResponse(response: Response): HTTPException? {
      val statusCode = response.code
      return if (HttpURLConnection.HTTP_OK > statusCode || 299 < statusCode) {
        when (statusCode) {
          HttpURLConnection.HTTP_FORBIDDEN -> HTTPForbiddenException(response.message)
          HttpURLConnection.HTTP_NOT_FOUND -> HTTPNotFoundException(response.message)
          else -> HTTPException(response.message)
        }
      } else {
        null
      }
    }

    /**
     * Uses the UTF-8 bytes of the content key, decrypts the whole file in memory and reads the
     * plaintext as UTF-8 text before handing it to the task's parser.
     */
    fun decryptAndParse(task: FileDownloadDeferredAsyncTask, bytes: ByteArray) {
      val contentKey
              = task.content.contentKey.toByteArray(Charsets.UTF_8)
      val decryptor
              = KeyedContentDecryptor(contentKey)
      val decrypted = decryptor.decrypt(bytes)
      val configuration
              = BufferedReader(decrypted.inputStream().reader()).use { it.readText() }
      task.parseConfiguration(configuration)
    }
  }

  open class HTTPException(message: String) : IOException(message)
  class HTTPForbiddenException(message: String) : HTTPException(message)
  class HTTPNotFoundException(message: String) : HTTPException(message)

  private class PriorityComparator: Comparator<ContentFile> {
    override fun compare(o1: ContentFile, o2: ContentFile): Int {
      return compareValues(o1.order, o2.order)
    }
  }

  /**
   * Built lazily on first access from the non-metadata files, in ascending order. It is mutated
   * from several threads, so every read or write goes through the task's monitor.
   */
  private val ongoingAsyncTaskFiles: MutableList<ContentFile> by lazy {
    (content.files)
        .filter { !it.isMetadataFile() }
        .sortedWith(PriorityComparator())
        .toMutableList()
  }

  /**
   * Only the latest callback per path is kept; publish removes and runs it when that file's
   * progress is reported.
   */
  private val pendingCallbacks = mutableMapOf<String, () -> Unit>()
  /**
   * Holds the path most recently prioritized; later prioritized files are queued right after it.
   */
  private var currentKey = ""

  /**
   * When the promise finished with an error, the content status is rewritten on a separate
   * background task.
   */
  override fun onPostExecute(result: ContentBody?) {
    super.onPostExecute(result)
    error?.let { CompletionTask().execute() }
  }

  /**
   * Callback runs at once if the file is done. Otherwise the file is moved to just after the
   * current key. Example: [a,b,c,d] with currentKey b gives index 2, so prioritizing d yields
   * [a,b,d,c]. An unknown currentKey gives -1+1=0, the front. Files are only moved forward.
   */
  @Synchronized
  fun prioritizeFile(key: String, onSuccess: () -> Unit) {
    if (currentKey == key) { return }

    val file = ongoingAsyncTaskFiles.firstOrNull { it.path == key } ?: return
    if (file.downloaded) {
      onSuccess()
      return
    }

    pendingCallbacks[key] = onSuccess
    val index = ongoingAsyncTaskFiles.indexOfFirst { it.path == currentKey } + 1
    if (ongoingAsyncTaskFiles.indexOf(file) > index) {
      ongoingAsyncTaskFiles.remove(file)
      ongoingAsyncTaskFiles.add(index, file)
    }
    currentKey = key
  }

  override fun compute(): ContentBody {
    if (content.files.any { !it.downloaded }) {
      contentStore.insert(
          markDownloading(content),
          isUserWorkflow = false
      )

      // Total counts all files, so progress is a fraction of the whole content. With 2 metadata
      // files out of 10, they report 0.0 and 0.1.
      val total = content.files.size
      for ((index, file) in content.files
          .filter { !it.downloaded && it.isMetadataFile() }
          .withIndex()) {
        if (isCancelled) { break }

        if (!file.downloaded) {
          downloadItem(file)
        }
        publish(Progress(
            file = file,
            value = index.toFloat() / total,
            isMetafile = true
        ))
      }

      // The count starts from files already downloaded, including the metadata just fetched, and
      // is reported before incrementing. With 3 of 10 done, the next file reports 0.3.
      var count = content.files.filter { it.downloaded }.size
      while (isCancelled.not()) {
        // Next file in priority order that is not downloaded yet
        val file = synchronized(this) { ongoingAsyncTaskFiles.firstOrNull { !it.downloaded } } ?: break

        downloadItem(file)
        publish(Progress(
            file = file,
            value = count.toFloat() / total,
            isMetafile = false
        ))
        count++
      }
    }

    if (isCancelled) {
      contentStore.insert(resetDownloadState(content), isUserWorkflow = false)
    } else {
      contentStore.insert(markFinished(content), isUserWorkflow = false)
    }

    return content
  }

  /**
   * Clears the download flags and then deletes this content's cached files off the main thread.
   */
  override fun onCancelled() {
    contentStore.insert(resetDownloadState(content), isUserWorkflow = false)
    ContentCacheTask().execute()
  }

  override fun publish(progress: Progress) {
    // The callback is taken out under the lock but invoked outside it, so it does not run while
    // holding the task's monitor.
    synchronized(this) { pendingCallbacks.remove(progress.file.path) }?.invoke()
    super.publish(progress)
  }

  inner class ContentCacheTask : AsyncTask<Unit, Unit, Unit>() {
    override fun doInBackground(vararg params: Unit) {
      withFileRepository(contentStore, cacheDir) {
        it.deleteById(content.contentId)
      }
    }
  }

  inner class CompletionTask : AsyncTask<Unit, Unit, Unit>() {
    override fun doInBackground(vararg params: Unit) {
      // A cancelled task is reset in onCancelled instead
      if (error !is CancellationException) {
        contentStore.insert(
            content = markUndownloaded(content),
            isUserWorkflow = false)
      }
    }
  }

  /**
   * Catch order matters: the HTTP subclasses must precede IOException. A 403 becomes
   * AppNetworkException and a 404 becomes AppUnknownException. A full disk becomes
   * CauseFailureException, and any other I/O error becomes ChainedFailureException. The response
   * is closed before the file is processed.
   */
  protected fun downloadItem(file: ContentFile) {
    try {
      val path = content.getFileUrl(file)
      val request = Request.Builder().url(path).build()
      val result = httpClient.newCall(request).execute().use {
        saveResponse(it, file.path, file)
      }

      processDownloadedFile(result)
      contentStore.insert(
          content = markItemFinished(content, file),
          isUserWorkflow = false
      )
    } catch (e: HTTPForbiddenException) {
      throw AppNetworkException(cause = e)
    } catch (e: HTTPNotFoundException) {
      throw AppUnknownException(cause = e)
    } catch (e: IOException) {
      if (e.message?.contains("No space left on device") == true) {
        throw CauseFailureException(cause = e)
      } else {
        throw ChainedFailureException(cause = e)
      }
    }
  }

  /**
   * Only the configuration pack is handled. Decrypting and parsing run on their own AsyncTask, so
   * compute continues downloading meanwhile.
   */
  protected open fun processDownloadedFile(file: File) {
    if (!file.exists()) { return }
    if (!file.path.contains("configuration_pack.json")) { return }

    object : AsyncTask<Unit, Unit, Unit>() {
      override fun doInBackground(vararg params: Unit) {
        val bytes = Files.toByteArray(file)
        decryptAndParse(this@FileDownloadDeferredAsyncTask, bytes)
      }
    }.execute()
  }

  @Synchronized
  private fun parseConfiguration(configuration: String) {
    // Malformed JSON leaves the priority list unchanged.
    val config = try { JSONObject(configuration) } catch (e: JSONException) { return }
    val contents = config
        .optJSONObject("configuration")
        ?.optJSONArray("contents")
    // Listed files move to the front in listed order, then the rest are dropped. Example: entries
    // z,x map to paths z/0.jpeg.enc and x/0.jpeg.enc. For [x,y,z], z moves to 0 giving [z,x,y], x
    // stays at 1, and trimming from index 2 leaves [z,x]. An empty or missing array changes
    // nothing.
    if (contents != null && contents.length() > 0) {
      var count = 0
      for (index in 0 until contents.length()) {
        val entry = contents.optJSONObject(index) ?: continue
        val path = try { entry.getString("file").toString() + "/0.jpeg.enc" } catch (e: JSONException) { "" }

        val file = ongoingAsyncTaskFiles.firstOrNull { it.path == path } ?: continue
        if (ongoingAsyncTaskFiles.indexOf(file) > count) {
          ongoingAsyncTaskFiles.remove(file)
          ongoingAsyncTaskFiles.add(count, file)
        }
        count++
      }
      for (index in ongoingAsyncTaskFiles.size - 1 downTo count) {
        ongoingAsyncTaskFiles.removeAt(index)
      }
    }
  }

  /**
   * Throws the mapped HTTP error for non-2xx codes. Otherwise it streams the body into the file
   * resolved under this content's directory in cacheDir and returns that file; a null body throws.
   */
  protected open fun saveResponse(response: Response, storageName: String, item: ContentFile): File {
    val error = checkResponse(response)
    if (error != null) {
      throw error
    }

    val directory = ContentDirectory(cacheDir, content)
    val source = response.body!!.source()
    val file = directory.resolveFile(storageName)
    return SafeFileWriter(source, file).write()
  }
}
