/*
 * Gates all SDK debug messages behind a shared static on/off flag and prints them through
 * android.util.Log at a settable priority, with tags built from a fixed prefix. Logging starts
 * disabled, so nothing is printed until enableLogging(true) is called.
 */
package com.talbeza.android.PUBLUSReaderAnalytics;

import android.util.Log;

import androidx.annotation.Keep;

/**
 * デバッグログ.
 */
@Keep
public final class DebugLogger {

    private static int LOG_LEVEL = Log.DEBUG;
    private static boolean IS_ENABLED = false;

    private static final String TAG_PREFIX = "datasdk";

    static void debugPrint(String tag, String message) {
        // The tag becomes prefix plus tag, e.g. tag "send" is logged as "datasdk:send".
        if (IS_ENABLED) {
            Log.println(LOG_LEVEL, TAG_PREFIX + ":" + tag, message);
        }
    }

    static void debugPrint(String message) {
        if (IS_ENABLED) {
            Log.println(LOG_LEVEL, TAG_PREFIX, message);
        }
    }

    /**
     * String.format runs before the flag is checked, so arguments are formatted, and a bad format
     * can throw, even while logging is off.
     */
    static void debugPrint(String format, Object... args) {
        debugPrint(String.format(format, args));
    }

    /**
     * Set log level.
     *
     * @see Log
     */
    public static void setLogLevel(int logLevel) {
        LOG_LEVEL = logLevel;
    }

    /**
     * Get log level.
     *
     * @see Log
     */
    public static int getLogLevel() {
        return LOG_LEVEL;
    }

    /**
     * Enable/Disable debug log output.
     */
    public static void enableLogging(boolean isEnabled) {
        IS_ENABLED = isEnabled;
    }
}
