/*
 * Keeps one tutorial flag in the app's package-named SharedPreferences: isShowing reads it, giving
 * false until dismiss has stored true, and dismiss writes it asynchronously through apply.
 */
package com.talbeza.android.publus.epub.preference

import android.content.Context
import android.content.SharedPreferences
import com.talbeza.android.publus.epub.OverlayPanel

class SharedPrefsTutorialState(context: Context): OverlayPanel {

    private enum class TutorialKey {
        HAS_TUTORIAL_VIEWER_PASSED,
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    override fun isShowing(): Boolean {
        return prefs.getBoolean(TutorialKey.HAS_TUTORIAL_VIEWER_PASSED.name, false)
    }

    override fun dismiss() {
        prefs.edit().putBoolean(TutorialKey.HAS_TUTORIAL_VIEWER_PASSED.name, true).apply()
    }
}
