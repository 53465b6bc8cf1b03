/*
 * Holds device identity for the whole process. The chosen DeviceIDType lives only in memory, and
 * getDeviceId delegates to it. A login-status local ID and a reset flag are stored in the private
 * "ebook" preferences. Because the type is never persisted, it goes back to STORED_UUID on every
 * process restart.
 */
package com.talbeza.android.ebook.common.util

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.ServerConfig
import java.util.UUID

/**
 * 端末IDを保持・管理するためのクラスです。
 */
object DeviceIdStore {

    private const val PREFS_NAME = "ebook"

    private val PREFS_LOGIN_STATUS_LOCAL_ID = "login_status_local_id"

    // resetが実行されたかどうかを保持しておく。
    private val PREFS_HAS_RESETTING_DONE = "has_resetting_done"

    private var deviceIdType = DeviceIDType.defaultDeviceIDType

    internal fun getPreferences(context: Context): SharedPreferences {
        return openPreferences(context)
    }

    fun getDeviceId(context: Context): String = deviceIdType.deviceId(context)

    private fun openPreferences(
            context: Context): SharedPreferences = context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE)

    fun setHasResettingDone(context: Context,
                            hasResettingDone: Boolean) {
        val editor = openPreferences(context).edit()
        editor.putBoolean(PREFS_HAS_RESETTING_DONE, hasResettingDone)
        editor.commit()
    }

    fun getLoginStatusLocalId(context: Context): String {
        var deviceId: String? = null

        val preferences = openPreferences(context)
        deviceId = preferences.getString(PREFS_LOGIN_STATUS_LOCAL_ID, null)
        // On a fresh install a random UUID is generated and committed synchronously, so the
        // re-read below finds it and the !! holds.
        if (deviceId == null) {
            generateLoginStatusLocalId(context)
            deviceId = preferences.getString(PREFS_LOGIN_STATUS_LOCAL_ID, null)
        }
        return deviceId!!
    }

    private fun saveLoginStatusLocalId(context: Context,
                                       deviceId: String) {
        // ServerConfig.deviceId is updated only when a new ID is generated, not when an existing
        // one is read back.
        ServerConfig.deviceId = deviceId
        val editor = openPreferences(context).edit()
        editor.putString(PREFS_LOGIN_STATUS_LOCAL_ID, deviceId)
        editor.commit()
    }

    fun generateLoginStatusLocalId(context: Context) {
        val aDeviceId = UUID.randomUUID().toString()
        saveLoginStatusLocalId(context, aDeviceId)
    }

    fun setDeviceIDType(type: DeviceIDType) {
        deviceIdType = type
    }

    @VisibleForTesting
    fun setMockDeviceId(deviceId: String) {
        // Switches the type globally, so every later getDeviceId call in the process returns the
        // mock value.
        setDeviceIDType(DeviceIDType.MOCK_DEVICE_ID)
        MockDeviceIdProvider.setDeviceId(deviceId)
    }
}
