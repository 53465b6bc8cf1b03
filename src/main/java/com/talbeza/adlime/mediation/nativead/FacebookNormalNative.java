/*
 * Loads a standard Facebook native ad through the mediation BaseNative contract, with optional
 * header bidding in the NATIVE format. headerBidding() stores a successful bid, and loadAd()
 * either loads that bid's payload at the bid's placement or does a plain load at the placement
 * from the server extras. SDK callbacks are forwarded to the AdListener, and the impression
 * callback also reports the bid win. Building the view is delegated to
 * FacebookHelper.fillNativeAdLayout. destroy() unregisters the view before destroying the ad.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.base.BaseNative;
import com.talbeza.adlime.mediation.helper.FacebookBidHelper;
import com.talbeza.adlime.mediation.helper.FacebookHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

/**
 * Facebook Normal Native implementation.
 */
public class FacebookNormalNative extends BaseNative {
    private Context mContext;
    private ILineItem mLineItem;
    private NativeAd mNativeAd;
    /**
     * Filled only by a successful bid callback, and read by loadAd() to choose the load path. It
     * is passed to notifyWin on impression, and stays null when no bid succeeded.
     */
    private FacebookBidHelper.BidResponse mBidResponse;

    public FacebookNormalNative(Context context, ILineItem lineItem, AdListener adListener, HeaderBiddingListener headerBiddingListener) {
        super(context, lineItem, adListener, headerBiddingListener);
        mContext = context;
        mLineItem = lineItem;
        FacebookHelper.init(context);
        // The bidding helper is initialised only for header-bidding line items; the general
        // FacebookHelper init runs for every instance.
        if (mLineItem.isHeaderBidding()) {
            FacebookBidHelper.init(context);
        }
    }

    @Override
    public void headerBidding() {
        // Starts a bid in the standard native format. A successful response is kept for the next
        // loadAd() call, so headerBidding() must finish before loading for the bid to be used.
        FacebookBidHelper.doHeaderBidding(mContext,
                mLineItem,
                FacebookAdBidFormat.NATIVE,
                getHeaderBiddingListener(),
                new FacebookBidHelper.BidSuccessCallback() {
                    @Override
                    public void onSuccess(FacebookBidHelper.BidResponse bidResponse) {
                        mBidResponse = bidResponse;
                    }
                });
    }

    @Override
    public void loadAd() {
        // Shared by both load paths. It turns SDK events into AdListener calls, with SDK errors
        // converted by FacebookHelper.getAdError.
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtil.d(TAG, "onMediaDownloaded");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onAdClicked(final Ad ad) {
                getAdListener().onAdClicked();
            }

            // The win is reported when the impression is logged, not when the ad loads.
            @Override
            public void onLoggingImpression(final Ad ad) {
                getAdListener().onAdShown();
                // Send Bid Won Notification
                FacebookBidHelper.notifyWin(mBidResponse);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                getAdListener().onAdFailedToLoad(FacebookHelper.getAdError(adError));
            }
        };

        // With a bid, the placement and payload both come from the bid. Without one, the placement
        // id comes from the line item's server extras. Both request caching of all media.
        if (mBidResponse != null) {
            mNativeAd = new NativeAd(mContext, mBidResponse.getBid().getPlacementId());
            NativeAdBase.NativeLoadAdConfig config = mNativeAd.buildLoadAdConfig()
                    .withBid(mBidResponse.getBid().getPayload())
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .withAdListener(listener)
                    .build();
            mNativeAd.loadAd(config);
        } else {
            mNativeAd = new NativeAd(mContext, FacebookHelper.getPlacementId(mLineItem.getServerExtras()));
            NativeAdBase.NativeLoadAdConfig config = mNativeAd.buildLoadAdConfig()
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .withAdListener(listener)
                    .build();
            mNativeAd.loadAd(config);
        }
    }

    @Override
    public boolean isReady() {
        // True only after loadAd() created the ad, the SDK reports it loaded, and it has not been
        // invalidated.
        return mNativeAd != null && mNativeAd.isAdLoaded() && !mNativeAd.isAdInvalidated();
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.UNKNOWN;
    }

    @Override
    public NativeData getNativeData() {
        NativeData nativeData = new NativeData();
        FacebookHelper.fillAdContentInfo(nativeData, mNativeAd);
        return nativeData;
    }

    @Override
    public View getAdView(NativeAdLayout layout) {
        // The whole layout fill, including view registration, happens in FacebookHelper using the
        // loaded mNativeAd.
        return FacebookHelper.fillNativeAdLayout(layout, mNativeAd);
    }

    @Override
    public void destroy() {
        // Nothing to release if loadAd() never ran.
        if (mNativeAd == null) {
            return;
        }
        // The registered view is detached first, then the ad is destroyed.
        mNativeAd.unregisterView();
        mNativeAd.destroy();
    }
}
