/*
 * Writes log lines at the LogSettings level, tagged "EbookSDK:" plus the caller's class name. It
 * does nothing while logging is disabled.
 */
package com.talbeza.android.ebook.common.util

import android.util.Log

/**
 * Simple wrapper for [Log]
 */
object Logger {

    private val TAG = "EbookSDK:"

    /**
     * Logs a text if [LogSettings.isEnabled] is true.
     */
    fun log(obj: Any, text: String) {
        if (!LogSettings.isEnabled) return

        Log.println(LogSettings.getLevel, TAG + obj.javaClass.name, text)
    }

    /**
     * The message lambda runs only when logging is enabled. Exceptions it throws are printed and
     * swallowed.
     */
    fun logLazy(obj: Any, action: () -> Any) {
        if (!LogSettings.isEnabled) return

        // Exceptionのみを捕捉し、Errorは捕捉しない。
        try {
            val logMessage = action().toString()
            log(obj, logMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
