package jp.welvimex.android.mars.core;

import android.util.Log;

/**
 * The renderer's log. The calls without arguments mark where a message was written; errors reach
 * the system log.
 */
final class DiagnosticsLog {

    private DiagnosticsLog() {
    }

    static void debug() {
    }

    static void error(Throwable e) {
        Log.e("mars", "error", e);
    }
}
