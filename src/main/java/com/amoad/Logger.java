/*
 * Writes a throwable to the Android log as a warning.
 */
package com.amoad;

import android.util.Log;

final class Logger {

    private Logger() {
    }

    static void w(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }
}
