/*
 * Holds the Google rewarded ad logic shared by the AdMob and Ad Exchange adapters. The constructor
 * initializes the Google helper, creates a single RewardedAd for the line item's ad unit, and
 * builds the load and show callbacks; subclasses supply only loadAd with their request type. Load
 * results and show events are translated into AdLime listener calls.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * AdMob/AdX for Rewarded Video common logic class
 */
abstract class BaseGoogleRewardedVideo extends CustomRewardedVideo {

    private Context mContext;

    /**
     * Package-visible so subclasses can load into it; it is created once per adapter in the
     * constructor.
     */
    RewardedAd mRewardedAd;

    /**
     * Subclasses pass this to loadAd so load results reach the AdLime listener the same way for
     * both networks.
     */
    RewardedAdLoadCallback mLoadCallback;
    private RewardedAdCallback mCallback;

    BaseGoogleRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        GoogleAdHelper.init(mContext);

        mRewardedAd = new RewardedAd(mContext, GoogleAdHelper.getAdUnitId(lineItem.getServerExtras()));

        mLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onRewardedAdFailedToLoad(int i) {
                getAdListener().onAdFailedToLoad(GoogleAdHelper.getAdError(i));
            }
        };

        mCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                // Opening the ad counts as both shown and video started.
                getAdListener().onAdShown();
                getAdListener().onVideoStarted();
            }

            @Override
            public void onRewardedAdFailedToShow(int i) {
                // A failed show is reported as a close, not as a load error.
                getAdListener().onAdClosed();
            }

            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // Earning the reward is also taken as video completion; the Google reward type and
                // amount are then copied into an AdLime reward item.
                getAdListener().onVideoCompleted();

                RewardedVideoAd.RewardItem item = new RewardedVideoAd.RewardItem(rewardItem.getType(), rewardItem.getAmount());
                getAdListener().onRewarded(item);
            }

            @Override
            public void onRewardedAdClosed() {
                getAdListener().onAdClosed();
            }
        };
    }

    @Override
    public boolean isReady() {
        return mRewardedAd.isLoaded();
    }

    @Override
    public void show() {
        // Without an Activity context, show does nothing and no callback fires.
        if (mContext != null && mContext instanceof Activity) {
            mRewardedAd.show((Activity) mContext, mCallback);
        }
    }

    @Override
    public void show(@Nullable Activity activity) {
        // An explicit Activity takes priority; null falls back to the context-based show.
        if (activity != null) {
            mRewardedAd.show(activity, mCallback);
         } else {
            show();
        }
    }

    @Override
    public void destroy() {
        // nop
    }
}
