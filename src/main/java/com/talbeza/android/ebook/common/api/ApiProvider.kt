package com.talbeza.android.ebook.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Supplies an API, the Moshi that decodes its bodies, and the adapter for error bodies.
 * Implementations give either the functions or the properties; each set reads the other.
 */
interface ApiProvider<out Interface> {

  fun api(): Interface = service

  fun moshi(): Moshi = moshi

  fun errorAdapter(): JsonAdapter<ErrorResponse> = errorJsonAdapter

  val service: Interface get() = api()

  val moshi: Moshi get() = moshi()

  val errorJsonAdapter: JsonAdapter<ErrorResponse> get() = errorAdapter()
}
