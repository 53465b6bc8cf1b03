/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters call. Every request fills with a blank ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads: each one asked for arrives as a blank unified native ad.
 */
public final class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private int pending;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        contentListener = builder.contentListener;
        appInstallListener = builder.appInstallListener;
    }

    public void loadAd(AdRequest request) {
        deliver(1);
    }

    public void loadAd(PublisherAdRequest request) {
        deliver(1);
    }

    public void loadAds(AdRequest request, int count) {
        deliver(count);
    }

    public boolean isLoading() {
        return pending > 0;
    }

    /**
     * Unlike the SDK, which fetches over the network and may fail, each requested ad is posted to
     * the main looper as a blank ad, and only the first listener set, in the order unified,
     * content, app install, receives them.
     */
    private void deliver(final int count) {
        pending = count;
        final Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pending--;
                    if (nativeListener != null) {
                        nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                    } else if (contentListener != null) {
                        contentListener.onContentAdLoaded(new NativeContentAd());
                    } else if (appInstallListener != null) {
                        appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd());
                    }
                }
            });
        }
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        /**
         * The listener is dropped, so no AdListener callback ever fires for these loads, unlike
         * the SDK.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
