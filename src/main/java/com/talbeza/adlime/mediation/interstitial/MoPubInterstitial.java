/*
 * Wraps the MoPub SDK interstitial in the CustomInterstitial contract. The constructor initialises
 * MoPub through MoPubHelper, builds the SDK interstitial for the ad unit named in the server
 * extras, and attaches one listener that maps each SDK event to the shared ad listener. loadAd
 * refreshes consent and loads at once if the SDK is already initialised; otherwise it defers the
 * load until initialisation finishes. isReady, show and destroy delegate straight to the SDK
 * object.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.mediation.helper.MoPubHelper;
import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;

public class MoPubInterstitial extends CustomInterstitial {

    /**
     * Written fully qualified because this class has the same simple name as the SDK class.
     */
    private com.mopub.mobileads.MoPubInterstitial mInterstitial;

    public MoPubInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        MoPubHelper.init(context, lineItem.getServerExtras());
        mInterstitial = new com.mopub.mobileads.MoPubInterstitial(context, MoPubHelper.getAdUnitId(lineItem.getServerExtras()));
        registerAdListener();
    }

    private void registerAdListener() {
        mInterstitial.setInterstitialAdListener(new com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(com.mopub.mobileads.MoPubInterstitial mopubInterstitial) {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onInterstitialFailed(com.mopub.mobileads.MoPubInterstitial mopubInterstitial, MoPubErrorCode errorCode) {
                getAdListener().onAdFailedToLoad(MoPubHelper.getAdError(errorCode));
            }

            @Override
            public void onInterstitialShown(com.mopub.mobileads.MoPubInterstitial mopubInterstitial) {
                getAdListener().onAdShown();
            }

            @Override
            public void onInterstitialClicked(com.mopub.mobileads.MoPubInterstitial mopubInterstitial) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onInterstitialDismissed(com.mopub.mobileads.MoPubInterstitial mopubInterstitial) {
                getAdListener().onAdClosed();
            }
        });
    }

    @Override
    public void loadAd() {
        // Consent is updated on every load call, before either branch runs, so a deferred load
        // also follows the refreshed state.
        MoPubHelper.updateConsent();
        if (MoPub.isSdkInitialized()) {
            mInterstitial.load();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            // When the SDK is not yet initialised, the load is queued on the helper's init
            // listener and runs once the SDK reports initialisation finished.
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    mInterstitial.load();
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        return mInterstitial.isReady();
    }

    @Override
    public void show() {
        mInterstitial.show();
    }

    @Override
    public void destroy() {
        mInterstitial.destroy();
    }
}
