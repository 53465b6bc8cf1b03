/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters call. Every request fills with a blank ad. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * A rewarded ad: a load fills it; showing opens it, grants one "coins" and closes it.
 */
public final class RewardedAd {

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        fill(callback);
    }

    public void loadAd(PublisherAdRequest request, RewardedAdLoadCallback callback) {
        fill(callback);
    }

    private void fill(final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(0);
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "coins";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        callback.onRewardedAdClosed();
    }
}
