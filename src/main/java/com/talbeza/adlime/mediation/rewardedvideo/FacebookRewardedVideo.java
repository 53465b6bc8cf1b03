/*
 * Adapts a Facebook Audience Network rewarded video to the host's CustomRewardedVideo contract.
 * The constructor initialises the SDK and builds one listener that turns SDK callbacks into host
 * listener events. When header bidding is used, headerBidding stores a successful bid response.
 * loadAd then loads the bid's placement with its payload, or else the placement from server
 * extras. The SDK ad object is created lazily on the first load and reused after that. show
 * displays the ad and reports the bid win.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.mediation.helper.FacebookBidHelper;
import com.talbeza.adlime.mediation.helper.FacebookHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookRewardedVideo extends CustomRewardedVideo {

    private Context mContext;
    private RewardedVideoAd mRewardedVideoAd;

    private ILineItem mLineItem;
    /**
     * Set only by the bid success callback in headerBidding; when non-null, loadAd takes the bid
     * path instead of the server-extras placement.
     */
    private FacebookBidHelper.BidResponse mBidResponse;

    private S2SRewardedVideoAdListener mAdListener;

    public FacebookRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);

        this.mContext = context;
        this.mLineItem = lineItem;

        FacebookHelper.init(mContext);
        // The bid helper is only needed by headerBidding and the bid branch of loadAd, so plain
        // line items skip its initialisation.
        if (mLineItem.isHeaderBidding()) {
            FacebookBidHelper.init(mContext);
        }

        mAdListener = new S2SRewardedVideoAdListener() {

            @Override
            public void onRewardServerSuccess() {
            }

            @Override
            public void onRewardServerFailed() {
                // A failed server-side reward check becomes a reward failure. A server success
                // adds nothing, because the reward is already reported when the video completes.
                getAdListener().onRewardFailed();
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The reward is granted with a null item, since this callback carries no label or
                // amount.
                getAdListener().onVideoCompleted();
                getAdListener().onRewarded(null);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression log doubles as the start of playback, so both shown and
                // video-started fire here.
                getAdListener().onAdShown();
                getAdListener().onVideoStarted();
            }

            @Override
            public void onRewardedVideoClosed() {
                getAdListener().onAdClosed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                getAdListener().onAdFailedToLoad(FacebookHelper.getAdError(adError));
            }
        };
    }

    @Override
    public void headerBidding() {
        // The host's header-bidding listener is handed to the helper; this class itself only keeps
        // the successful response.
        FacebookBidHelper.doHeaderBidding(
                mContext,
                mLineItem,
                FacebookAdBidFormat.REWARDED_VIDEO,
                getHeaderBiddingListener(),
                new FacebookBidHelper.BidSuccessCallback() {
                    @Override
                    public void onSuccess(FacebookBidHelper.BidResponse response) {
                        mBidResponse = response;
                    }
                }
        );
    }

    @Override
    public void loadAd() {
        // headerBidding must have succeeded before this call for the bid's placement and payload
        // to be used; otherwise the plain placement is loaded without a bid.
        if (mBidResponse != null) {
            initRewardedVideo(mBidResponse.getBid().getPlacementId());

            mRewardedVideoAd.loadAd(
                    mRewardedVideoAd.buildLoadAdConfig()
                            .withBid(mBidResponse.getBid().getPayload())
                            .withAdListener(mAdListener)
                            .build());
        } else {
            initRewardedVideo(FacebookHelper.getPlacementId(mLineItem.getServerExtras()));

            mRewardedVideoAd.loadAd(mRewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(mAdListener)
                    .build());
        }
    }

    /**
     * Creates the SDK ad only once. Later calls keep the existing instance even if another
     * placement id is passed, so the first load fixes the placement.
     */
    private void initRewardedVideo(String placementId) {
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = new RewardedVideoAd(mContext, placementId);
        }
    }

    @Override
    public boolean isReady() {
        // Ready requires a created ad that has loaded and that the SDK has not marked invalid
        // since loading.
        return mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded() && !mRewardedVideoAd.isAdInvalidated();
    }

    @Override
    public void show() {
        mRewardedVideoAd.show();
        // The win is reported right after display starts, with whatever response headerBidding
        // stored.
        FacebookBidHelper.notifyWin(mBidResponse);
    }

    @Override
    public void destroy() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
        }
    }
}
