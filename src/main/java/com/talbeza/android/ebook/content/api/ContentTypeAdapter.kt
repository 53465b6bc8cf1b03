/*
 * Maps ContentType to and from its integer rawValue in JSON. Unlike the format adapter, an unknown
 * number makes first throw NoSuchElementException, which fails the whole parse.
 */
package com.talbeza.android.ebook.content.api

import com.talbeza.android.ebook.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class ContentTypeAdapter: JsonAdapter<ContentType>() {
    override fun toJson(writer: JsonWriter, value: ContentType?) {
        writer.value(value!!.rawValue as Number)
    }

    override fun fromJson(reader: JsonReader): ContentType {
        val i = reader.nextInt()
        return ContentType.values().first { it.rawValue == i }
    }
}
