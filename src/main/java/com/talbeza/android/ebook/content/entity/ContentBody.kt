/*
 * Holds one downloadable content item: where its files live, how their URLs are signed, and its
 * download progress. The primary constructor takes an explicit status, and the secondary one
 * starts at UNDOWNLOADED. getFileUrl builds each file's address. isExpired checks the expiration
 * date but ignores it once downloading has finished. mergeLicense combines a newer body with
 * progress already recorded.
 */
package com.talbeza.android.ebook.content.entity

import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.content.ContentDownloadStatus
import java.io.File
import java.net.URL
import java.util.Date

data class ContentBody(
        val contentId: Long,
        val contentKey: String,
        val version: Int,
        val urlPrefix: String,
        var contentDownloadStatus: ContentDownloadStatus,
        val contentType: ContentType,
        val files: List<ContentFile>,
        val contentFileFormat: ContentFileFormat,
        val signedUrlParams: String,
        val expirationDate: Date
) {
    constructor(
            contentId: Long,
            contentKey: String,
            version: Int,
            urlPrefix: String,
            contentType: ContentType,
            files: List<ContentFile>,
            contentFileFormat: ContentFileFormat,
            signedUrlParams: String,
            expirationDate: Date
    ) : this(
            contentId,
            contentKey,
            version,
            urlPrefix,
            ContentDownloadStatus.UNDOWNLOADED,
            contentType,
            files,
            contentFileFormat,
            signedUrlParams,
            expirationDate
            )

    fun getFileUrl(file: ContentFile): URL {
        val fullUrl = URL(urlPrefix)
        // Joins the prefix's path with the file's relative path. For a prefix whose path is
        // /books/1 and a file a/b.xhtml, this gives /books/1/a/b.xhtml, which is then resolved
        // against the prefix's host.
        val filePath = File(fullUrl.path, file.path).path
        // Signed parameters are appended as a query string only when they are present.
        return if (signedUrlParams.length > 0) {
            URL(fullUrl, "$filePath?$signedUrlParams")
        } else {
            URL(fullUrl, filePath)
        }
    }

    /**
     * A finished download never counts as expired, whatever the date.
     */
    fun isExpired(now: Date): Boolean {
        return contentDownloadStatus != ContentDownloadStatus.FINISHED
                && expirationDate < now
    }

    // Takes the download status from the given body and, for files it lists under the same path, their downloaded flag.
    fun mergeLicense(license: ContentBody): ContentBody {
        fun findFile(file: ContentFile): ContentFile? {
            return license.files.firstOrNull {
                it.path == file.path
            }
        }
        return this.copy(
                contentDownloadStatus = license.contentDownloadStatus,
                files = files.map {
                    findFile(it)?.let { found -> it.withDownloaded(found.downloaded) } ?: it
                }
        )
    }

}
