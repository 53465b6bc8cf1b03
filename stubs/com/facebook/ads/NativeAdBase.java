/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** A blank native ad: empty texts, no rating. */
public abstract class NativeAdBase extends LoadedAd {

    public enum MediaCacheFlag {
        NONE, ALL
    }

    public interface Rating {
        double getValue();
    }

    public static final class NativeLoadAdConfig extends LoadConfig {
        NativeLoadAdConfig(AdListener listener) {
            super(listener);
        }
    }

    public static final class NativeAdLoadConfigBuilder extends LoadConfigBuilder<NativeAdLoadConfigBuilder> {
        /**
         * This stub ignores the cache flag.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        fill(config.listener);
    }

    /**
     * This stub drops the listener given here, so callbacks go only to the listener in the load
     * config; the public SDK keeps this listener for its callbacks.
     */
    public void setAdListener(NativeAdListener listener) {
    }

    public String getAdHeadline() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public Rating getAdStarRating() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
