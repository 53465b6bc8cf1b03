/*
 * Wraps Bundle getters so an absent key gives null instead of the primitive default of 0. This
 * lets callers tell a stored 0 from no value.
 */
package com.talbeza.android.publus.common.util

import android.os.Bundle

object BundleUtils {
    fun getIntOrNull(bundle: Bundle, key: String): Int? {
        if (!bundle.containsKey(key)) return null
        return bundle.getInt(key)
    }

    fun getLongOrNull(bundle: Bundle, key: String): Long? {
        if (!bundle.containsKey(key)) return null
        return bundle.getLong(key)
    }
}
