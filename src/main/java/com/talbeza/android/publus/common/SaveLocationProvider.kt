package com.talbeza.android.publus.common

/**
 * 保存先を取得します。
 */
interface SaveLocationProvider {
    /**
     * 内部ストレージの保存先を取得します。
     *
     * @return 内部ストレージの保存先
     */
    fun getInternalLocation(): SaveLocation

    /**
     * 外部ストレージの保存先を取得します。
     *
     * @return 外部ストレージの保存先 (null when the device has none)
     */
    fun getExternalLocation(): SaveLocation?
}
