/* Stand-in for the MoPub ad SDK (an ad service; a plain stand-in in place of its AARs): only the members the adapters call. Every load fills with a blank ad. */
package com.mopub.nativeads;

public class VideoNativeAd extends BaseNativeAd {
    public String getTitle() {
        return "";
    }

    public String getText() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getPrivacyInformationIconImageUrl() {
        return null;
    }

    public String getPrivacyInformationIconClickThroughUrl() {
        return null;
    }

    public void render(MediaLayout mediaLayout) {
    }
}
