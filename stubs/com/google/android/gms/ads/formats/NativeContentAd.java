/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters and the app call. Every request fills with a blank ad. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/** A blank content ad (the older native format): empty texts, no images, no logo. */
public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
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

    public CharSequence getAdvertiser() {
        return "";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public NativeAd.Image getLogo() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
