/*
 * Loads one Facebook Audience Network native ad as a feed, optionally through header bidding.
 * headerBidding stores a successful bid response. The next loadAd takes and clears that response
 * and loads from the bid's placement and payload, or from the placement id in the server extras
 * when no bid is stored. The listener built in loadAd maps load, error, click and impression
 * events to the feed listener, finding the Feed for clicks and impressions in mFeedList, which
 * getFeedList fills. On impression the bid response taken by that load is passed to notifyWin.
 */
package com.talbeza.adlime.mediation.feedlist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedData;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomFeedList;
import com.talbeza.adlime.mediation.helper.FacebookBidHelper;
import com.talbeza.adlime.mediation.helper.FacebookHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import java.util.ArrayList;
import java.util.List;

public class FacebookFeedList extends CustomFeedList<NativeAd> {
    private Context mContext;
    private ILineItem mLineItem;
    private NativeAd mNativeAd;
    /**
     * Holds every Feed handed out by getFeedList, so click and impression callbacks can map the
     * SDK ad back to its Feed.
     */
    private List<Feed<NativeAd>> mFeedList = new ArrayList<>();
    /**
     * Set only by the bid success callback, then read and cleared by the next loadAd.
     */
    private FacebookBidHelper.BidResponse mBidResponse;

    public FacebookFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        mLineItem = lineItem;
        FacebookHelper.init(context);
        // The bidding helper is initialized only for line items that use header bidding.
        if (mLineItem.isHeaderBidding()) {
            FacebookBidHelper.init(context);
        }
    }

    @Override
    public void headerBidding() {
        FacebookBidHelper.doHeaderBidding(mContext, mLineItem, FacebookAdBidFormat.NATIVE, getHeaderBiddingListener(), new FacebookBidHelper.BidSuccessCallback() {
            @Override
            public void onSuccess(FacebookBidHelper.BidResponse bidResponse) {
                mBidResponse = bidResponse;
            }
        });
    }

    @Override
    public void loadAd() {
        // Copying the bid into a final local before clearing the field lets the listener, which
        // may fire much later, still report the win for this load. A later loadAd without a fresh
        // bid falls back to the plain placement.
        final FacebookBidHelper.BidResponse bidResponse = mBidResponse;
        mBidResponse = null;
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtil.d(TAG, "onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                getFeedAdListener().onAdFailedToLoad(FacebookHelper.getAdError(adError));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getFeedAdListener().onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A Feed is found only when the callback's ad is a NativeAd; any other ad type is
                // reported with a null feed.
                if (ad instanceof NativeAd) {
                    Feed<NativeAd> feed = Feed.findFeed((NativeAd) ad, mFeedList);
                    getFeedAdListener().onAdClicked(feed);
                } else {
                    getFeedAdListener().onAdClicked(null);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (ad instanceof NativeAd) {
                    Feed<NativeAd> feed = Feed.findFeed((NativeAd) ad, mFeedList);
                    getFeedAdListener().onAdShown(feed);
                } else {
                    getFeedAdListener().onAdShown(null);
                }
                // notifyWin receives the bid captured for this load, which is null when the load
                // did not use a bid.
                FacebookBidHelper.notifyWin(bidResponse);
            }
        };

        if (bidResponse != null) {
            // With a bid, both the placement id and the payload come from the bid response rather
            // than from the server extras.
            mNativeAd = new NativeAd(mContext, bidResponse.getBid().getPlacementId());
            mNativeAd.loadAd(
                    mNativeAd.buildLoadAdConfig()
                            .withBid(bidResponse.getBid().getPayload())
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .withAdListener(listener)
                            .build());
        } else {
            // Without a bid, the placement id is read from the line item's server extras and no
            // payload is attached.
            mNativeAd = new NativeAd(mContext, FacebookHelper.getPlacementId(mLineItem.getServerExtras()));
            mNativeAd.loadAd(
                    mNativeAd.buildLoadAdConfig()
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .withAdListener(listener)
                            .build());
        }
    }

    @Override
    public boolean isReady() {
        // False before the first loadAd, and false again once the SDK reports that the ad has been
        // invalidated.
        return mNativeAd != null && !mNativeAd.isAdInvalidated();
    }

    @Override
    public List<Feed<NativeAd>> getFeedList() {
        List<Feed<NativeAd>> feedList = new ArrayList<>();
        // The list always holds exactly one Feed wrapping the current mNativeAd, and each call
        // appends another Feed to mFeedList.
        feedList.add(new Feed<>(this, mNativeAd));
        mFeedList.addAll(feedList);
        return feedList;
    }

    @Override
    public FeedType getFeedType(@NonNull NativeAd nativeAd) {
        NativeAd.AdCreativeType type = nativeAd.getAdCreativeType();
        // IMAGE and CAROUSEL render as LARGE_IMAGE and VIDEO as VIDEO; any other creative type
        // yields UNKNOWN.
        switch (type) {
            case IMAGE:
            case CAROUSEL:
                return FeedType.LARGE_IMAGE;
            case VIDEO:
                return FeedType.VIDEO;
        }
        return FeedType.UNKNOWN;
    }

    @Override
    protected FeedData getFeedData(NativeAd nativeAd) {
        FeedData feedData = new FeedData();
        FacebookHelper.fillAdContentInfo(feedData, nativeAd);
        return feedData;
    }

    @Override
    public View getView(@NonNull NativeAd nativeAd, FeedType type, NativeAdLayout feedAdLayout) {
        return FacebookHelper.fillNativeAdLayout(feedAdLayout, mNativeAd);
    }

    @Override
    public void destroy() {
        // mNativeAd is null when loadAd was never called.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }
}
