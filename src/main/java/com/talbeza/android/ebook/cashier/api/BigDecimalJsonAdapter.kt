/*
 * Moshi adapter that writes BigDecimal values as JSON strings using toString and reads them back
 * from JSON strings or numbers, so a value such as 1.50 keeps its scale; JSON null maps to null.
 */
package com.talbeza.android.ebook.cashier.api

import androidx.annotation.VisibleForTesting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

@VisibleForTesting
class BigDecimalJsonAdapter : JsonAdapter<BigDecimal>() {
    override fun toJson(writer: JsonWriter?, bigDecimal: BigDecimal?) {
        if (bigDecimal == null) writer?.nullValue() else writer?.value(bigDecimal.toString())
    }

    override fun fromJson(reader: JsonReader?): BigDecimal? {
        if (reader?.peek() == JsonReader.Token.NULL) return reader?.nextNull<BigDecimal>()
        return BigDecimal(reader?.nextString())
    }
}
