/*
 * Converts integer content codes into ContentType values.
 */
package com.talbeza.android.publus.bookshelf

import com.talbeza.android.ebook.common.ContentType

object ContentTypeMapper {
    /**
     * Only 1 gives FULL; null and every other value give SAMPLE.
     */
    fun toContentType(value: Int?): ContentType = when (value) {
        1 -> ContentType.FULL
        else -> ContentType.SAMPLE
    }
}
