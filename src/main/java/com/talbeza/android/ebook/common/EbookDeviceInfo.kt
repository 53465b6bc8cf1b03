/*
 * Holds the client and device values that EbookCookieManager turns into cookies. The public
 * constructor omits clientVersion and fixes it at 20; only the private one can set it.
 */
package com.talbeza.android.ebook.common

import androidx.annotation.VisibleForTesting

@VisibleForTesting
data class EbookDeviceInfo private constructor(
    val clientId: String?,
    val clientOS: String?,
    val clientVersion: Int,
    val clientLang: String?,
    val deviceID: String?,
    val osVersion: String?,
    val deviceInfo: String?
) {
    constructor(
        clientId: String?,
        clientOS: String?,
        clientLang: String?,
        deviceID: String?,
        osVersion: String?,
        deviceInfo: String?
    ) : this(clientId, clientOS, 20, clientLang, deviceID, osVersion, deviceInfo)
}
