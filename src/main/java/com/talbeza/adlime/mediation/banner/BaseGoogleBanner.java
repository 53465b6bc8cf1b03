/*
 * Shared base for the Google banner types. It initializes the Google helper on construction, maps
 * mediation banner sizes to Google AdSize values, and holds one AdListener that subclasses attach
 * to their views. That listener turns Google callbacks into the mediation listener's loaded,
 * shown, clicked, closed and failed events.
 */
package com.talbeza.adlime.mediation.banner;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.model.BannerAdSize;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

abstract class BaseGoogleBanner extends CustomBanner {

    /**
     * On load, an impression check starts on the view from getAdView before loaded is reported.
     * getAdView is cast to ViewGroup, so subclasses must return a ViewGroup.
     */
    protected AdListener mAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            new InteractionChecker(getAdView().getContext())
                    .checkImpression((ViewGroup) getAdView(), new SimpleImpressionListener() {
                        @Override
                        public void onImpression() {
                            getAdListener().onAdShown();
                        }
                    });

            getAdListener().onAdLoaded();
        }

        @Override
        public void onAdImpression() {
            LogUtil.d(TAG, "onAdImpression");
            getAdListener().onAdShown();
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked");
        }

        @Override
        public void onAdClosed() {
            getAdListener().onAdClosed();
        }

        @Override
        public void onAdLeftApplication() {
            LogUtil.d(TAG, "onAdLeftApplication");
        }

        // A Google ad opening is what the mediation layer counts as a click; onAdClicked above
        // only logs.
        @Override
        public void onAdOpened() {
            LogUtil.d(TAG, "onAdOpened");
            getAdListener().onAdClicked();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The helper converts the Google integer error code.
            getAdListener().onAdFailedToLoad(GoogleAdHelper.getAdError(errorCode));
        }
    };

    BaseGoogleBanner(@NonNull Context context, @NonNull ILineItem lineItem) {
        super(context, lineItem);
        GoogleAdHelper.init(context);
    }

    @Override
    public int getSmartBannerHeight(Context context) {
        // Returns the smart banner height in pixels for the given context.
        return AdSize.SMART_BANNER.getHeightInPixels(context);
    }

    AdSize getAdSize(ILineItem lineItem) {
        BannerAdSize bannerSize = lineItem.getBannerAdSize();
        // Each mediation size maps to the Google size with the same dimensions, for example
        // BANNER_320_100 to LARGE_BANNER. Unmatched sizes fall back to BANNER.
        switch (bannerSize) {
            case SMART_BANNER:
                return AdSize.SMART_BANNER;
            case BANNER_320_50:
                return AdSize.BANNER;
            case BANNER_320_100:
                return AdSize.LARGE_BANNER;
            case BANNER_300_250:
                return AdSize.MEDIUM_RECTANGLE;
            case BANNER_468_60:
                return AdSize.FULL_BANNER;
            case BANNER_728_90:
                return AdSize.LEADERBOARD;
        }
        return AdSize.BANNER;
    }
}
