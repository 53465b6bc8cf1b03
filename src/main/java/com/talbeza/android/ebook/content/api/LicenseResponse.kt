/*
 * Wraps the license endpoint reply: the response text and the server's clock, both nullable.
 */
package com.talbeza.android.ebook.content.api

import com.squareup.moshi.Json
import java.util.Date

class LicenseResponse {
    @field:Json(name = "response")
    var response: String? = null

    @field:Json(name = "server_time")
    var serverTime: Date? = null
}
