package com.brarevel

import android.app.Application

import androidx.work.Configuration

import prefs.AppPreferences

/**
 * Hands the application context to the app's preferences holder, and gives WorkManager its
 * configuration (it starts on first use).
 */
class MangaApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        AppPreferences.context = this
    }
}
