/*
 * Loads and renders a Facebook native banner ad through the mediation BaseNative contract, with
 * optional header bidding. The constructor initialises FacebookHelper for every instance and the
 * bidding helper only for header-bidding line items. headerBidding() stores a successful bid in
 * mBidResponse, and loadAd() later uses it to choose between a bid-based load and a plain load at
 * the configured placement. SDK callbacks go to the AdListener, and the impression callback also
 * reports the bid win. After a load, isReady(), getNativeData() and getAdView() read
 * mNativeBannerAd, and destroy() releases it.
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
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

/**
 * Facebook Banner Native implementation.
 */
public class FacebookBannerNative extends BaseNative {
    private Context mContext;
    private ILineItem mLineItem;
    private NativeBannerAd mNativeBannerAd;
    /**
     * Set only by the success callback in headerBidding(). When it is non-null at loadAd() time,
     * the ad loads from the bid instead of the configured placement. It is also the value passed
     * to notifyWin on impression, and stays null if no bid succeeded.
     */
    private FacebookBidHelper.BidResponse mBidResponse;

    public FacebookBannerNative(Context context, ILineItem lineItem, AdListener adListener, HeaderBiddingListener headerBiddingListener) {
        super(context, lineItem, adListener, headerBiddingListener);
        mContext = context;
        mLineItem = lineItem;
        FacebookHelper.init(context);
        // Bidding setup is skipped for line items that are not header-bidding, so headerBidding()
        // assumes the line item was flagged for it.
        if (mLineItem.isHeaderBidding()) {
            FacebookBidHelper.init(context);
        }
    }

    @Override
    public void headerBidding() {
        // Requests a bid in the native-banner format and hands the header-bidding listener to the
        // helper. This class itself only records a successful response, for loadAd() to pick up
        // later.
        FacebookBidHelper.doHeaderBidding(mContext,
                mLineItem,
                FacebookAdBidFormat.NATIVE_BANNER,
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
        // A single listener serves both load paths and maps SDK callbacks onto the mediation
        // AdListener. SDK errors are converted with FacebookHelper.getAdError before being
        // reported as load failures.
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtil.d(TAG, "onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                getAdListener().onAdFailedToLoad(FacebookHelper.getAdError(adError));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onAdClicked(final Ad ad) {
                getAdListener().onAdClicked();
            }

            // The win notice is sent at impression time, not at load time, so an ad that loads but
            // is never shown sends no win notice.
            @Override
            public void onLoggingImpression(final Ad ad) {
                getAdListener().onAdShown();
                // Send Bid Won Notification
                FacebookBidHelper.notifyWin(mBidResponse);
            }
        };

        // On the bid path the placement comes from the bid and the payload is attached with
        // withBid. Otherwise the placement id is read from the line item's server extras. Both
        // paths request MediaCacheFlag.ALL and attach the same listener.
        if (mBidResponse != null) {
            mNativeBannerAd = new NativeBannerAd(mContext, mBidResponse.getBid().getPlacementId());
            NativeAdBase.NativeLoadAdConfig config = mNativeBannerAd.buildLoadAdConfig()
                    .withBid(mBidResponse.getBid().getPayload())
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .withAdListener(listener)
                    .build();
            mNativeBannerAd.loadAd(config);
        } else {
            mNativeBannerAd = new NativeBannerAd(mContext, FacebookHelper.getPlacementId(mLineItem.getServerExtras()));
            NativeAdBase.NativeLoadAdConfig config = mNativeBannerAd.buildLoadAdConfig()
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .withAdListener(listener)
                    .build();
            mNativeBannerAd.loadAd(config);
        }
    }

    @Override
    public boolean isReady() {
        // Returns false before loadAd() has created the ad object, false until the SDK reports it
        // loaded, and false once the SDK marks it invalidated.
        return mNativeBannerAd != null && mNativeBannerAd.isAdLoaded() && !mNativeBannerAd.isAdInvalidated();
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.UNKNOWN;
    }

    @Override
    public NativeData getNativeData() {
        NativeData nativeData = new NativeData();
        // FacebookHelper copies the loaded ad's content fields into a fresh NativeData, so this
        // expects loadAd() to have run.
        FacebookHelper.fillAdContentInfo(nativeData, mNativeBannerAd);
        return nativeData;
    }

    @Override
    public View getAdView(NativeAdLayout layout) {
        // The app's root layout is wrapped in the SDK's own NativeAdLayout, and the wrapper is
        // what gets returned. The root layout must not already have a parent, because Android's
        // addView throws in that case.
        Context context = layout.getRootLayout().getContext();
        com.facebook.ads.NativeAdLayout facebookNativeAdLayout = new com.facebook.ads.NativeAdLayout(context);
        facebookNativeAdLayout.addView(layout.getRootLayout());
        layout.setTitle(mNativeBannerAd.getAdHeadline());
        layout.setBody(mNativeBannerAd.getAdBodyText());
        layout.setAdvertiser(mNativeBannerAd.getSponsoredTranslation());
        layout.setCallToAction(mNativeBannerAd.getAdCallToAction());

        // A MediaView is created only when the layout has an icon slot. It is passed as the icon
        // view to registerViewForInteraction, so that argument stays null when there is no slot.
        MediaView facebookMediaView = null;
        if (layout.hasIconLayout()) {
            facebookMediaView = new MediaView(context);
            layout.setIconView(facebookMediaView);
        }
        if (layout.hasAdChoicesLayout()) {
            // The AdOptionsView is tied to both the ad and the SDK wrapper layout, so the wrapper
            // must exist first.
            AdOptionsView facebookAdOptionsView = new AdOptionsView(context, mNativeBannerAd, facebookNativeAdLayout);
            layout.setAdChoicesView(facebookAdOptionsView);
        }

        NativeAdBase.Rating rating = mNativeBannerAd.getAdStarRating();
        // The SDK may return no star rating; in that case the rating slot is left untouched.
        if (rating != null) {
            layout.setRating(rating.getValue());
        }
        layout.setStore(mNativeBannerAd.getAdSocialContext());

        // Register View for Interaction
        mNativeBannerAd.registerViewForInteraction(layout.getRootLayout(), facebookMediaView, layout.getInteractiveViewList());

        return facebookNativeAdLayout;
    }

    @Override
    public void destroy() {
        // Guards against destroy() being called before loadAd() created the ad.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
    }
}
