/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters and the app call. Every request fills with a blank ad. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/** A blank app install ad (the older native format): empty texts, no price, store, rating or icon. */
public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final VideoController videoController = new VideoController();

    public CharSequence getHeadline() {
        return "";
    }

    public CharSequence getBody() {
        return "";
    }

    public CharSequence getCallToAction() {
        return "";
    }

    public CharSequence getPrice() {
        return null;
    }

    public CharSequence getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
