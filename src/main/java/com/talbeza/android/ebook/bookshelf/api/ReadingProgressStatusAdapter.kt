/*
 * Maps ReadingProgressStatus to and from its integer rawValue. There is no fallback: an integer
 * that matches no status makes first throw NoSuchElementException, and JSON null is handled only
 * by the nullSafe wrapper registered in the provider.
 */
package com.talbeza.android.ebook.bookshelf.api

import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ReadingProgressStatusAdapter: JsonAdapter<ReadingProgressStatus>() {
    override fun toJson(writer: JsonWriter, value: ReadingProgressStatus?) {
        writer.value(value!!.rawValue as Number)
    }

    override fun fromJson(reader: JsonReader): ReadingProgressStatus? {

        val rawValue = reader.nextInt()
        return ReadingProgressStatus.values().first { it.rawValue == rawValue }
    }
}
