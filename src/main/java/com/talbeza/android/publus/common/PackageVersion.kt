/*
 * Reads this app's version code from the package manager, returning 0 when the package can't be
 * found.
 */
package com.talbeza.android.publus.common

import android.content.Context
import android.content.pm.PackageManager

internal object PackageVersion {

    fun getVersionCode(context: Context) : Int {
        val pm = context.packageManager
        try {
            val packageInfo = pm.getPackageInfo(context.packageName, 0)
            return packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            return 0
        }

    }
}
