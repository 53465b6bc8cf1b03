/*
 * One advertisement area entry as Moshi reads it; a missing type defaults to 0 and missing tokens
 * stay null.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

data class AdvertisementArea (
    @field:Json(name = "advertisement_type") var advertisementType: Int = 0,
    @field:Json(name = "advertisement_area_id_token") var advertisementAreaIdToken: String? = null,
    @field:Json(name = "external_advertisement_id_token") var externalAdvertisementIdToken: String? = null)
