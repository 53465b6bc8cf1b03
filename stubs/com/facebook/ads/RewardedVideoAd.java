/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LoadedAd {

    private AdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public static final class RewardedVideoLoadConfigBuilder extends LoadConfigBuilder<RewardedVideoLoadConfigBuilder> {
        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public RewardedVideoLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        fill(listener);
    }

    /** Plays the video to its end; the reward is granted and the ad closes. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onLoggingImpression(this);
        if (listener instanceof S2SRewardedVideoAdListener) {
            S2SRewardedVideoAdListener rewarded = (S2SRewardedVideoAdListener) listener;
            rewarded.onRewardedVideoCompleted();
            rewarded.onRewardServerSuccess();
            rewarded.onRewardedVideoClosed();
        }
        return true;
    }
}
