/*
 * Routes ad log calls through android.util.Log under the fixed tag AdLimeExchange; only error
 * writes output, with the caller's tag added after a prefix.
 */
package com.talbeza.adlime.exchange.util;

import android.util.Log;

/**
 * 広告用のログ出力。
 */
public class AdLog {
    /**
     * When true, error logs regardless of level, while debug and warn skip even the level query.
     */
    private static boolean forceLog = false;

    // ログレベルの確認のみで、出力は行わない
    public static void debug(String tag, String s) {
        if (!forceLog) {
            Log.isLoggable("AdLimeExchange", Log.DEBUG);
        }
    }

    // ログレベルの確認のみで、出力は行わない
    public static void warn(String tag, String s) {
        if (!forceLog) {
            Log.isLoggable("AdLimeExchange", Log.WARN);
        }
    }

    public static void error(String tag, String s) {
        if (forceLog || Log.isLoggable("AdLimeExchange", Log.ERROR)) {
            Log.e("[AdLimeExchange] : " + tag, s);
        }
    }
}
