/*
 * Resolves where e-book data lives from the saved location preference. Each call creates a fresh
 * SaveLocationPreferences, so reads and writes go straight to SharedPreferences with no cached
 * state here. getStorageDirectory falls back to the internal files directory whenever external is
 * chosen but no external directory exists. isExternalStorageUnusable flags the case where external
 * is chosen yet not readable and writable.
 */
package com.talbeza.android.publus.common.util

import android.content.Context
import com.talbeza.android.ebook.content.getExternalStorageDir
import com.talbeza.android.publus.common.SaveLocationHolder
import com.talbeza.android.publus.common.SaveLocationType
import com.talbeza.android.publus.common.preference.SaveLocationPreferences
import java.io.File

/**
 * ストレージに関するユーティリティ。
 */
object StorageUtils {
    /**
     * EBook保存領域のベースディレクトリのパスを取得します。（EBookの保存先指定の解析）
     * @param context
     * @return EBook保存領域のベースディレクトリのパス
     */
    fun getStorageDirectory(context: Context): File {
        // Example: INTERNAL gives filesDir, EXTERNAL with a directory gives that directory, and
        // EXTERNAL with null gives filesDir. Unlike DefaultStorageLocator, nothing here creates
        // the directory.
        if (getSaveLocationType(context).isInternal) {
            return context.filesDir
        }
        val externalStorageDir = getExternalStorageDir(context)
        externalStorageDir?.let { return externalStorageDir }
        return context.filesDir
    }

    /**
     * 外部ストレージの書き込み可否を判定します.
     * 判定前の利用可否は問いません.
     */
    private fun isExternalWritable(context: Context): Boolean {
        val externalStorageDir = getExternalStorageDir(context)
        // All four checks must pass, so an existing but read-only directory still counts as not
        // writable.
        return externalStorageDir != null && externalStorageDir.exists() && externalStorageDir.canRead() && externalStorageDir.canWrite()
    }

    /**
     * 外部ストレージを指定しているのに書き込めない場合true
     */
    fun isExternalStorageUnusable(context: Context): Boolean {
        return getSaveLocationType(context).isExternal && !isExternalWritable(context)
    }

    fun getSaveLocationType(context: Context): SaveLocationType {
        return getLocationPreferences(context).getSaveLocationType()
    }

    fun setSaveLocationType(context: Context, type: SaveLocationType) {
        getLocationPreferences(context).setSaveLocationType(type)
    }

    private fun getLocationPreferences(context: Context): SaveLocationHolder {
        return SaveLocationPreferences(context)
    }
}
