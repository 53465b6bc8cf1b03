/*
 * Callbacks that ExchangeRewardedVideoAd posts on the main thread for load, display, playback and
 * reward events.
 */
package com.talbeza.adlime.exchange;

public interface ExchangeRewardedVideoAdListener {

    void onAdLoaded();

    void onAdFailedToLoad(ExchangeAdError error);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onVideoStart();

    void onVideoCompleted();

    void onRewarded(ExchangeRewardedVideoAd.RewardItem item);
}
