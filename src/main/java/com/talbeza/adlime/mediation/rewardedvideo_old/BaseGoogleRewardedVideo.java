/*
 * Wraps one process-wide Google rewarded video ad object for mediation. The first instance created
 * makes it, subclasses load into it, and a shared flag blocks overlapping loads. A per-instance
 * SDK listener forwards load, open, click, close, video and reward events to the framework's ad
 * listener, and it resets the flag on load, failure or close. Activity pause and resume are passed
 * to the shared object.
 */
package com.talbeza.adlime.mediation.rewardedvideo_old;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.lifecycle.SimpleLifecycleListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

abstract class BaseGoogleRewardedVideo extends CustomRewardedVideo {

    /**
     * Static, so every instance of both subclasses uses one SDK object, and isReady and show act
     * on whatever was loaded last, whichever instance asked.
     */
    static com.google.android.gms.ads.reward.RewardedVideoAd sRewardedVideoAd;
    /**
     * Shared by all instances: blocks a new load until the pending one loads, fails to load or its ad is closed.
     */
    static boolean mCanLoad = true;

    ILineItem mLineItem;

    BaseGoogleRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mLineItem = lineItem;
        GoogleAdHelper.init(context);
        // Created once, from the first context seen, and later contexts are not used for it.
        if (sRewardedVideoAd == null) {
            sRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Each call returns a new listener that only passes pause and resume, with the given
        // activity, to the shared ad.
        return new SimpleLifecycleListener() {
            @Override
            public void onPause(@NonNull Activity activity) {
                sRewardedVideoAd.pause(activity);
            }

            @Override
            public void onResume(@NonNull Activity activity) {
                sRewardedVideoAd.resume(activity);
            }
        };
    }

    @Override
    public boolean isReady() {
        return sRewardedVideoAd.isLoaded();
    }

    @Override
    public void show() {
        sRewardedVideoAd.show();
    }

    protected RewardedVideoAdListener mAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            mCanLoad = true;
            getAdListener().onAdLoaded();
        }

        @Override
        public void onRewardedVideoAdOpened() {
            getAdListener().onAdShown();
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            // Leaving the application is the only click signal available here, so it is reported
            // as a click.
            getAdListener().onAdClicked();
        }

        @Override
        public void onRewardedVideoAdClosed() {

            // Loading is re-enabled here, on load and on load failure.
            mCanLoad = true;
            getAdListener().onAdClosed();
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

            mCanLoad = true;
            getAdListener().onAdFailedToLoad(GoogleAdHelper.getAdError(i));
        }

        @Override
        public void onRewardedVideoStarted() {
            getAdListener().onVideoStarted();
        }

        @Override
        public void onRewardedVideoCompleted() {
            getAdListener().onVideoCompleted();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // A null reward item is passed on as null. Otherwise its type and amount are copied
            // into the framework's own reward type.
            RewardedVideoAd.RewardItem item = rewardItem != null ? new RewardedVideoAd.RewardItem(rewardItem.getType(), rewardItem.getAmount()) : null;
            getAdListener().onRewarded(item);
        }
    };
}
