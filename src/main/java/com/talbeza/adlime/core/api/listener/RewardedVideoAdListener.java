/*
 * Extends the common ad callbacks with video start, completion, reward granted and reward failure
 * events.
 */
package com.talbeza.adlime.core.api.listener;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;

public interface RewardedVideoAdListener extends AdListener {

    // 激励视频广告播放开始回调事件
    void onVideoStarted();
    // 激励视频广告播放完成回调事件
    void onVideoCompleted();
    // 激励视频广告奖励回调事件
    void onRewarded(RewardedVideoAd.RewardItem rewardItem);
    // 激励视频广告奖励失败回调事件
    void onRewardFailed();

}
