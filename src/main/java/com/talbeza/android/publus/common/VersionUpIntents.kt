package com.talbeza.android.publus.common

import android.content.Context
import android.content.Intent

object VersionUpIntents {

    /**
     * バージョンアップ推奨アラートを起動するためのIntentを生成する。
     *
     * @param context コンテキスト
     * @param latestVersion アップデートを推奨したいバージョンコード
     * @param canBeLater false opens the forced alert instead (PublusApplication.showVersionUpAlert)
     *
     * @return バージョンアップ推奨アラートを起動するためのIntent
     */
    fun createVersionUpIntent(context: Context, latestVersion: Int, canBeLater: Boolean = true): Intent =
            Intent(context, VersionUpAlertActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. CAN_BE_LATER is true by
                // default, so this intent opens the recommended alert unless the caller says false.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(VersionUpAlertActivity.ExtraKey.LATEST_VERSION.name, latestVersion)
                putExtra(VersionUpAlertActivity.ExtraKey.CAN_BE_LATER.name, canBeLater)
            }

}
