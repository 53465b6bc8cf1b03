package jp.welvimex.chromium.base;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the browser engine's context holder (the renderer's engine can't be had here):
 * keeps the application context.
 */
public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initApplicationContext(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }
}
