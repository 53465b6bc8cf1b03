/* Stand-in for the Pangle ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Showing plays the video to its end and closes it. */
public final class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }

    public int getInteractionType() {
        return 2;
    }
}
