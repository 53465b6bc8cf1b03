/*
 * Mediates a banner from the exchange SDK. The constructor initializes the DSP helper with the
 * line item's server extras and configures an ExchangeBannerAd with a mapped size and the line
 * item's eCPM as bid floor. Each exchange event is forwarded straight to the mediation listener,
 * and the ExchangeBannerAd itself is the view handed out.
 */
package com.talbeza.adlime.mediation.banner;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.model.BannerAdSize;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.exchange.AdSize;
import com.talbeza.adlime.exchange.ExchangeAdError;
import com.talbeza.adlime.exchange.ExchangeAdListener;
import com.talbeza.adlime.exchange.ExchangeBannerAd;
import com.talbeza.adlime.mediation.helper.DspHelper;

public class DspBanner extends CustomBanner {

    private ExchangeBannerAd mBannerAd;

    public DspBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
        DspHelper.init(context, lineItem.getServerExtras());

        mBannerAd = new ExchangeBannerAd(context);
        mBannerAd.setAdSize(getAdSize(lineItem.getBannerAdSize()));
        // The line item's eCPM sets the lowest bid the exchange request accepts.
        mBannerAd.setBidFloor(lineItem.getEcpm());
        mBannerAd.setListener(new ExchangeAdListener() {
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
            public void onAdFailedToLoad(ExchangeAdError errorCode) {
                // Only failures need translating; the helper converts the exchange error object.
                getAdListener().onAdFailedToLoad(DspHelper.getAdError(errorCode));
            }
        });
    }

    private AdSize getAdSize(BannerAdSize bannerAdSize) {
        // Five sizes map one to one. Anything else, such as SMART_BANNER, falls back to 320x50.
        switch (bannerAdSize) {
            case BANNER_320_50:
                return AdSize.Banner_320_50;
            case BANNER_320_100:
                return AdSize.Banner_320_100;
            case BANNER_300_250:
                return AdSize.Banner_300_250;
            case BANNER_728_90:
                return AdSize.Banner_728_90;
            case BANNER_468_60:
                return AdSize.Banner_468_60;
        }
        return AdSize.Banner_320_50;
    }

    @Override
    public void loadAd() {
        // Each call sends a new request on the same ad object.
        mBannerAd.request();
    }

    @Override
    public View getAdView() {
        return mBannerAd;
    }

    @Override
    public String getHtml() {
        // Passes through the banner markup held by the exchange ad.
        return mBannerAd.getBannerHtml();
    }

    @Override
    public void destroy() {
        mBannerAd.destroy();
    }
}
