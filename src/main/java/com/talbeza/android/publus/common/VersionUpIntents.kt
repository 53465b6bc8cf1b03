package com.talbeza.android.publus.common

import android.content.Context
import android.content.Intent

object VersionUpIntents {

    /**
     * バージョンアップ推奨アラートを起動するためのIntentを生成する。
     *
     * @param context コンテキスト
     * @param latestVersion アップデートを推奨したいバージョンコード
     *
     * @return バージョンアップ推奨アラートを起動するためのIntent
     */
    fun createVersionUpIntent(context: Context, latestVersion: Int): Intent =
            Intent(context, VersionUpAlertActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. CAN_BE_LATER is always
                // true here, so this intent only opens the recommended alert.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(VersionUpAlertActivity.ExtraKey.LATEST_VERSION.name, latestVersion)
                putExtra(VersionUpAlertActivity.ExtraKey.CAN_BE_LATER.name, true)
            }

}
