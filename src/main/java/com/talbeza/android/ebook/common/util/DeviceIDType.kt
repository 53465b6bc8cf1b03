/*
 * Selects how the device ID is produced. On each deviceId call, each constant builds or picks its
 * DeviceIdSource and returns that source's ID. STORED_UUID is the default.
 */
package com.talbeza.android.ebook.common.util

import android.content.Context

enum class DeviceIDType {
    STORED_UUID,
    HASHED_DEVICE_ID,
    MOCK_DEVICE_ID;

    internal fun deviceId(context: Context): String {
        val source: DeviceIdSource = when (this) {
            STORED_UUID -> StoredUuidDeviceIdProvider(DeviceIdStore.getPreferences(context))
            HASHED_DEVICE_ID -> HashedDeviceIdProvider(context)
            MOCK_DEVICE_ID -> MockDeviceIdProvider
        }
        return source.getDeviceId()
    }

    companion object {
        @JvmStatic
        val defaultDeviceIDType: DeviceIDType = STORED_UUID
    }

}
