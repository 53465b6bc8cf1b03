/*
 * Keeps one process-wide registry of ad objects keyed by string and hands them back with their
 * concrete type. Callers put ads into the public ads map and read them through the typed getters.
 * Each getter returns null when the key is missing, maps to null, or holds a different kind of ad.
 */
package com.talbeza.adlime.core.internal.factory;

import com.talbeza.adlime.core.api.ad.BannerAdView;
import com.talbeza.adlime.core.api.ad.InterstitialAd;
import com.talbeza.adlime.core.api.ad.MixViewAd;
import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.ad.SplashAd;
import com.talbeza.adlime.core.api.ad.feedlist.FeedList;
import com.talbeza.adlime.core.api.ad.mixfull.MixFullScreenAd;
import com.talbeza.adlime.core.api.ad.nativead.NativeAd;

import java.util.HashMap;

public class AdFactory {
    private final String tag = "AdFactory";
    /**
     * Holds ads of every kind in one map, and a key holds at most one ad, so putting a banner
     * under a key already used by an interstitial replaces that interstitial.
     */
    public HashMap<String, Object> ads = new HashMap<>();
    /**
     * volatile so that a thread seeing a non-null instance also sees it fully constructed under
     * the double-checked locking below.
     */
    public static volatile AdFactory instance;

    private AdFactory() {

    }

    /**
     * Checks once without the lock for the common case and again inside it, so two racing first
     * calls still create only one AdFactory.
     */
    public static AdFactory getInstance() {
        if (instance == null) {
            synchronized (AdFactory.class) {
                if (instance == null) {
                    instance = new AdFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Example: if key "home" maps to a NativeAd, getBannerAd("home") returns null while
     * getNativeAd("home") returns that ad; every other getter follows the same pattern.
     */
    public final BannerAdView getBannerAd(String key) {
        if (ads.containsKey(key)) {
            Object ad = ads.get(key);
            if (ad instanceof BannerAdView) {
                return (BannerAdView) ad;
            }
        }
        return null;
    }

    public final NativeAd getNativeAd(String key) {
        if (ads.containsKey(key)) {
            Object ad = ads.get(key);
            if (ad instanceof NativeAd) {
                return (NativeAd) ad;
            }
        }
        return null;
    }

    public final InterstitialAd getInterstitialAd(String key) {
        if (ads.containsKey(key)) {
            Object ad = ads.get(key);
            if (ad instanceof InterstitialAd) {
                return (InterstitialAd) ad;
            }
        }
        return null;
    }

    public final RewardedVideoAd getRewardedVideoAd(String key) {
        if (ads.containsKey(key)) {
            Object ad = ads.get(key);
            if (ad instanceof RewardedVideoAd) {
                return (RewardedVideoAd) ad;
            }
        }
        return null;
    }

    public final SplashAd getSplashAd(String key) {
        if (ads.containsKey(key)) {
            Object ad = ads.get(key);
            if (ad instanceof SplashAd) {
                return (SplashAd) ad;
            }
        }
        return null;
    }

    public final FeedList getFeedList(String key) {
        if (ads.containsKey(key)) {
            Object ad = ads.get(key);
            if (ad instanceof FeedList) {
                return (FeedList) ad;
            }
        }
        return null;
    }

    public final MixViewAd getMixViewAd(String key) {
        if (ads.containsKey(key)) {
            Object ad = ads.get(key);
            if (ad instanceof MixViewAd) {
                return (MixViewAd) ad;
            }
        }
        return null;
    }

    public final MixFullScreenAd getMixFullScreenAd(String key) {
        if (ads.containsKey(key)) {
            Object ad = ads.get(key);
            if (ad instanceof MixFullScreenAd) {
                return (MixFullScreenAd) ad;
            }
        }
        return null;
    }

}
