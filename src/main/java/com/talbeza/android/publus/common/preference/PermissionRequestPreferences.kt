/*
 * Keeps one flag in the app's package-named private SharedPreferences. The flag reads true until
 * markPermissionRequested writes false, and the store is opened lazily on first use.
 */
package com.talbeza.android.publus.common.preference

import android.content.Context
import android.content.SharedPreferences

class PermissionRequestPreferences(private val context: Context) {

    private val preferencesLazy = lazy { context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE) }

    /**
     * A key that was never written defaults to true, so a fresh install reports a first request.
     */
    fun isFirstTimeRequestPermission(): Boolean = getPreferences().getBoolean(IS_FIRST_TIME_REQUEST_PERMISSION, true)

    fun markPermissionRequested() {
        getPreferences().edit().putBoolean(IS_FIRST_TIME_REQUEST_PERMISSION, false).apply()
    }

    private fun getPreferences(): SharedPreferences {
        return preferencesLazy.value
    }

    companion object {
        private const val IS_FIRST_TIME_REQUEST_PERMISSION = "IS_FIRST_TIME_REQUEST_PERMISSION"
    }
}
