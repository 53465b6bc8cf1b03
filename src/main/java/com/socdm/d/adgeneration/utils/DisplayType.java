package com.socdm.d.adgeneration.utils;

/**
 * How an ad is displayed.
 */
public final class DisplayType {

    public static final int DEFAULT = 0;
    public static final int INTERSTITIAL = 1;

    private DisplayType() {
    }
}
