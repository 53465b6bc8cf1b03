package com.talbeza.adlime.exchange.inner.vast;

import android.content.Context;

import com.talbeza.adlime.exchange.http.AdHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends a VAST ad's beacons, fire and forget.
 */
public final class TrackingSender {

    private TrackingSender() {
    }

    public static void sendTracker(Context context, List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdHttpClient.sendWithoutCallback(url, null, null);
        }
    }

    public static void sendTrackers(Context context, List<String> urls) {
        sendTracker(context, urls);
    }

    /** The URLs with VAST's cache-busting macro filled in, so that no cache answers them. */
    public static List<String> buildTrackingUrl(List<String> urls) {
        List<String> built = new ArrayList<>();
        if (urls != null) {
            String random = String.valueOf((long) (Math.random() * 100000000L));
            for (String url : urls) {
                built.add(url.replace("[CACHEBUSTING]", random));
            }
        }
        return built;
    }

    /** The beacons of the given played fraction (0.25, 0.5 or 0.75), ready to send. */
    public static List<String> buildQuartileUrl(Map<Float, List<String>> quartileUrls, float quartile) {
        return buildTrackingUrl(quartileUrls == null ? null : quartileUrls.get(quartile));
    }
}
