/*
 * Holds the installed app's version code in process-wide state and compares other versions against
 * it. loadVersionCode must be called before isVersionBelow, which throws until then. listener is a
 * settable VersionCallback for version-check events.
 */
package com.talbeza.android.ebook.version

import android.content.Context
import android.content.pm.PackageManager

object AppVersion {
    interface VersionCallback {
        fun onCheckStarted()
        fun onNewerVersion(latestVer: Int, url: String)
        fun onSameOrOlderVersion(latestVer: Int, url: String)
    }

    @JvmStatic
    var listener: VersionCallback? = null
    private var versionCode: Int? = null
    @JvmStatic
    fun loadVersionCode(context: Context) {
        versionCode = readVersionCode(context)
    }

    @JvmStatic
    fun isVersionBelow(version: Int?): Boolean {
        if (version == null) {
            return false
        }
        val code = versionCode
        if (code == null) {
            throw UnsupportedOperationException("VersionCode is not initialized.")
        } else if (code < version) {
            return true
        } else {
            return false
        }
    }

    private fun readVersionCode(context: Context): Int {
        val packageManager = context.getPackageManager()
        return try {
            val packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package cannot be found, the code becomes 0, so any positive version compares
            // as newer.
            0
        }
    }

}
