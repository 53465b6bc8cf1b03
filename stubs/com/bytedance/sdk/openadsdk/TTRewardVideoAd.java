/* Stand-in for the Pangle ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Showing plays the video to its end, verifies one "coins" reward and closes it. */
public final class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name);
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "coins");
            listener.onAdClose();
        }
    }

    public int getInteractionType() {
        return 2;
    }
}
