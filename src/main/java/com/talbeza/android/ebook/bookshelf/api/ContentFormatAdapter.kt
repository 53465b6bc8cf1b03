/*
 * Converts ContentFormat to and from its integer rawValue in JSON. Reading never yields null: a
 * JSON null, or an integer that matches no format such as 99, becomes ContentFormat.defaultFormat.
 */
package com.talbeza.android.ebook.bookshelf.api

import com.talbeza.android.ebook.common.ContentFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class ContentFormatAdapter: JsonAdapter<ContentFormat>() {
    override fun toJson(writer: JsonWriter, value: ContentFormat?) {
        writer.value(value!!.rawValue as Number)
    }

    override fun fromJson(reader: JsonReader): ContentFormat? {
        // The null token must still be consumed with nextNull before the default is returned, or
        // the reader would stay on it.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ContentFormat>().let {
            ContentFormat.defaultFormat
        }

        val rawValue = reader.nextInt()
        return ContentFormat.values().find { it.rawValue == rawValue } ?: ContentFormat.defaultFormat

    }
}
