/*
 * Returns a fixed default ID until setDeviceId replaces it. The value is shared across the whole
 * process.
 */
package com.talbeza.android.ebook.common.util

internal object MockDeviceIdProvider : DeviceIdSource {

    private var deviceId: String = "deviceidcommonkey"

    fun setDeviceId(newDeviceId: String) = synchronized(this) {
        deviceId = newDeviceId
    }

    override fun getDeviceId(): String = deviceId
}
