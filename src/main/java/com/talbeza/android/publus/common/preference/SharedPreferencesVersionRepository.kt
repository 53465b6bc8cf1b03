/*
 * Reads update-version thresholds and the last recommended-alert time from the package-named
 * private SharedPreferences. The forced and recommended getters return a version only while
 * AppVersion.isVersionBelow accepts it. Otherwise they delete that key, so later reads fall back
 * to the caller's default.
 */
package com.talbeza.android.publus.common.preference

import android.content.Context
import android.content.SharedPreferences
import com.talbeza.android.ebook.version.AppVersion
import com.talbeza.android.publus.common.util.DateConverter
import com.talbeza.android.publus.common.util.Duration
import java.util.Date

/**
 * application versionしてを返してくれるクラス.
 */
class SharedPreferencesVersionRepository(context: Context) {
    /**
     * Entry names are used directly as preference keys, so renaming an entry loses values already
     * stored under the old name.
     */
    enum class Keys {
        FORCED_VERSION,
        RECOMMENDED_VERSION,
        LATEST_RECOMMENDED_ALERTED_AT
    }

    val preferences: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * 保存された強制アップデートバージョンを取得.
     * 条件を満たさない場合は保存値を削除してnullを返す.
     */
    fun getForcedVersion(defaultVersion: Int): Int? {
        // When the key is absent, defaultVersion itself is checked. If it is rejected, the remove
        // below is harmless and null is returned.
        val forcedVersion = preferences.getInt(Keys.FORCED_VERSION.name, defaultVersion)
        if (AppVersion.isVersionBelow(forcedVersion)) {
            return forcedVersion
        } else {
            preferences.edit().remove(Keys.FORCED_VERSION.name).apply()
            return null
        }
    }

    /**
     * 保存された推奨アップデートバージョンを取得.
     * 条件を満たさない場合は保存値を削除してnullを返す.
     */
    fun getRecommendedVersion(defaultVersion: Int): Int? {
        // Same rule as the forced version: an absent key means defaultVersion is the value tested
        // by isVersionBelow.
        val recommendedVersion = preferences.getInt(Keys.RECOMMENDED_VERSION.name, defaultVersion)
        if (AppVersion.isVersionBelow(recommendedVersion)) {
            return recommendedVersion
        } else {
            preferences.edit().remove(Keys.RECOMMENDED_VERSION.name).apply()
            return null
        }
    }

    /**
     * 強制アップデートバージョンをクリア.
     */
    fun clearForcedVersion() {
        preferences.edit().remove(Keys.FORCED_VERSION.name).apply()
    }

    fun wasRecommendedAlertedBefore(now: Date, before: Duration): Boolean {
        // A missing timestamp reads as 0L, the epoch. The result is whether DateConverter's
        // conversion of that time with before lies before now.
        val alertedAt = Date(preferences.getLong(Keys.LATEST_RECOMMENDED_ALERTED_AT.name, 0L))
        return DateConverter.convert(alertedAt, before).before(now)
    }
}
