/* Stand-in for the MoPub ad SDK (an ad service; a plain stand-in in place of its AARs): only the members the adapters call. Every load fills with a blank ad. */
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener listener;

    NativeAd(BaseNativeAd baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    /** Binds the ad to its view: the impression is counted. */
    public void prepare(View view) {
        if (listener != null) {
            listener.onImpression(view);
        }
    }
}
