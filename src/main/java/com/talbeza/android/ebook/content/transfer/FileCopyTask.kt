/*
 * Copies every stored content's files from one root directory to another on a background task,
 * paging through the data source and reporting fractional progress. Each content's files are
 * resolved under per-content directories on both roots. Missing source files are skipped.
 * Cancellation is checked before each content and each file. Any failure is rethrown wrapped in
 * AppCauseException.
 */
package com.talbeza.android.ebook.content.transfer

import com.talbeza.android.ebook.common.AppCauseException
import com.talbeza.android.ebook.common.model.CountedEntities
import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.repository.ContentDataSource
import org.jdeferred.android.PromiseAsyncTask
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FileCopyTask(
        private val dataSource: ContentDataSource,
        private val pageSize: Int,
        private val srcRootDir: File,
        val dstRootDir: File
) : PromiseAsyncTask<Double, Unit>() {

    /**
     * Set from getCount at the start of compute. It is the denominator for all progress values.
     */
    private var totalContentNum = 0
    /**
     * Number of contents finished so far. It is never reset, so each instance is meant for a
     * single run.
     */
    private var processed = 0

    override fun compute() {
        totalContentNum = dataSource.getCount()
        // With zero or fewer contents nothing is copied and no progress is published.
        if (totalContentNum <= 0) { return }

        try {
            val iterator = dataSource.iteratePages(pageSize).iterator()
            while (iterator.hasNext()) {
                val page: CountedEntities<ContentBody> = iterator.next()
                val contents = page.entities

                for (content in contents) {
                    if (isCancelled) return
                    // These shadow the constructor roots with per-content directories used to
                    // resolve each file path.
                    val srcRootDir = ContentDirectory(srcRootDir, content)
                    val dstRootDir = ContentDirectory(dstRootDir, content)

                    // 処理済みコンテンツ分の進捗
                    val progress = processed.toDouble() / totalContentNum

                    val totalNum = content.files.size
                    var pos = 0
                    for (file in content.files) {
                        // Leaves only the file loop. processed is still incremented, and the next
                        // content's check then returns.
                        if (isCancelled) break

                        pos++

                        val src = srcRootDir.resolveFile(file.path)
                        val dst = dstRootDir.resolveFile(file.path)
                        // A missing source produces no copy but still advances pos, so progress
                        // keeps moving.
                        if (src.exists()) {
                            val dstDir = dst.parentFile
                            // An existing non-directory parent, or a failed mkdirs, aborts the
                            // whole copy with an IOException.
                            if (dstDir.exists()) {
                                if (!dstDir.isDirectory)
                                    throw IOException("already exists, not directory: ${dstDir.absolutePath}")
                            } else {
                                if (!dstDir.mkdirs())
                                    throw IOException("failed creation: ${dstDir.absolutePath}")
                            }

                            // コピー実行
                            FileInputStream(src).use { inputStream ->
                                FileOutputStream(dst).use { outputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                            }
                        }

                        // Progress combines whole contents with the current file's fraction. For
                        // example, with 4 contents, processed 1 and file 2 of 4, the value is 0.25
                        // + 2/4/4 = 0.375. A content with no files never reaches this line, so
                        // totalNum is never zero here.
                        publish(progress + pos.toDouble() / totalNum.toDouble() / totalContentNum)
                    }

                    processed++
                }
            }
        }
        catch (e: Exception) {
            // Every exception, including the IOExceptions thrown above, leaves compute as
            // AppCauseException.
            throw AppCauseException(e)
        }
    }
}
