/*
 * Wraps the contents array of the recommended endpoint, which Moshi decodes directly into
 * RecommendedContent items; a missing key gives a null list.
 */
package com.talbeza.android.ebook.bookshelf.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.model.RecommendedContent
import com.squareup.moshi.Json

@VisibleForTesting
internal data class RecommendedResponse(@field:Json(name = "contents") val contents:List<RecommendedContent>?)
