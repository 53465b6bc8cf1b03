package jp.welvimex.android.chogazo.core.util;

import android.util.Log;

/**
 * The viewer's log. The calls without arguments mark where a message was written; only errors
 * with a cause reach the system log.
 */
public final class Logger {

    private static final String TAG = "chogazo";

    private Logger() {
    }

    public static void e() {
    }

    public static void error() {
    }

    public static void info() {
    }

    public static void debug() {
    }

    public static void verbose() {
    }

    public static void v(Object message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
