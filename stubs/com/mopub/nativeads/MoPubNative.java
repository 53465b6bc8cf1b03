/* Stand-in for the MoPub ad SDK (an ad service; a plain stand-in in place of its AARs): only the members the adapters call. Every load fills with a blank ad. */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Each request fills with a blank static native ad. */
public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final MoPubNativeNetworkListener listener;
    private MoPubAdRenderer staticRenderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        if (renderer instanceof MoPubStaticNativeAdRenderer) {
            staticRenderer = renderer;
        }
    }

    public void makeRequest() {
        makeRequest(null);
    }

    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeLoad(new NativeAd(new StaticNativeAd(), staticRenderer));
            }
        });
    }

    public void destroy() {
    }
}
