/*
 * Holds a license as Moshi decodes it from snake_case JSON fields and turns it into a ContentBody
 * entity. All license fields are private, so callers read them only through body. That body is
 * built on first access and then returned from cache. Its download status starts as UNDOWNLOADED
 * through ContentBody's secondary constructor.
 */
package com.talbeza.android.ebook.content.api

import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.entity.ContentFile
import com.squareup.moshi.Json
import java.util.Date

data class License(
        @field:Json(name = "content_id")
        private var contentId: Long = 0,
        @field:Json(name = "content_key")
        private var contentKey: String,
        @field:Json(name = "version")
        private var version: Int = 0,
        @field:Json(name = "url_prefix")
        private var urlPrefix: String,
        @field:Json(name = "content_type")
        private var contentType: ContentType,
        @field:Json(name = "files")
        private var files: List<License.LicenseFile>,
        @field:Json(name = "content_file_format")
        private var contentFileFormat: ContentFileFormat,
        @field:Json(name = "signed_url_params")
        private var signedUrlParams: String,
        @field:Json(name = "expiration_date")
        private var expirationDate: Date
) {
    private var cachedBody: ContentBody? = null

    // Built on first access and kept afterwards.
    val body: ContentBody
        get() {
            if (cachedBody == null) {
                cachedBody = ContentBody(
                        contentId,
                        contentKey,
                        version,
                        urlPrefix,
                        contentType,
                        toContentFiles(),
                        contentFileFormat,
                        signedUrlParams,
                        expirationDate
                )
            }
            return cachedBody as ContentBody
        }

    private fun toContentFiles(): List<ContentFile> {
        val contentFiles = mutableListOf<ContentFile>()
        // Orders are one-based and follow the JSON list order: files [a, b, c] become orders 1, 2
        // and 3, because order is incremented before use.
        var order = 0
        for (file in files) {
            contentFiles.add(ContentFile(
                    path = file.path,
                    size = file.size,
                    order = ++order
            ))
        }
        return contentFiles.toList()
    }

    /**
     * One entry of the license's files array, giving a relative path and a size that
     * toContentFiles turns into a ContentFile.
     */
    data class LicenseFile(
            @field:Json(name = "path")
            var path: String,
            @field:Json(name = "size")
            var size: Int = 0
    )
}
