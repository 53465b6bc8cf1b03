/* Stand-in for the AppLovin ad SDK (an ad service, not served): only the members the adapters call. */
package com.applovin.nativeAds;

import android.content.Context;

import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

/**
 * Fills each request with one native ad whose texts are blank and which has no media.
 */
public final class AppLovinNativeAdService {

    public void loadNextAd(final AppLovinNativeAdLoadListener listener) {
        AppLovinSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdsLoaded(Collections.<AppLovinNativeAd>singletonList(new BlankAd()));
            }
        });
    }

    public void precacheResources(AppLovinNativeAd ad, AppLovinNativeAdPrecacheListener listener) {
        listener.onNativeAdImagesPrecached(ad);
        listener.onNativeAdVideoPreceached(ad);
    }

    private static final class BlankAd implements AppLovinNativeAd {
        @Override public String getTitle() { return ""; }
        @Override public String getDescriptionText() { return ""; }
        @Override public String getCaptionText() { return ""; }
        @Override public String getCtaText() { return ""; }
        @Override public String getIconUrl() { return null; }
        @Override public String getImageUrl() { return null; }
        @Override public String getVideoUrl() { return null; }
        @Override public String getClickUrl() { return null; }
        @Override public float getStarRating() { return 0f; }
        @Override public void launchClickTarget(Context context) { }

        @Override
        public void trackImpression(AppLovinPostbackListener listener) {
            listener.onPostbackSuccess("");
        }
    }
}
