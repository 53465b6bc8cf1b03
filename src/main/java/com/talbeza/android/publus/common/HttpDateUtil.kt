/*
 * Small helpers that put device state into request data. They name the screen orientation, sort
 * the active network into WIFI, carrier or none, and format dates for cookies. The date formatter
 * is one instance shared by every call to formatCookieDate.
 */
package com.talbeza.android.publus.common

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** クッキーに含める日時の書式指定子としてSimpleDateFormatに渡すもの。 yyyyMMddHHmmss  */
private val cookieDateFormatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN)

/**
 * 現在スクリーンの方向を返す。<br></br>
 * 横向きの場合は　"Landscape"<br></br>
 * 縦向きの場合は　"Portrait"<br></br>
 * @param activity アクティビティインスタンス
 * @return スクリーンの方向
 */
fun getOrientationName(activity: AppCompatActivity): String? {
    val res = activity.resources
    val orientationName: String?
    orientationName = when (res.configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE ->
            // Landscape
            "Landscape"
        Configuration.ORIENTATION_PORTRAIT ->
            // Portrait
            "Portrait"
        else ->
            // 想定外の値の場合はnull
            null
    }
    return orientationName
}

/**
 * ネットワークタイプを返す。 <br></br>
 * WIFI接続の場合は　"TYPE_WIFI"<br></br>
 * キャリア接続の場合は　"TYPE_3G"<br></br>
 * ネットワーク接続ができない時は"UNABLE"<br></br>
 * @param activity アクティビティインスタンス
 * @return ネットワークタイプ
 */
fun getNetworkType(activity: AppCompatActivity): String {
    val connMgr = activity
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Null when no network is active, which falls through to UNABLE.
    val network = connMgr.activeNetworkInfo
    val networkType: String

    if (network != null && network.isConnected) {
        // Type names are compared exactly and case-sensitively; any connected type other than WIFI
        // yields TYPE_3G.
        if (network.typeName == "WIFI") {
            networkType = "TYPE_WIFI"
        } else if (network.typeName == "mobile") {
            networkType = "TYPE_3G"
        } else {
            // WIFI以外はキャリア接続とみなす
            networkType = "TYPE_3G"
        }
    } else {
        networkType = "UNABLE"
    }

    return networkType
}

/**
 * Gives 14 digits, year through seconds with no separators, in the device's default time zone.
 */
fun formatCookieDate(date: Date): String {
    return cookieDateFormatter.format(date)
}
