/*
 * Shared base for the Google interstitial adapters. It initialises the Google helper on
 * construction and supplies one AdListener that translates Google callbacks into mediation
 * listener events. Subclasses attach mAdListener to their own SDK ad in their constructors.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.AdListener;

abstract class BaseGoogleInterstitial extends CustomInterstitial {

    /**
     * Initialised as a field, so it exists by the time a subclass constructor runs after super().
     * getAdListener() is looked up at each callback, not when the listener is built.
     */
    protected AdListener mAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            getAdListener().onAdLoaded();
        }

        @Override
        public void onAdClicked() {
            getAdListener().onAdClicked();
        }

        @Override
        public void onAdOpened() {
            // Opening the full-screen ad is what counts as shown.
            getAdListener().onAdShown();
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the application and impressions are not forwarded.
            LogUtil.d(TAG, "onAdLeftApplication");
        }

        @Override
        public void onAdClosed() {
            getAdListener().onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Integer SDK error codes are mapped to AdError by GoogleAdHelper.
            getAdListener().onAdFailedToLoad(GoogleAdHelper.getAdError(errorCode));
        }

        @Override
        public void onAdImpression() {
        }
    };

    BaseGoogleInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        GoogleAdHelper.init(context);
    }

    @Override
    public void destroy() {
    }
}
