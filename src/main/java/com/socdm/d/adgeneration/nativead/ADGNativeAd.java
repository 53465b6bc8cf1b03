package com.socdm.d.adgeneration.nativead;

import java.util.ArrayList;
import java.util.List;

/**
 * A received native ad. Its impression beacons wait until the ad is flushed, that is, shown.
 */
public class ADGNativeAd {

    private final List<String> impressionTrackers;
    private boolean flushed;

    public ADGNativeAd(List<String> impressionTrackers) {
        this.impressionTrackers = impressionTrackers == null ? new ArrayList<String>() : impressionTrackers;
    }

    /** Sends the impression beacons once. */
    public void flush() {
        if (flushed) {
            return;
        }
        flushed = true;
        for (final String url : impressionTrackers) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (Exception ignored) {
                        // a lost beacon is not retried
                    }
                }
            }).start();
        }
    }
}
