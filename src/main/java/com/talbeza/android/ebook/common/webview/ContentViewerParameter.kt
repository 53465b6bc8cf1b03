/*
 * Converts the four string fields of a viewer request into a typed ContentViewerParameter. It
 * returns null whenever a numeric field fails to parse or no enum value matches.
 */
package com.talbeza.android.ebook.common.webview

import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType

data class ContentViewerParameter(val id: Long, val title: String, val type: ContentType, val format: ContentFormat) {
    companion object {
        fun parse(contentId: String, contentTitle: String, contentType: String, contentFormat: String): ContentViewerParameter? {
            return try {
                val contentId = contentId.toLong()
                // JS側の種別値(0, 1)をContentTypeのrawValue(1, 2)に変換する
                val typeRawValue = when (contentType.toInt()) {
                    0 -> 1
                    1 -> 2
                    else -> -1
                }
                val contentType = ContentType.values()
                        .firstOrNull { it.rawValue == typeRawValue }
                val formatRawValue = contentFormat.toInt()
                val contentFormat = ContentFormat.values()
                        .firstOrNull { it.rawValue == formatRawValue }
                if (contentType != null && contentFormat != null) {
                    ContentViewerParameter(contentId, contentTitle, contentType, contentFormat)
                } else {
                    null
                }
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
