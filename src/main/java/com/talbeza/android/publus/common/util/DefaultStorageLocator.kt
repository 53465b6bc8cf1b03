/*
 * Implements SaveLocationProvider by pairing the app's internal files directory, or the directory
 * from getExternalStorageDir, with the matching SaveLocationType. Each directory is created on
 * demand before it is returned.
 */
package com.talbeza.android.publus.common.util

import android.content.Context
import com.talbeza.android.ebook.content.getExternalStorageDir
import com.talbeza.android.publus.common.SaveLocation
import com.talbeza.android.publus.common.SaveLocationProvider
import com.talbeza.android.publus.common.SaveLocationType
import java.io.File

/**
 * デフォルトの保存先ストレージディレクトリを検索する
 */
class DefaultStorageLocator(private val context: Context) : SaveLocationProvider {

    override fun getInternalLocation(): SaveLocation {
        val internalStorageDir = context.filesDir
        ensureDirectory(internalStorageDir)
        return SaveLocation(SaveLocationType.INTERNAL_STORAGE, internalStorageDir)
    }

    override fun getExternalLocation(): SaveLocation? {
        // A null from getExternalStorageDir makes this method return null, so callers must handle
        // having no external location.
        val externalStorageDir = getExternalStorageDir(context) ?: return null
        ensureDirectory(externalStorageDir)
        return SaveLocation(SaveLocationType.EXTERNAL_STORAGE, externalStorageDir)
    }

    /**
     * mkdirs also creates missing parent directories; an existing directory is left untouched.
     */
    private fun ensureDirectory(directory: File) {
        if (!directory.exists()) {
            directory.mkdirs()
        }
    }
}
