/*
 * Writes debug and error messages to the Android log under the single tag "ADG".
 */
package com.socdm.d.adgeneration.utils;

import android.util.Log;

/**
 * The Ad Generation SDK's log.
 */
public final class AdLog {

    private static final String TAG = "ADG";

    private AdLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
