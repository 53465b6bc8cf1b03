/*
 * Converts dp to pixels by the display density, rounded: 10 dp at density 2.75 gives 28 px.
 */
package com.socdm.d.adgeneration.utils;

import android.content.res.Resources;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Resources resources, int dp) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
