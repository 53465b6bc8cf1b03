/* Stand-in for the AppLovin ad SDK (an ad service, not served): only the members the adapters call. */
package com.applovin.nativeAds;

public interface AppLovinNativeAdPrecacheListener {
    void onNativeAdImagesPrecached(AppLovinNativeAd ad);

    void onNativeAdVideoPreceached(AppLovinNativeAd ad);

    void onNativeAdImagePrecachingFailed(AppLovinNativeAd ad, int errorCode);

    void onNativeAdVideoPrecachingFailed(AppLovinNativeAd ad, int errorCode);
}
