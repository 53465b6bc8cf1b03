package com.bumptech.glide

import android.content.Context
import android.content.SharedPreferences

/**
 * The manga app's preferences holder (an app class under a minified name, not part of Glide):
 * [t] is the app's SharedPreferences. [context] is set by com.brarevel.MangaApplication.
 */
object c_2 {
    lateinit var context: Context

    @JvmStatic
    fun t(): SharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
}
