/* Stand-in for the AppLovin ad SDK (an ad service, not served): only the members the adapters call. */
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List<AppLovinNativeAd> ads);

    void onNativeAdsFailedToLoad(int errorCode);
}
