package com.socdm.d.adgeneration.utils;

public final class NumberUtils {

    private NumberUtils() {
    }

    /** True for a number above zero; null is not positive. */
    public static boolean isPositive(Integer number) {
        return number != null && number > 0;
    }
}
