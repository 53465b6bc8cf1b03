/*
 * Groups integer mode codes per ad format into nested holder classes. A mode arrives as an int
 * parsed from server parameters and is compared against these constants, and ToutiaoHelper takes
 * some of them as defaults when a parameter is absent.
 */
package com.talbeza.adlime.mediation.helper;

/**
 * This is an information class that records the mode of toutiao advertising
 */
public class TikTokAdMode {
    /**
     * NORMAL (0) is what ToutiaoHelper.getBannerMode returns when no banner_mode is given.
     */
    public static class BannerMode {
        @Deprecated
        public static final int NORMAL = 0;
        /**
         * Express
         */
        public static final int EXPRESS = 1;
    }

    /**
     * Values run 0 to 3; NORMAL (0) is the fallback in ToutiaoHelper.getInterstitialMode.
     */
    public static class InterstitialMode {
        @Deprecated
        public static final int NORMAL = 0;
        /**
         * Fullscreenvideo
         */
        public static final int FULLSCREENVIDEO = 1;
        /**
         * Express
         */
        public static final int EXPRESS = 2;
        /**
         * Express_fullscreenvideo
         */
        public static final int EXPRESS_FULLSCREENVIDEO = 3;
    }

    /**
     * NORMAL (0) is the fallback in ToutiaoHelper.getSplashMode.
     */
    public static class SplashMode {
        public static final int NORMAL = 0;
        /**
         * Express
         */
        public static final int EXPRESS = 1;
    }

    /**
     * CUSTOM_BANNER (0) is the fallback in ToutiaoHelper.getNativeMode; no constant here has the
     * value 1.
     */
    @Deprecated
    public static class NativeMode {
        /**
         * BannerMode
         */
        public static final int CUSTOM_BANNER = 0;
        /**
         * InterstitialMode
         */
        public static final int CUSTOM_INTERSTITIAL = 2;

    }

    /**
     * CUSTOM (0) is the fallback in ToutiaoHelper.getFeedListMode.
     */
    public static class FeedListMode {
        /**
         * Custom
         */
        public static final int CUSTOM = 0;
        /**
         * Express
         */
        public static final int EXPRESS = 1;
        /**
         * DRAW
         */
        public static final int DRAW = 2;
        /**
         * EXPRESS_DRAW
         */
        public static final int EXPRESS_DRAW = 3;
    }

    public static class RewardedVideoMode {
        public static final int NORMAL = 0;
        /**
         * Express
         */
        public static final int EXPRESS = 1;
    }
}
