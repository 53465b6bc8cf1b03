/*
 * Reads the display density from the context's resources, the factor from dp to pixels.
 */
package com.amoad.common;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
