package com.talbeza.android.ebook.content

import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.content.entity.ContentBody
import java.io.File

/**
 * A content directory that provides files in the directory.
 * @param dirFile Root directory.
 * @param contentInfo Content info for a file path.
 */
class ContentDirectory(private var dirFile: File, val contentInfo: ContentBody) {
    
    companion object DirectoryPaths {
        private var fullDirName: String = "contents"
        private var sampleDirName: String = "contents-sample"

        fun dirNameFor(type: ContentType): String {
            return when(type) {
                ContentType.FULL -> fullDirName
                ContentType.SAMPLE -> sampleDirName
            }
        }

        fun getFullDir(dir: File): File {
            return File(dir, dirNameFor(ContentType.FULL))
        }

        /** Where the downloaded files of full contents are cached, one folder per content id. */
        fun cache(dir: File): File = getFullDir(dir)

        fun getSampleDir(dir: File): File {
            return File(dir, dirNameFor(ContentType.SAMPLE))
        }
    }
    
    /**
     * A returns directory path consisting of [dirFile] and [contentInfo].
     */
    fun getDirPath(): String {
        val dirName = DirectoryPaths.dirNameFor(contentInfo.contentType)
        return File(dirFile, listOf(dirName, contentInfo.contentId.toString(), contentInfo.version.toString()).joinToString(File.separator)).absolutePath
    }

    /**
     * Provides file in the directory.
     */
    fun resolveFile(name: String): File {
        return File(getDirPath(), name)
    }
}
