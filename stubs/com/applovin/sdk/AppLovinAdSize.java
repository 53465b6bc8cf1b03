/* Stand-in for the AppLovin ad SDK (an ad service, not served): only the members the adapters call. */
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(-1, 50);
    public static final AppLovinAdSize MREC = new AppLovinAdSize(300, 250);
    public static final AppLovinAdSize LEADER = new AppLovinAdSize(-1, 90);
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize(-1, -1);

    private final int width;
    private final int height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
