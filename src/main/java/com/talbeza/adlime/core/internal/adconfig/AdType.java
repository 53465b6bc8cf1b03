/*
 * Maps the numeric ad type ids found in ad configuration JSON to enum constants, each carrying its
 * id and a label used in log and description strings.
 */
package com.talbeza.adlime.core.internal.adconfig;

public enum AdType {
    Unknown(0, "unknown"),
    Banner(1, "Banner"),
    Interstitial(2, "Interstitial"),
    Native(3, "Native"),
    RewardedVideo(4, "RewardedVideo"),
    MixView(5, "MixView"),
    MixFullScreen(6, "MixFullScreen"),
    Splash(7, "Splash"),
	FeedList(8,"FeedList");

    public final int code; // Numeric id used in the configuration
    public final String label; // Display name

    private AdType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Ids 1 through 8 map to the constant whose code matches; anything else, including 0 for a key
     * missing when read with optInt, falls back to Unknown.
     */
    public static AdType fromId(int adTypeId) {
        switch (adTypeId) {
            case 1: return AdType.Banner;
            case 2: return AdType.Interstitial;
            case 3: return AdType.Native;
            case 4: return AdType.RewardedVideo;
            case 5: return AdType.MixView;
            case 6: return AdType.MixFullScreen;
            case 7: return AdType.Splash;
            case 8: return AdType.FeedList;
            default: return AdType.Unknown;
        }
    }
}
