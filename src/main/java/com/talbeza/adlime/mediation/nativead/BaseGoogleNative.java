/*
 * Shared base for Google native adapters. The constructor initializes the Google helper and builds
 * one AdLoader for the line item's ad unit, with video starting muted. It also attaches a listener
 * that maps Google callbacks to the mediation listener. Subclasses only supply loadAd with their
 * request type. Each loaded UnifiedNativeAd becomes mUnifiedNativeAd, which getFeedType,
 * getNativeData and getAdView read, so these need a completed load. mLastAd holds an earlier ad
 * that getAdView or destroy releases.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

abstract class BaseGoogleNative extends CustomNative {
    private Context mContext;
    /**
     * Package-private so subclasses can call loadAd on it with their own request.
     */
    AdLoader mAdLoader;
    private AdListener mAdListener;
    private UnifiedNativeAd mLastAd;
    private UnifiedNativeAd mUnifiedNativeAd;

    BaseGoogleNative(Context context, ILineItem adContainer) {
        super(context, adContainer);
        this.mContext = context;

        GoogleAdHelper.init(mContext);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // The ad unit id comes from the line item's server extras.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, GoogleAdHelper.getAdUnitId(adContainer.getServerExtras()));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A null ad is reported as no fill.
                if (unifiedNativeAd == null) {
                    getAdListener().onAdFailedToLoad(AdError.NO_FILL().appendError("onUnifiedNativeAdLoaded But ad is Null"));
                    return;
                }
                // With no earlier ad held, the current ad is moved into mLastAd for later release.
                // Otherwise the current ad is destroyed before being replaced.
                if (mLastAd != null) {
                    mUnifiedNativeAd.destroy();
                } else {
                    mLastAd = mUnifiedNativeAd;
                }
                mUnifiedNativeAd = unifiedNativeAd;
                LogUtil.i(TAG, "on UnifiedAd Loaded");
                getAdListener().onAdLoaded();
            }
        });

        // Impressions become onAdShown and ad opens become onAdClicked. Google's own onAdClicked
        // and onAdLoaded are left empty, so clicks are reported only from onAdOpened and load
        // success only from the unified ad callback.
        mAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdImpression() {
                getAdListener().onAdShown();
            }

            @Override
            public void onAdOpened() {
                getAdListener().onAdClicked();
            }

            @Override
            public void onAdLeftApplication() {
                LogUtil.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                getAdListener().onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                getAdListener().onAdFailedToLoad(GoogleAdHelper.getAdError(errorCode));
            }
        };

        mAdLoader = builder.withNativeAdOptions(adOptions).withAdListener(mAdListener).build();

    }

    @Override
    public FeedType getFeedType() {
        // Video content makes the feed VIDEO. Anything else, including a null controller, is
        // LARGE_IMAGE.
        VideoController videoController = mUnifiedNativeAd.getVideoController();
        if (videoController != null && videoController.hasVideoContent()) {
            return FeedType.VIDEO;
        }
        return FeedType.LARGE_IMAGE;
    }


    @Override
    public NativeData getNativeData() {
        NativeData data = new NativeData();
        GoogleAdHelper.fillAdContentInfo(data, mUnifiedNativeAd);
        return data;
    }

    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        // After the view is filled with the current ad, the held earlier ad is destroyed and
        // cleared, so destroy will not release it a second time.
        UnifiedNativeAdView view = GoogleAdHelper.fillNativeAdView(mContext, mUnifiedNativeAd, nativeAdLayout);
        if (mLastAd != null) {
            mLastAd.destroy();
            mLastAd = null;
        }
        return view;
    }

    @Override
    public void destroy() {
        // Destroys the previous and the current ad.
        if (mLastAd != null) {
            mLastAd.destroy();
        }

        // Null-checked because destroy may run before any ad has loaded.
        if (mUnifiedNativeAd != null) {
            mUnifiedNativeAd.destroy();
        }
    }
}
