/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadedAd {

    private AdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public static final class InterstitialLoadConfigBuilder extends LoadConfigBuilder<InterstitialLoadConfigBuilder> {
        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        fill(listener);
    }

    /** Shows the ad, which the user dismisses at once. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener instanceof InterstitialAdListener) {
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            ((InterstitialAdListener) listener).onInterstitialDismissed(this);
        }
        return true;
    }
}
