/*
 * Adapts the exchange SDK's native ad to the mediation's CustomNative contract. The constructor
 * initializes the DSP helper from server extras, sets the line item's eCPM as the bid floor, and
 * installs a listener. That listener stores the loaded data and relays load results. loadAd and
 * destroy delegate to the exchange ad. getAdView fills the layout from the stored data and lets
 * that data register the views for impression and click callbacks.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.exchange.ExchangeAdError;
import com.talbeza.adlime.exchange.ExchangeNativeAd;
import com.talbeza.adlime.exchange.InteractionListener;
import com.talbeza.adlime.exchange.NativeAdListener;
import com.talbeza.adlime.mediation.helper.DspHelper;

public class DspNative extends CustomNative {
    private ExchangeNativeAd mNativeAd;
    /**
     * Set only in onAdLoaded. getAdView reads it without a null check, so it must follow a
     * successful load.
     */
    private ExchangeNativeAd.NativeAdData mData;

    public DspNative(Context context, ILineItem adContainer) {
        super(context, adContainer);
        DspHelper.init(context, adContainer.getServerExtras());
        mNativeAd = new ExchangeNativeAd(context);
        // The line item's eCPM is passed as the minimum bid for the exchange request.
        mNativeAd.setBidFloor(adContainer.getEcpm());
        mNativeAd.setListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(ExchangeNativeAd.NativeAdData nativeAdData) {
                mData = nativeAdData;
                getAdListener().onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(ExchangeAdError exchangeAdError) {
                // Exchange errors are converted by DspHelper into the mediation's error type.
                getAdListener().onAdFailedToLoad(DspHelper.getAdError(exchangeAdError));
            }
        });
    }

    @Override
    public void loadAd() {
        mNativeAd.load();
    }

    @Override
    public void destroy() {
        mNativeAd.destroy();
    }

    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        nativeAdLayout.setTitle(mData.getTitle());
        nativeAdLayout.setBody(mData.getDesc());
        // cta special handle
        String cta = mData.getCallToAction();
        // A null or empty CTA falls back to "View Detail", so the button never shows blank text.
        cta = TextUtils.isEmpty(cta) ? "View Detail" : cta;
        nativeAdLayout.setCallToAction(cta);

        nativeAdLayout.setIcon(mData.getIconUrl());
        // A media view supplied by the data takes priority. Otherwise the image URL fills the
        // media slot.
        if (mData.getMeidaView() != null) {
            nativeAdLayout.setMediaView(mData.getMeidaView());
        } else {
            nativeAdLayout.setMedia(mData.getImageUrl());
        }
        nativeAdLayout.setRating(mData.getRating());
        nativeAdLayout.setAdvertiser(mData.getAdvertiser());
        //register viewObjects for interaction
        mData.registerViewForInteraction(nativeAdLayout.getRootLayout(), nativeAdLayout.getInteractiveViewList(), new InteractionListener() {
            @Override
            public void onClicked() {
                getAdListener().onAdClicked();
            }

            @Override
            public void onImpression() {
                getAdListener().onAdShown();
            }
        });
        return nativeAdLayout.getRootLayout();
    }
}
