/*
 * Adapts MoPub rewarded video to the host's CustomRewardedVideo contract for one ad unit taken
 * from server extras. The constructor initialises the SDK and rewarded video through the helper.
 * It also builds a listener that forwards only the events whose ad unit id matches this adapter.
 * loadAd refreshes consent and waits for SDK initialisation if needed. loadAdImpl then registers
 * the listener and requests the ad. show registers again before displaying, destroy unregisters,
 * and the lifecycle listener forwards activity resume and pause to MoPub.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.lifecycle.SimpleLifecycleListener;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.mediation.helper.MoPubHelper;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Set;

public class MoPubRewardedVideo extends CustomRewardedVideo {

    /**
     * Used both to address the SDK and to filter callbacks down to this adapter's own ad unit.
     */
    private String mAdUnitId;
    private MoPubHelper.CustomMoPubRewardedVideoListener mListener;

    public MoPubRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);

        mAdUnitId = MoPubHelper.getAdUnitId(lineItem.getServerExtras());

        MoPubHelper.init(context, lineItem.getServerExtras());
        MoPubHelper.initRewardedVideo(context, mAdUnitId);

        // The ad unit id is passed to the listener base class, and each override still checks the
        // id so that events for other ad units are ignored.
        mListener = new MoPubHelper.CustomMoPubRewardedVideoListener(mAdUnitId) {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                if (isSameAdUnitId(adUnitId)) {
                    getAdListener().onAdLoaded();
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                if (isSameAdUnitId(adUnitId)) {
                    getAdListener().onAdFailedToLoad(MoPubHelper.getAdError(errorCode));
                }
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {
                if (isSameAdUnitId(adUnitId)) {
                    getAdListener().onAdShown();
                    getAdListener().onVideoStarted();
                }
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                // Playback errors are only logged; they are not filtered by ad unit and no host
                // callback fires for them.
                LogUtil.d(TAG, "onRewardedVideoPlaybackError: " + errorCode.toString());
            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                if (isSameAdUnitId(adUnitId)) {
                    getAdListener().onAdClicked();
                }
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                if (isSameAdUnitId(adUnitId)) {
                    getAdListener().onAdClosed();
                }
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds,
                                                 @NonNull MoPubReward reward) {
                // A completion can name several ad units, so membership is checked and the reward
                // must also be successful. Only then are completion and the reward reported, with
                // the network's label and amount.
                if (adUnitIds.contains(mAdUnitId) && reward.isSuccessful()) {
                    RewardedVideoAd.RewardItem rewardItem = new RewardedVideoAd.RewardItem(reward.getLabel(), reward.getAmount());
                    getAdListener().onVideoCompleted();
                    getAdListener().onRewarded(rewardItem);
                }
            }
        };
    }

    private boolean isSameAdUnitId(String adUnitId) {
        // Null or empty ids never match, so a callback without an id is dropped.
        return !TextUtils.isEmpty(adUnitId) && adUnitId.equals(mAdUnitId);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Forwards activity resume and pause to the MoPub SDK; a new listener object is returned
        // on every call.
        return new SimpleLifecycleListener() {
            @Override
            public void onResume(@NonNull Activity activity) {
                MoPub.onResume(activity);
            }

            @Override
            public void onPause(@NonNull Activity activity) {
                MoPub.onPause(activity);
            }
        };
    }

    @Override
    public void loadAd() {
        // Consent is refreshed before every load, whether the load runs now or after
        // initialisation.
        MoPubHelper.updateConsent();

        // If the SDK is not initialised yet, the load is deferred until the init listener fires;
        // both paths end in loadAdImpl.
        if (MoPub.isSdkInitialized()) {
            loadAdImpl();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    loadAdImpl();
                }
            });
        }
    }

    private void loadAdImpl() {
        // Rewarded video needs an Activity-based init in the helper. Without it the load fails at
        // once with an invalid-request error, and the SDK is never asked.
        if (MoPubHelper.hasRewardedVideoInited()) {
            // The listener is registered before loading so that the load result reaches this
            // instance.
            MoPubHelper.registerRewardedVideoListener(mListener);
            MoPubRewardedVideos.loadRewardedVideo(mAdUnitId);
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST()
                    .appendError("RewardedVideo Has Not Inited With Activity"));
        }
    }

    @Override
    public boolean isReady() {
        return MoPubRewardedVideos.hasRewardedVideo(mAdUnitId);
    }

    @Override
    public void show() {
        // The listener is registered again before showing so that show, click, close and reward
        // events reach this instance.
        MoPubHelper.registerRewardedVideoListener(mListener);
        MoPubRewardedVideos.showRewardedVideo(mAdUnitId);
    }

    @Override
    public void destroy() {
        MoPubHelper.unRegisterRewardedVideoListener(mListener);
        // Clearing the field drops this adapter's reference to the anonymous listener, which
        // itself refers back to the adapter.
        mListener = null;
    }
}
