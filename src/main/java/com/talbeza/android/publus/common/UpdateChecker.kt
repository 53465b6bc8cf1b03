/*
 * Checks stored version settings against the installed version code. A forced version shows an
 * alert through the application object and ends the check there. Otherwise a recommended version
 * opens the version-up screen when the interval check passes.
 */
package com.talbeza.android.publus.common

import android.content.Context
import com.talbeza.android.publus.BuildConfig
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.common.preference.SharedPreferencesVersionRepository
import com.talbeza.android.publus.common.util.Duration
import java.util.Date

/**
 * バージョンアップ促進処理クラス
 */
object UpdateChecker {

    /**
     * バージョン確認して必要に応じてバージョンアップ要求アラートを表示します。
     *
     * @param context コンテキスト
     */
    @JvmStatic
    fun checkForUpdate(context: Context) {
        if (applySavedVersion(context)) return
        // Reached only when no forced version is stored, and its result is ignored.
        promptUpdate(context)
    }

    /**
     * バージョン設定に基づいてバージョンアップを行う
     * @param context コンテキスト
     * @return 既にバージョンアップが必要。以降の処理はスキップして良い
     */
    fun applySavedVersion(context: Context): Boolean {
        val repository = SharedPreferencesVersionRepository(context)
        val forceVersionUpApiVersion = repository.getForcedVersion(PackageVersion.getVersionCode(context))
        if (forceVersionUpApiVersion != null) {
            // Requires the application context to be a PublusApplication, or the cast throws.
            val app = context.applicationContext as PublusApplication
            app.showVersionUpAlert(forceVersionUpApiVersion)
            return true
        }
        return false
    }

    /**
     * 推奨バージョンがあり、通知間隔の条件を満たす場合にバージョンアップ画面を起動します。
     */
    fun promptUpdate(context: Context): Boolean {
        val repository = SharedPreferencesVersionRepository(context)
        val recommendedVersionApiVersion = repository.getRecommendedVersion(PackageVersion.getVersionCode(context))
        // The check uses the current time and an interval of UPDATE_INTERVAL_HOUR hours.
        val recommendAlerted = repository.wasRecommendedAlertedBefore(Date(), Duration(BuildConfig.UPDATE_INTERVAL_HOUR))
        // Both conditions must hold, and the interval check runs even when no recommended version
        // is stored.
        if (recommendedVersionApiVersion != null && recommendAlerted) {
            context.startActivity(VersionUpIntents.createVersionUpIntent(context, recommendedVersionApiVersion))
            return true
        }
        return false
    }

}
