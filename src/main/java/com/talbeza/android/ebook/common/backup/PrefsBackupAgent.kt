/*
 * Registers the device info preferences file with Android key/value backup under a fixed helper
 * key, and reads the stored device ID from that same file. The file name and helper key must stay
 * stable for saved backups to restore into it.
 */
package com.talbeza.android.ebook.common.backup

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper
import android.content.Context

class PrefsBackupAgent : BackupAgentHelper() {
    override fun onCreate() {
        super.onCreate()

        addHelper(DEVICE_INFO_PREFS_BACKUP_KEY, SharedPreferencesBackupHelper(this, DEVICE_INFO_PREFS_NAME))
    }

    companion object {
        const val DEVICE_INFO_PREFS_NAME = "device_info_prefs"
        const val DEVICE_INFO_PREFS_BACKUP_KEY = "device_info_prefs_backup"
        const val PREF_KEY_DEVICE_ID = "device_id"

        /**
         * backup対象のユニークなID
         */
        fun getDeviceId(context: Context): String {
            val sharedPreferences = context.getSharedPreferences(DEVICE_INFO_PREFS_NAME, Context.MODE_PRIVATE)
            // Yields the empty default when no ID has been stored yet.
            return sharedPreferences.getString(PREF_KEY_DEVICE_ID, "")!!
        }
    }
}
