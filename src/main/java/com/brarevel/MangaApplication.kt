package com.brarevel

import android.app.Application

import com.bumptech.glide.c_2

/** Hands the application context to the app's preferences holder. */
class MangaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        c_2.context = this
    }
}
