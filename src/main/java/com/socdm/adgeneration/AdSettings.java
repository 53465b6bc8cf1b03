/*
 * Holds process-wide ad settings in static fields exposed only through getters. sdkEnabled starts
 * false (the Java default), tracking starts true, and the video and display modes start at their
 * library defaults.
 */
package com.socdm.adgeneration;

import com.socdm.d.adgeneration.utils.DisplayType;
import com.socdm.d.adgeneration.video.VideoDefaults;

public final class AdSettings {
    private static boolean sdkEnabled;
    private static int videoDefault = VideoDefaults.DEFAULT;
    private static boolean trackingEnabled = true;
    private static int displayMode = DisplayType.DEFAULT;

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public static int getVideoDefault() {
        return videoDefault;
    }

    public static boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public static boolean isInterstitialMode() {
        // True only when displayMode equals DisplayType.INTERSTITIAL; every other value gives
        // false.
        switch (displayMode) {
            case DisplayType.INTERSTITIAL:
                return true;
            default:
                return false;
        }
    }
}
