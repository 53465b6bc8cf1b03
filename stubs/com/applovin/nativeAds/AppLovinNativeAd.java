/* Stand-in for the AppLovin ad SDK (an ad service, not served): only the members the adapters call. */
package com.applovin.nativeAds;

import android.content.Context;

import com.applovin.sdk.AppLovinPostbackListener;

public interface AppLovinNativeAd {
    String getTitle();

    String getDescriptionText();

    String getCaptionText();

    String getCtaText();

    String getIconUrl();

    String getImageUrl();

    String getVideoUrl();

    String getClickUrl();

    float getStarRating();

    void launchClickTarget(Context context);

    void trackImpression(AppLovinPostbackListener listener);
}
