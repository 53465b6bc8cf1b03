package com.talbeza.android.ebook.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Supplies an API, the Moshi that decodes its bodies, and the adapter for error bodies.
 */
interface ApiProvider<out Interface> {

  fun api(): Interface

  fun moshi(): Moshi

  fun errorAdapter(): JsonAdapter<ErrorResponse>
}
