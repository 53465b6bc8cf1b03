package com.talbeza.android.publus.common

import java.io.File

/**
 * 保存先情報
 */
data class SaveLocation(val type: SaveLocationType, val root: File) {

    /**
     * 保存先が利用可能か判断します。
     *
     * @return 保存先ディレクトリが読み書き可能であれば true
     */
    val isAccessible: Boolean
        get() {
            // Both read and write access are required.
            return root.canRead() && root.canWrite()
        }


    override fun toString(): String {
        return "SaveLocation(type=$type, root=$root)"
    }
}
