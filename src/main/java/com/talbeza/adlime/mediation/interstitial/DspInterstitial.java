/*
 * Bridges the exchange's ExchangeInterstitialAd into CustomInterstitial. The constructor
 * initialises the exchange from server extras, sets the line item's eCPM as the bid floor, and
 * forwards each exchange callback to the mediation listener, converting errors through DspHelper.
 * loadAd, show and destroy hand off to the exchange ad.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.exchange.ExchangeAdError;
import com.talbeza.adlime.exchange.ExchangeAdListener;
import com.talbeza.adlime.exchange.ExchangeInterstitialAd;
import com.talbeza.adlime.mediation.helper.DspHelper;

public class DspInterstitial extends CustomInterstitial {

    private ExchangeInterstitialAd mInterstitialAd;

    public DspInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);

        // The exchange is initialised before the ad object is constructed.
        DspHelper.init(context, lineItem.getServerExtras());

        mInterstitialAd = new ExchangeInterstitialAd(context);
        // The line item's eCPM is passed as the minimum price for this ad's requests.
        mInterstitialAd.setBidFloor(lineItem.getEcpm());
        mInterstitialAd.setListener(new ExchangeAdListener() {
            @Override
            public void onAdLoaded() {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onAdShown() {
                getAdListener().onAdShown();
            }

            @Override
            public void onAdClicked() {
                getAdListener().onAdClicked();
            }

            @Override
            public void onAdClosed() {
                getAdListener().onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(ExchangeAdError adError) {
                getAdListener().onAdFailedToLoad(DspHelper.getAdError(adError));
            }
        });
    }

    @Override
    public void loadAd() {
        // Starts the exchange request. The outcome arrives only through the listener set in the
        // constructor.
        mInterstitialAd.request();
    }


    @Override
    public void show() {
        mInterstitialAd.show();
    }

    @Override
    public void destroy() {
        // Cleanup is handed to the exchange ad object.
        mInterstitialAd.destroy();
    }
}
