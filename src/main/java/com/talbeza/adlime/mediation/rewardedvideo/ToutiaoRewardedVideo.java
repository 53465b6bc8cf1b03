/*
 * Adapts a rewarded video from the bytedance TTAdSdk to the host's CustomRewardedVideo contract.
 * The constructor initialises the SDK and builds a fixed ad slot from the code id and orientation
 * in server extras. It also creates a load listener. When an ad arrives, that listener stores it
 * and attaches an interaction listener that maps show, click, close, completion and reward events
 * to the host. Loaded is reported only when the video is cached. Each show clears a flag so that
 * one verified reward is granted per show. getRewardedVideoData reads the stored ad's interaction
 * type.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.RewardedVideoData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.mediation.helper.ToutiaoHelper;
import com.talbeza.adlime.mediation.networkconfig.TikTokRewardedVideoConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class ToutiaoRewardedVideo extends CustomRewardedVideo {

    private Context mContext;

    private TTAdNative mTTAdNative;
    /**
     * Built once, so every load requests the same slot.
     */
    private AdSlot mAdSlot;
    private TTAdNative.RewardVideoAdListener mAdListener;

    private TTRewardVideoAd mRewardVideoAd;
    /**
     * Cleared at each show and set by the first verified reward, so repeated verifications within
     * one show grant nothing more.
     */
    private boolean mHasRewarded;

    public ToutiaoRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);

        this.mContext = context;

        ToutiaoHelper.init(context, lineItem.getServerExtras());
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Deep links are allowed and the accepted image size is fixed; the code id and orientation
        // come from server extras.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(ToutiaoHelper.getCodeId(lineItem.getServerExtras()))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(ToutiaoHelper.getOrientation(lineItem.getServerExtras()))
                .build();

        mAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The error code and message are both passed to the helper to build the host
                // error.
                getAdListener().onAdFailedToLoad(ToutiaoHelper.getAdError(i, s));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd video) {
                // The loaded ad replaces any earlier one; show and getRewardedVideoData both use
                // this field.
                mRewardVideoAd = video;

                // Interaction events are tied to each loaded ad object, so the listener is
                // attached here rather than in the constructor.
                mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        getAdListener().onAdShown();
                        getAdListener().onVideoStarted();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        getAdListener().onAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        getAdListener().onAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        getAdListener().onVideoCompleted();
                    }

                    @Override
                    public void onVideoError() {}

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        // Only verified rewards count; s is the label and i the amount, so (true,
                        // 10, "coins") gives RewardItem("coins", 10), while false grants nothing.
                        if (b) {
                            doReward(new RewardedVideoAd.RewardItem(s, i));
                        }
                    }

                    // Reports the reward at most once per show
                    private synchronized void doReward(RewardedVideoAd.RewardItem rewardItem) {
                        if (!mHasRewarded) {
                            mHasRewarded = true;
                            getAdListener().onRewarded(rewardItem);
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // The host is told the ad is loaded only after the video is cached, not when the
                // ad object first arrives.
                getAdListener().onAdLoaded();
            }
        };
    }

    @Override
    public void loadAd() {
        // The network config is only looked up and logged; it does not change the request.
        TikTokRewardedVideoConfig config = getNetworkConfigOrGlobal(TikTokRewardedVideoConfig.class);
        if (config != null) {
            LogUtil.d(TAG, "Has TikTokRewardedVideoConfig");
        } else {
            LogUtil.d(TAG, "Don't Has TikTokRewardedVideoConfig");
        }

        mTTAdNative.loadRewardVideoAd(mAdSlot, mAdListener);
    }

    @Override
    public void show() {
        if (mContext instanceof Activity) {
            // The flag is cleared before each show so that this show can grant its one reward.
            mHasRewarded = false;
            mRewardVideoAd.showRewardVideoAd((Activity) mContext);
        } else {
            LogUtil.d(TAG, "Cannot To Show, Context Is Not Activity");
        }
    }

    @Override
    public void show(@Nullable Activity activity) {
        // A null activity falls back to the constructor context path.
        if (activity == null) {
            show();
        } else {
            mHasRewarded = false;
            mRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public RewardedVideoData getRewardedVideoData() {
        RewardedVideoData data = new RewardedVideoData();
        // The helper maps the loaded ad's interaction type to the app flag, so an ad must have
        // been loaded before this call.
        data.setIsApp(ToutiaoHelper.getIsApp(mRewardVideoAd.getInteractionType()));
        return data;
    }

    @Override
    public void destroy() {
    }
}
