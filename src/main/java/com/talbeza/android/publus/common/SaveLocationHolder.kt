/*
 * A getter and setter pair for reading and changing the save location type.
 */
package com.talbeza.android.publus.common

/**
 * 保存先情報を保持します。
 */
interface SaveLocationHolder {
    /** 保存先タイプ. */
    fun getSaveLocationType(): SaveLocationType

    fun setSaveLocationType(type: SaveLocationType)
}
