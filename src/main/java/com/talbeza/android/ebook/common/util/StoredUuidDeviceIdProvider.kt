/*
 * Supplies a device id kept in shared preferences. It returns the stored value if that is not
 * blank; otherwise it saves and returns a new random UUID without dashes.
 */
package com.talbeza.android.ebook.common.util

import android.content.SharedPreferences
import java.util.UUID

class StoredUuidDeviceIdProvider(private val mPreferences: SharedPreferences) : DeviceIdSource {

    companion object {
        private const val KEY_DEVICE_ID = "device_id"
    }

    @Synchronized
    override fun getDeviceId(): String {
        return mPreferences
                .getString(KEY_DEVICE_ID, "")
                ?.let { deviceId -> if (deviceId.isNotBlank()) deviceId else null }
                ?: UUID.randomUUID().toString()
                        .replace("-", "")
                        .apply {
                            // commit writes at once, so a later call on this instance reads the
                            // saved id.
                            mPreferences.edit().putString(KEY_DEVICE_ID, this).commit()
                        }
    }

}
