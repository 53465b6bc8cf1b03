/*
 * Carries the server's latest version code and install URL for version checks.
 */
package com.talbeza.android.ebook.common.api

import com.squareup.moshi.Json

data class VersionResponse(
    @field:Json(name = "latest_version") val latestVersionCode: Int? = null,
    @field:Json(name = "url") val installUrl: String? = null
)
