/*
 * Wraps a Google Mobile Ads InterstitialAd as a CustomInterstitial. The constructor binds the ad
 * unit from the line item's server extras and the shared base-class listener, and loadAd, isReady
 * and show hand off to the SDK object.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial extends BaseGoogleInterstitial {

    private InterstitialAd mInterstitialAd;

    public AdMobInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(GoogleAdHelper.getAdUnitId(lineItem.getServerExtras()));
        // mAdListener is already non-null here because the base class field initializer runs
        // inside super().
        mInterstitialAd.setAdListener(mAdListener);
    }

    @Override
    public void loadAd() {
        // The request comes from GoogleAdHelper, so request settings are shared with the other
        // Google adapters.
        mInterstitialAd.loadAd(GoogleAdHelper.getAdRequest());
    }

    @Override
    public boolean isReady() {
        return mInterstitialAd.isLoaded();
    }

    @Override
    public void show() {
        mInterstitialAd.show();
    }
}
