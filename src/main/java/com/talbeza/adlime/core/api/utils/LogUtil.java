package com.talbeza.adlime.core.api.utils;

import android.util.Log;

import com.talbeza.adlime.core.api.AdLime;

/**
 * Static-only helper; the private constructor blocks instantiation.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * Reads the SDK-wide switch from the default AdLime instance on every call, so changes apply
     * to the next log call.
     */
    private static boolean isLogEnabled() {
        return AdLime.getDefault().isLogEnable();
    }

    /**
     * Verbose level (2) log entry point. Checks whether logging is enabled; the message is not output.
     *
     * @param tag     the tag for the logs. Fragment name or activity name or class name is recommended.
     * @param message the log to output
     */
    public static void v(String tag, String message) {
        // Passes if either the SDK switch is on or the platform allows VERBOSE for the "AdLime"
        // tag.
        if (!isLogEnabled() && !Log.isLoggable("AdLime", Log.VERBOSE)) {
            return;
        }
    }

    /**
     * Debug level (3) log entry point. Checks whether logging is enabled; the message is not output.
     *
     * @param tag     the tag for the logs. Fragment name or activity name or class name is recommended.
     * @param message the log to output
     */
    public static void d(String tag, String message) {
        if (!isLogEnabled() && !Log.isLoggable("AdLime", Log.DEBUG)) {
            return;
        }
    }

    /**
     * Info level (4) log entry point. Checks whether logging is enabled; the message is not output.
     *
     * @param tag     the tag for the logs. Fragment name or activity name or class name is recommended.
     * @param message the log to output
     */
    public static void i(String tag, String message) {
        // Unlike v and d, INFO and WARN consult only the platform level and ignore the SDK switch.
        if (!Log.isLoggable("AdLime", Log.INFO)) {
            return;
        }
    }

    /**
     * Warning level (5) log entry point. Checks whether logging is enabled; the message is not output.
     *
     * @param tag     the tag for the logs. Fragment name or activity name or class name is recommended.
     * @param message the log to output
     */
    public static void w(String tag, String message) {
        if (!Log.isLoggable("AdLime", Log.WARN)) {
            return;
        }
    }

    /**
     * Send a error level (6) log message.
     *
     * @param tag     the tag for the logs. Fragment name or activity name or class name is recommended.
     * @param message the log to output
     */
    public static void e(String tag, String message) {
        // Same as the three-argument form with no throwable.
        e(tag, message, null);
    }

    /**
     * Send a error level (6) log message.
     *
     * @param tag        the tag for the logs. Fragment name or activity name or class name is recommended.
     * @param message    the log to output
     * @param throwable  thrown exception
     */
    public static void e(String tag, String message, Throwable throwable) {
        // Error logging ignores the SDK switch. It depends only on the platform level for
        // "AdLime", while the output tag is "[AdLime] : " plus the caller's tag.
        if (Log.isLoggable("AdLime", Log.ERROR)) {
            Log.e("[AdLime] : " + tag, message, throwable);
        }
    }

}
