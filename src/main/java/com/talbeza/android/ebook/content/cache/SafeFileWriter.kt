/*
 * Copies a Source into a file by filling a sibling ".temp" file first and then renaming it onto
 * the target, so the target appears only after the copy is complete. write copies in one pass,
 * while writeWithProgress reads in chunks and reports progress. writeAtomically creates the parent
 * folders, runs the chosen writer on the temp file, renames it, and deletes any temp file that is
 * left over.
 */
package com.talbeza.android.ebook.content.cache

import okio.Source
import okio.buffer
import okio.sink
import java.io.File
import java.io.IOException

class SafeFileWriter private constructor(
  private val source: Source,
  private val file: File,
  private val tempFile: File
) {
  constructor(
    source: Source,
    file: File
  ) : this(source, file, File(file.absolutePath + ".temp"))

  fun write(): File = writeAtomically(source, tempFile, file, ContentWriter)

  fun writeWithProgress(total: Long, progress: (current: Long, total: Long) -> Unit): File =
    writeAtomically(source, tempFile, file, ProgressWriter(this, progress, total))

  ///// inner classes /////

  object ContentWriter : (Source, File) -> Unit {
    override fun invoke(source: Source, file: File) {
      file.sink().buffer().use {
        it.writeAll(source)
      }
    }
  }

  class ProgressWriter(
    private val writer: SafeFileWriter,
    private val progress: (current: Long, total: Long) -> Unit,
    private val total: Long
  ) : (Source, File) -> Unit {
    override fun invoke(source: Source, file: File) {
      // Writes to writer.tempFile, which is the same file that writeAtomically passes in.
      writer.tempFile.sink().buffer().use { sink ->
        val reportPerByte = 50000L
        var currentBytes = 0L
        var bytesRead = 0L
        var nextProgressReportAt = 10000L

        while (bytesRead != -1L) {
          bytesRead = source.read(sink.buffer, 2048L)
          sink.emitCompleteSegments()
          currentBytes += bytesRead
          // The first report comes once more than 10000 bytes have been read; the next thresholds
          // are 60000, then 110000.
          if (currentBytes > nextProgressReportAt) {
            nextProgressReportAt += reportPerByte
            progress(currentBytes, total)
          }
        }
        // Always reports total/total at the end, whatever count was reached.
        progress(total, total) // report completion
      }
    }
  }

  ///// companion /////

  companion object {
    fun writeAtomically(
      source: Source,
      temporaryFile: File,
      dst: File,
      function: (source: Source, file: File) -> Unit
    ): File {
      try {
        // Clears any temp file left by an earlier run.
        if (temporaryFile.exists()) {
          temporaryFile.delete()
        }
        temporaryFile.parentFile.mkdirs()
        if (!temporaryFile.parentFile.isDirectory) {
          throw IOException("write failed: ENOSPC (No space left on device)")
        }

        function(source, temporaryFile)

        dst.parentFile.mkdirs()
        if (!dst.parentFile.isDirectory) {
          throw IOException("write failed: ENOSPC (No space left on device)")
        }

        // renameTo returns false on failure; the finally block then removes the temp file.
        if (!temporaryFile.renameTo(dst)) {
          throw IOException("Cannot rename into " + dst.absolutePath)
        }
      } finally {
        if (temporaryFile.exists()) {
          temporaryFile.delete()
        }
      }
      return dst
    }
  }
}
