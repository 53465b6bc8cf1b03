/*
 * Empty implementation of every rewarded video callback, including the five inherited from
 * AdListener, so an app subclass overrides only the events it handles.
 */
package com.talbeza.adlime.core.api.listener;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;

/**
 * 简单的激励视频事件回调，提供给App做子类
 */
public class SimpleRewardedVideoAdListener implements RewardedVideoAdListener {

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoCompleted() {

    }

    /**
     * Override this to act on rewardItem; like every method here, this default ignores its input.
     */
    @Override
    public void onRewarded(RewardedVideoAd.RewardItem rewardItem) {

    }

    @Override
    public void onRewardFailed() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(AdError error) {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }
}
