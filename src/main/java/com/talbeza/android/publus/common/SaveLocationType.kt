/*
 * Lists where downloaded files are saved. Each constant carries isExternal, and isInternal is
 * always its negation.
 */
package com.talbeza.android.publus.common

/**
 * ファイルのダウンロード先
 */
enum class SaveLocationType(val isExternal: Boolean) {
    /**
     * 端末の内部ストレージへ保存
     */
    INTERNAL_STORAGE(false),
    /**
     * 外部記憶装置へ保存
     */
    EXTERNAL_STORAGE(true);

    /**
     * Computed once per constant when the constant is constructed.
     */
    val isInternal: Boolean = !isExternal

    companion object {
        /**
         * デフォルトのダウンロード先
         */
        @JvmField
        val default: SaveLocationType = INTERNAL_STORAGE
    }
}
