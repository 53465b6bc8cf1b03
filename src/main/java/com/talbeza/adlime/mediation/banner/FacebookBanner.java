/*
 * Serves Facebook banners, optionally through header bidding. headerBidding stores a bid response
 * on success, and loadAd then loads the bid's payload on a view created with the bid's placement
 * id. Without a response, it loads the placement id from the server extras. One listener built in
 * the constructor forwards errors, loads and clicks; when the impression check passes, it reports
 * shown and notifies the bid win.
 */
package com.talbeza.adlime.mediation.banner;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.model.BannerAdSize;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.mediation.helper.FacebookBidHelper;
import com.talbeza.adlime.mediation.helper.FacebookHelper;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookBanner extends CustomBanner {
    private Context                       mContext;
    private ILineItem                     mLineItem;
    /**
     * Null until a header-bidding round succeeds; its presence decides which load path loadAd
     * takes.
     */
    private FacebookBidHelper.BidResponse mBidResponse;
    private AdView                        mAdView;
    private AdListener                    mAdListener;

    public FacebookBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        mLineItem = lineItem;
        FacebookHelper.init(context);
        // The bidding helper is initialized only for header-bidding line items.
        if (mLineItem.isHeaderBidding()) {
            FacebookBidHelper.init(context);
        }
        mAdListener = new AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                getAdListener().onAdFailedToLoad(FacebookHelper.getAdError(adError));
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                getAdListener().onAdLoaded();
                // Loaded is reported before the impression check starts on the same view.
                new InteractionChecker(mContext)
                        .checkImpression(mAdView, new SimpleImpressionListener() {
                            @Override
                            public void onImpression() {
                                getAdListener().onAdShown();
                                // The win notification waits for an impression, not just for the
                                // load.
                                FacebookBidHelper.notifyWin(mBidResponse);
                            }
                        });
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        };
    }

    @Override
    public void headerBidding() {
        // The bid format comes from the mediation size. The mediation header-bidding listener
        // receives the outcome, and the success callback keeps the response for loadAd.
        FacebookBidHelper.doHeaderBidding(mContext,
                mLineItem,
                getBidFormat(mLineItem.getBannerAdSize()),
                getHeaderBiddingListener(),
                new FacebookBidHelper.BidSuccessCallback() {
            @Override
            public void onSuccess(FacebookBidHelper.BidResponse response) {
                mBidResponse = response;
            }
        });
    }

    @Override
    public void loadAd() {
        // With a bid, the view takes the bid's placement id and the load carries the bid payload.
        if (mBidResponse != null) {
            initAdView(mBidResponse.getBid().getPlacementId());
            AdView.AdViewLoadConfigBuilder builder = mAdView.buildLoadAdConfig();
            mAdView.loadAd(builder.withBid(mBidResponse.getBid().getPayload())
                                  .withAdListener(mAdListener)
                                  .build());
        } else {
            initAdView(FacebookHelper.getPlacementId(mLineItem.getServerExtras()));
            AdView.AdViewLoadConfigBuilder builder = mAdView.buildLoadAdConfig();
            mAdView.loadAd(builder.withAdListener(mAdListener).build());
        }
    }

    private void initAdView(String placementId) {
        // Only the first call creates the view. Later loads reuse it with the placement id it was
        // built with.
        if (mAdView == null) {
            mAdView = new AdView(mContext, placementId, getAdSize(mLineItem.getBannerAdSize()));
        }
    }

    private FacebookAdBidFormat getBidFormat(BannerAdSize adSize) {
        // BANNER_320_100 maps to the 90-high format, and unlisted sizes fall back to the 50-high
        // format.
        switch (adSize) {
            case BANNER_320_50:
                return FacebookAdBidFormat.BANNER_HEIGHT_50;
            case BANNER_320_100:
                return FacebookAdBidFormat.BANNER_HEIGHT_90;
            case BANNER_300_250:
                return FacebookAdBidFormat.BANNER_HEIGHT_250;
        }
        return FacebookAdBidFormat.BANNER_HEIGHT_50;
    }

    private AdSize getAdSize(BannerAdSize adSize) {
        // Mirrors getBidFormat so the bid and the view use matching heights; for example, 300x250
        // gives RECTANGLE_HEIGHT_250.
        switch (adSize) {
            case BANNER_320_50:
                return AdSize.BANNER_HEIGHT_50;
            case BANNER_320_100:
                return AdSize.BANNER_HEIGHT_90;
            case BANNER_300_250:
                return AdSize.RECTANGLE_HEIGHT_250;
        }
        return AdSize.BANNER_HEIGHT_50;
    }

    @Override
    public boolean isReady() {
        // Ready once a view exists and the SDK has not invalidated its ad.
        return mAdView != null && !mAdView.isAdInvalidated();
    }

    @Override
    public View getAdView() {
        return mAdView;
    }

    @Override
    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
