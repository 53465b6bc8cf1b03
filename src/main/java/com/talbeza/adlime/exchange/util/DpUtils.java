/*
 * Converts dp to pixels, rounded: 10 dp at density 2.625 is 26.25, giving 26.
 */
package com.talbeza.adlime.exchange.util;

import android.content.Context;

public final class DpUtils {

    private DpUtils() {
    }

    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
