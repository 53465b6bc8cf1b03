/*
 * Adapts the Facebook Audience Network interstitial to CustomInterstitial, with optional header
 * bidding. The constructor prepares the SDK and a listener that maps impression logging to
 * onAdShown and dismissal to onAdClosed. The SDK ad object itself is created on the first loadAd.
 * headerBidding stores a winning bid, and loadAd then uses that bid's placement id and payload;
 * without a bid it uses the placement id from server extras.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.mediation.helper.FacebookBidHelper;
import com.talbeza.adlime.mediation.helper.FacebookHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookInterstitial extends CustomInterstitial {

    private InterstitialAd mInterstitialAd;
    /**
     * Built once in the constructor and attached to each load config rather than to the ad object.
     */
    private InterstitialAdListener mAdListener;
    private Context mContext;
    private ILineItem mLineItem;
    /**
     * Set by the headerBidding success callback. It switches loadAd to the bid path and is passed
     * to notifyWin in show.
     */
    private FacebookBidHelper.BidResponse mBidResponse;

    public FacebookInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        mLineItem = lineItem;
        FacebookHelper.init(context);

        if (mLineItem.isHeaderBidding()) {
            FacebookBidHelper.init(context);
        }

        mAdListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Impression logging, not onInterstitialDisplayed, is what counts as shown.
                getAdListener().onAdShown();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                LogUtil.d(TAG, "onInterstitialDisplayed");
            }

            @Override
            public void onAdClicked(Ad ad) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                getAdListener().onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Every SDK error is reported as a load failure.
                getAdListener().onAdFailedToLoad(FacebookHelper.getAdError(adError));
            }
        };
    }

    @Override
    public void headerBidding() {
        FacebookBidHelper.doHeaderBidding(mContext, mLineItem, FacebookAdBidFormat.INTERSTITIAL, getHeaderBiddingListener(), new FacebookBidHelper.BidSuccessCallback() {
            @Override
            public void onSuccess(FacebookBidHelper.BidResponse bid) {
                mBidResponse = bid;
            }
        });
    }

    @Override
    public void loadAd() {
        if (mBidResponse != null) {
            // The bid's own placement id is used, and it may differ from the one in server extras.
            initInterstitial(mBidResponse.getBid().getPlacementId());
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withBid(mBidResponse.getBid().getPayload()).withAdListener(mAdListener).build());
        } else {
            initInterstitial(FacebookHelper.getPlacementId(mLineItem.getServerExtras()));
            mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(mAdListener).build());
        }
    }

    /**
     * The ad is created at most once, so the placement id from the first loadAd stays for later
     * loads. For example, a bid that arrives after the first load still loads into the original
     * placement.
     */
    private void initInterstitial(String placementId) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(mContext, placementId);
        }
    }

    @Override
    public boolean isReady() {
        // Also false before the first loadAd, and false once the SDK marks the loaded ad as
        // invalidated.
        return mInterstitialAd != null && mInterstitialAd.isAdLoaded() && !mInterstitialAd.isAdInvalidated();
    }

    @Override
    public void show() {
        mInterstitialAd.show();
        // Passes the stored response, which is null when no bid succeeded.
        FacebookBidHelper.notifyWin(mBidResponse);
    }

    @Override
    public void destroy() {
        // The ad is only created lazily in loadAd(), so it may not exist yet
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }
}
