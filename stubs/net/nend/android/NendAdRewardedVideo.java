/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.content.Context;

/** Grants one "coin" for each video played to its end. */
public class NendAdRewardedVideo extends NendAdVideo {
    public NendAdRewardedVideo(Context context, int spotId, String apiKey) {
    }

    public void setAdListener(NendAdRewardedListener listener) {
        this.listener = listener;
    }

    @Override
    void onPlayed() {
        ((NendAdRewardedListener) listener).onRewarded(this, new NendAdRewardItem("coin", 1));
    }
}
