package com.talbeza.android.ebook.common.api

import com.squareup.moshi.Json

/**
 * a body of error response
 *
 * @param [errorDescription] a description of error
 * @param [errorCode] a code of error
 * @param [messages] a list of error messages
 */
data class ErrorResponse(
    @field:Json(name = "error") private var errorCode: String? = null,
    @field:Json(name = "error_description") var errorDescription: String? = null,
    @field:Json(name = "messages") private var messages: List<String>? = null
)
