/*
 * Common contract that each device ID strategy implements.
 */
package com.talbeza.android.ebook.common.util

/**
 * 端末IDを取得するためのインターフェイス。
 * どのようなアルゴリズムでIDを算出するかなどの詳細を内包する。
 */
internal interface DeviceIdSource {

    fun getDeviceId(): String
}
