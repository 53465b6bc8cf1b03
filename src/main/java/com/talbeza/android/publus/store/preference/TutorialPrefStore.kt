/*
 * Records whether the tutorial has been shown, as a boolean in the package-named
 * SharedPreferences. setPassed only ever writes true, and isPassed returns false until then. Its
 * key differs from CoinRewardPrefStore's, so the two flags do not collide.
 */
package com.talbeza.android.publus.store.preference

import android.content.Context

/**
 * チュートリアル表示の設定を管理するクラス
 */
class TutorialPrefStore(context: Context) :
    FlagStore {
    private val preferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * チュートリアルを表示済にする.
     */
    override fun setPassed() {
        // apply() writes to disk in the background, but a later isPassed on the same preferences
        // returns true at once.
        preferences.edit().putBoolean(
                TutorialKey.HAS_TUTORIAL_PASSED.name, true
        )
                .apply()
    }

    /**
     * 過去にチュートリアルを表示済か確認する.
     * @return true 表示済 false 未表示
     */
    override fun isPassed(): Boolean {
        return preferences.getBoolean(
                TutorialKey.HAS_TUTORIAL_PASSED.name, false
        )
    }

    /**
     * The stored key is the constant's name, so renaming it resets the flag for existing installs.
     */
    private enum class TutorialKey {
        HAS_TUTORIAL_PASSED
    }
}
