/*
 * Reads screen sizes and converts dp from the display metrics of the context's resources. Pixel
 * sizes are returned as they are, dp sizes are pixels divided by density and rounded, and the
 * status bar height comes from the platform dimension resource.
 */
package com.talbeza.adlime.core.api.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Screen sizes and dp conversion from the context's display metrics.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 2.625 is 411.4, which rounds to 411 dp.
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is missing, so the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the current window of an activity reports a display cutout.
     */
    public static boolean hasNotchScreen(Context context) {
        // Display cutouts exist from API 28, and only an activity has a window to ask.
        if (Build.VERSION.SDK_INT < 28 || !(context instanceof android.app.Activity)) {
            return false;
        }
        WindowInsets insets = ((android.app.Activity) context).getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null before the decor view is attached, which also gives false.
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout != null;
    }
}
