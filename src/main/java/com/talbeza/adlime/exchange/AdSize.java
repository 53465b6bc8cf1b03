/*
 * Fixed banner sizes in dp, each a width and height pair; ExchangeBannerAd sends the chosen one in
 * its bid and sizes its web view by it.
 */
package com.talbeza.adlime.exchange;

/**
 * Banner sizes in dp.
 */
public enum AdSize {
    Banner_320_50(320, 50),
    Banner_320_100(320, 100),
    Banner_300_250(300, 250),
    Banner_468_60(468, 60),
    Banner_728_90(728, 90);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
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
