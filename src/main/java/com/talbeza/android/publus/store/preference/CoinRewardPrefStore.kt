/*
 * Stores a one-way flag in the app's package-named SharedPreferences. setPassed only ever writes
 * true, and isPassed reads false until then. TutorialPrefStore uses the same file, but a different
 * key.
 */
package com.talbeza.android.publus.store.preference

import android.content.Context

/**
 * コイン付与ダイアログ表示の設定を管理するクラス
 */
class CoinRewardPrefStore(context: Context) : PassedFlagStore {
    private val preferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * コイン付与ダイアログの表示済をセットする
     */
    override fun setPassed() {
        // apply() writes to disk in the background, but a later isPassed on the same preferences
        // already sees true.
        preferences.edit()
                .putBoolean(CoinRewardKey.HAS_COIN_REWARD_PASSED.name, true)
                .apply()
    }

    /**
     * 過去にコイン付与ダイアログを表示済か確認する.
     * @return true 表示済 false 未表示
     */
    override fun isPassed(): Boolean {
        return preferences.getBoolean(
                CoinRewardKey.HAS_COIN_REWARD_PASSED.name, false
        )
    }

    /**
     * The key string is the enum constant's name, so renaming it makes earlier stored values
     * unreachable.
     */
    private enum class CoinRewardKey {
        HAS_COIN_REWARD_PASSED
    }
}
