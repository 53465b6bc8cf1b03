package com.talbeza.adlime.core.internal.listener;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;

/**
 * Adds reward and video playback callbacks to the general ad events, each keyed by medId.
 */
public interface RewardedVideoListener extends AdEventListener{

    /**
     * User will be rewarded.
     *
     * @param medId      the med id
     * @param rewardItem the reward item
     */
    void onRewardEarned(String medId, RewardedVideoAd.RewardItem rewardItem);

    void onVideoStarted(String medId);

    void onVideoCompleted(String medId);

    void onVideoClosed(String medId);
}
