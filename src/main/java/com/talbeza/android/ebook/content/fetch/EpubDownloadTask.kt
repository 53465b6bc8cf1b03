/*
 * Downloads one content's EPUB archive, writes it under the content's cache directory, unpacks it
 * there, and records the download state in the content store at each stage. compute returns
 * immediately for finished content and stores a reset state when cancelled before starting.
 * Otherwise it marks the content as downloading, downloads only the first listed file, and finally
 * stores a finished or reset state depending on cancellation. saveResponse streams the response
 * body to disk while publishing progress fractions. processDownloadedFile replaces the content's
 * file list with the extracted entries and deletes the archive. Extraction aborts on any entry
 * whose canonical path lies outside the content directory.
 */
package com.talbeza.android.ebook.content.fetch

import com.talbeza.android.ebook.common.AppMessageException
import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.Progress
import com.talbeza.android.ebook.content.cache.SafeFileWriter
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.entity.ContentFile
import com.talbeza.android.ebook.content.repository.ContentDataSource
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.File
import java.io.IOException
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class EpubDownloadTask(contentStore: ContentDataSource, download: ContentBody, client: OkHttpClient, cacheDir: File) : FileDownloadDeferredAsyncTask(contentStore, download, client, cacheDir) {

    override fun compute(): ContentBody {
        // Identity comparison; for enum constants this gives the same result as equality.
        if (this.content.contentDownloadStatus === ContentDownloadStatus.FINISHED) {
            // already finished.
            return this.content
        }

        // A cancel before any work stores a reset state and returns the unchanged body without
        // throwing.
        if (isCancelled) {
            this.contentStore.insert(resetDownloadState(this.content), false)
            return this.content
        }

        val tmp = markDownloading(this.content)
        this.contentStore.insert(tmp, false)

        // register download item.
        val fileIter = this.content.files.iterator()
        // Only the first file in the list is taken; any further files are never iterated. An empty
        // list stores a reset state and then throws.
        if (fileIter.hasNext()) {
            val file = fileIter.next()
            downloadItem(file)
        } else {
            this.contentStore.insert(resetDownloadState(this.content), false)
            throw AppMessageException("contentBody does not have any files.")
        }

        // A cancel during the download stores the reset state instead of finished. this.content,
        // possibly replaced by processDownloadedFile, is returned either way.
        if (isCancelled) {
            this.contentStore.insert(resetDownloadState(this.content), false)
        } else {
            this.contentStore.insert(markFinished(this.content), false)
        }

        return this.content
    }

    @Throws(IOException::class)
    override fun saveResponse(response: Response, fileName: String, contentFile: ContentFile): File {
        val resError = checkResponse(response)
        // A non-null error from checkResponse is thrown before any file is created or written.
        if (resError != null) {
            throw resError
        }

        val dir = ContentDirectory(this.cacheDir, this.content)
        val `in` = response.body!!.source()
        val file = dir.resolveFile(fileName)
        val writer = SafeFileWriter(`in`, file)
        // A zero fraction is published before writing begins, so listeners see the file start.
        publishProgress(Progress(contentFile, 0f, true))
        val contentLength = response.body!!.contentLength()
        // reports the written fraction of the response body
        val onProgress: (Long, Long) -> Unit = { read, total ->
            publishProgress(Progress(contentFile, read.toFloat() / total, true))
        }
        // The callback divides bytes read by the total it receives; for example, 512 of 2048 gives
        // 0.25.
        return writer.writeWithProgress(contentLength, onProgress)
    }

    /**
     * {@inheritDoc}
     *
     * Unzip file, copy extracted items in dir, and delete it.
     */
    override fun processDownloadedFile(file: File) {
        val dir = ContentDirectory(this.cacheDir, this.content)

        val contentFiles = extractEntries(file, dir).map {
            // For example, /cache/42/OEBPS/a.xhtml under directory /cache/42 becomes
            // /OEBPS/a.xhtml, and the next step strips the leading slash to give OEBPS/a.xhtml.
            val newPath = it.path.removePrefix(dir.getDirPath())
            // hack new path has slash prepending.
            val filteredPath = if (newPath.startsWith("/")) newPath.removePrefix("/") else newPath
            ContentFile(path = filteredPath, size = it.length().toInt(), downloaded = true)
        }

        val tmp = this.content.copy(files = contentFiles)
        // The list is stored and then assigned to content, so compute's final insert carries the
        // extracted files rather than the archive entry.
        this.contentStore.insert(tmp, false)
        this.content = tmp

        // remove zip if copy will succeed.
        if (!file.delete()) {
            // When deletion fails, the exception comes after the extracted list has already been
            // stored.
            throw AppMessageException("removing zip file failed.")
        }
    }

    override fun publish(progress: Progress) {
        // nop
    }

    companion object {

        /**
         * Returns the written files in the archive's entry order; directory entries produce no
         * file.
         */
        private fun extractEntries(file: File, dir: ContentDirectory): MutableList<File> {
            val zipFile = ZipFile(file)

            var keepResource: File
            val results = emptyList<File>().toMutableList()
            val entries: Enumeration<out ZipEntry>

            try {
                entries = zipFile.entries()
            } catch (e: IllegalStateException) {
                throw AppMessageException("extracting epub file failed.")
            }

            try {
                val iterator = entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val `is`: BufferedSource
                    val fileName: String
                    if (!entry.isDirectory) {
                        `is` = zipFile.getInputStream(entry).source().buffer()
                        fileName = entry.name
                        keepResource = dir.resolveFile(fileName)
                        // An entry such as ../../x that resolves outside the directory aborts the
                        // whole extraction; files written before it stay on disk.
                        if (!isWithinDirectory(keepResource, dir)) {
                            throw AppMessageException("extracting epub file failed.")
                        }
                        keepResource = SafeFileWriter(`is`, keepResource).write()
                        results.add(keepResource)
                    }
                }
            } catch (e: IOException) {
                throw AppMessageException("extracting epub file failed.")
            } finally {
                // The archive is closed on both success and failure.
                zipFile.close()
            }

            return results
        }

        @Throws(IOException::class)
        private fun isWithinDirectory(file: File, dir: ContentDirectory): Boolean {
            val base = File(dir.getDirPath()).canonicalPath
            // Appending a separator stops a sibling path such as /cache/42x from matching the base
            // /cache/42.
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            return file.canonicalPath.startsWith(prefix)
        }
    }
}
