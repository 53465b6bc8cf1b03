/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters call. Every request fills with a blank ad. */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
