/* Stand-in for the i-mobile ad SDK (an ad service, not served): only the members the adapters call. Every spot fills with a blank ad. */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImobileSdkAd {

    private static final Map<String, ImobileSdkAdListener> LISTENERS = new HashMap<>();

    private ImobileSdkAd() {
    }

    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        LISTENERS.put(spotId, listener);
    }

    /** Starts the spot: its listener hears that an ad is ready. */
    public static void start(final String spotId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ImobileSdkAdListener listener = LISTENERS.get(spotId);
                if (listener != null) {
                    listener.onAdReadyCompleted();
                }
            }
        });
    }

    public static void stop(String spotId) {
    }

    public static void showAd(Activity activity, String spotId) {
        showAd(activity, spotId, LISTENERS.get(spotId));
    }

    public static void showAd(Activity activity, String spotId, ViewGroup container) {
        container.addView(new View(activity));
        ImobileSdkAdListener listener = LISTENERS.get(spotId);
        if (listener != null) {
            listener.onAdShowCompleted();
        }
    }

    /** Shows a full-screen ad, which the user closes at once. */
    public static void showAd(Activity activity, String spotId, ImobileSdkAdListener listener) {
        // Both callbacks run inside this call, one after the other, before showAd returns. The SDK
        // reports the close only later, when the user dismisses the ad.
        if (listener != null) {
            listener.onAdShowCompleted();
            listener.onAdCloseCompleted();
        }
    }

    public static void getNativeAdData(Activity activity, String spotId, final ImobileSdkAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdDataReciveCompleted(Collections.singletonList(new ImobileSdkAdsNativeAdData()));
            }
        });
    }

    public static void activityDestory() {
    }
}
