/*
 * Persists the chosen save location as one boolean (external or not) in the package-named private
 * SharedPreferences. The type is rebuilt on read by matching that boolean against each
 * SaveLocationType's isExternal.
 */
package com.talbeza.android.publus.common.preference

import android.content.Context
import android.content.SharedPreferences
import com.talbeza.android.publus.common.SaveLocationHolder
import com.talbeza.android.publus.common.SaveLocationType

/**
 * 保存先ストレージの設定を保持するクラス。
 */
class SaveLocationPreferences(private val context: Context) : SaveLocationHolder {

    private val preferencesLazy = lazy { context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE) }

    override fun getSaveLocationType(): SaveLocationType {
        val type = getPreferences().getBoolean(EXTERNAL_STORAGE, SaveLocationType.default.isExternal)
        // Returns the first enum entry whose isExternal equals the stored flag, or
        // SaveLocationType.default if none matches. When the key is absent, the default's own flag
        // is read back, so a fresh store resolves by that flag.
        return SaveLocationType.values().firstOrNull { it.isExternal == type } ?: SaveLocationType.default
    }

    override fun setSaveLocationType(type: SaveLocationType) {
        getPreferences().edit().putBoolean(EXTERNAL_STORAGE, type.isExternal).apply()
    }

    private fun getPreferences(): SharedPreferences {
        return preferencesLazy.value
    }

    companion object {
        private const val EXTERNAL_STORAGE = "EXTERNAL_STORAGE"
    }
}
