/*
 * Derives a device ID by hashing the device serial joined with ANDROID_ID, uppercasing the hex
 * digest and appending a fixed suffix. The ANDROID_ID and the new ID are both written to
 * "device_info_prefs" with a backup notification. If PrefsBackupAgent already returns a non-empty
 * ID, that value is used and the fresh hash is discarded.
 */
package com.talbeza.android.ebook.common.util

import android.Manifest
import android.app.backup.BackupManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.talbeza.android.ebook.common.backup.PrefsBackupAgent
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal class HashedDeviceIdProvider(private val context: Context) : DeviceIdSource {

    override fun getDeviceId(): String {
        try {
            val androidId = getAndroidId()
            val serial = getSerial()
            // The serial comes first. With the empty fallback serial the payload is just the
            // ANDROID_ID, so "" + "abc" gives "abc". A 32-byte digest becomes 64 uppercase hex
            // characters plus the 9-character suffix.
            val payload = serial + androidId
            val algorithm = HexUtil.toHexString(MessageDigest.getInstance("SHA256"), payload.toByteArray())
            val deviceId = algorithm.uppercase() + "ACSPUBECO"
            // Use the stored device_id if any; otherwise store the new one and request a backup
            val storedDeviceId = PrefsBackupAgent.getDeviceId(context)
            if (TextUtils.isEmpty(storedDeviceId)) {
                context.getSharedPreferences("device_info_prefs",
                        Context.MODE_PRIVATE)
                        .edit()
                        .putString("device_id", deviceId)
                        .apply()
                BackupManager(context).dataChanged()
                return deviceId
            }
            return storedDeviceId
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns the stored ANDROID_ID, storing the current one first if none is stored yet.
     */
    private fun getAndroidId(): String? {
        var storedAndroidId: String? = getStoredAndroidId()
        val currentAndroidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A stored ANDROID_ID is kept even when the current one differs, and an empty current
        // value never overwrites anything. If both are empty, the result is the empty default.
        if (TextUtils.isEmpty(storedAndroidId) && !TextUtils.isEmpty(currentAndroidId)) {
            // Store ANDROID_ID to SharedPreferences
            saveAndroidId(currentAndroidId)
            storedAndroidId = currentAndroidId
        }
        return storedAndroidId
    }

    private fun getStoredAndroidId(): String? {
        val prefs = context.getSharedPreferences("device_info_prefs",
                Context.MODE_PRIVATE)
        return prefs.getString("android_id", "")
    }


    private fun saveAndroidId(androidId: String?) {
        val editor = context.getSharedPreferences("device_info_prefs",
                Context.MODE_PRIVATE)
                .edit()
        editor.putString("android_id", androidId)
        editor.commit()
        // notify the backup manager that the preferences changed
        val backupManager = BackupManager(context)
        backupManager.dataChanged()
    }

    private fun getSerial(): String {
        var serial: String? = null

        // Build.getSerial is used only on API level P with READ_PHONE_STATE granted. Every other
        // case reads Build.SERIAL.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            serial = Build.getSerial()
        } else {
            serial = Build.SERIAL
        }

        // Empty or "unknown" serials (case-insensitive) count as absent, so they add the empty
        // fallback instead of a placeholder.
        if (serial.isNullOrEmpty() || serial.equals(Build.UNKNOWN, true)) serial = null

        return serial ?: fallbackSerial
    }

    companion object {

        private val fallbackSerial = ""
    }
}
