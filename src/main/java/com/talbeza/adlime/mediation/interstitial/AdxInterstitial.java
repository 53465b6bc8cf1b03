/*
 * Same adapter shape as the AdMob one, but built on the Ad Manager PublisherInterstitialAd with a
 * publisher ad request. The ad unit comes from server extras, and every SDK callback goes through
 * the base class listener.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class AdxInterstitial extends BaseGoogleInterstitial {

    private PublisherInterstitialAd mInterstitialAd;

    public AdxInterstitial(Context context, final ILineItem items) {
        super(context, items);
        mInterstitialAd = new PublisherInterstitialAd(context);
        mInterstitialAd.setAdUnitId(GoogleAdHelper.getAdUnitId(items.getServerExtras()));
        // This listener must be attached before loadAd, or load results would not reach the
        // mediation listener.
        mInterstitialAd.setAdListener(mAdListener);
    }

    @Override
    public void loadAd() {
        // Uses the publisher request variant, which matches the PublisherInterstitialAd type.
        mInterstitialAd.loadAd(GoogleAdHelper.getPublisherAdRequest());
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
