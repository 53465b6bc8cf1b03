/*
 * Maps ContentFileFormat to and from its contentFileFormatString in JSON. Reading a string that
 * matches no entry yields null rather than failing, while toJson requires a non-null value.
 */
package com.talbeza.android.ebook.content.api

import com.talbeza.android.ebook.common.ContentFileFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class ContentFileFormatAdapter: JsonAdapter<ContentFileFormat>() {
    override fun toJson(writer: JsonWriter, value: ContentFileFormat?) {
        writer.value(value!!.contentFileFormatString)
    }

    override fun fromJson(reader: JsonReader): ContentFileFormat? {
        val s = reader.nextString()
        return ContentFileFormat.values().find { it.contentFileFormatString == s }
    }
}
