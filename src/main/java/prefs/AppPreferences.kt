package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The manga app's preferences holder: [get] is the app's SharedPreferences. [context] is set by
 * com.brarevel.MangaApplication.
 */
object AppPreferences {
    lateinit var context: Context

    @JvmStatic
    fun get(): SharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
}
