/*
 * Holds a name and URL pair listed among an end-page response's creator tips.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

class CreatorTip {

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "url")
    var url: String? = null
}
