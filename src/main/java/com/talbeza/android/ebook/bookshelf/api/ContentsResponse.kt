/*
 * Wraps the contents array of a bookshelf response; the list is nullable, so a missing key decodes
 * to null.
 */
package com.talbeza.android.ebook.bookshelf.api

import androidx.annotation.VisibleForTesting
import com.squareup.moshi.Json

@VisibleForTesting
internal data class ContentsResponse(@field:Json(name = "contents") val contents:List<ContentSeriesPair>?)
