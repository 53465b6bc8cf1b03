/* Stand-in for the AppLovin ad SDK (an ad service, not served): only the members the adapters call. */
package com.applovin.sdk;

public final class AppLovinAdService {

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        fill(listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        fill(listener);
    }

    public void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener) {
        fill(listener);
    }

    public String getBidToken() {
        return "";
    }

    static void fill(final AppLovinAdLoadListener listener) {
        AppLovinSdk.post(new Runnable() {
            @Override
            public void run() {
                listener.adReceived(new AppLovinAd() {
                });
            }
        });
    }

    /** Plays a blank ad through: displayed, video begun and ended, then hidden. */
    public static void play(AppLovinAd ad, AppLovinAdDisplayListener display, AppLovinAdVideoPlaybackListener playback) {
        if (display != null) {
            display.adDisplayed(ad);
        }
        if (playback != null) {
            playback.videoPlaybackBegan(ad);
            playback.videoPlaybackEnded(ad, 100d, true);
        }
    }
}
