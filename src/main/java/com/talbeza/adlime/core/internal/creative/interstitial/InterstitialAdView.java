/*
 * A CreativeWebView that carries one AdShownListener, which InterstitialActivity reads to report
 * when the ad is shown and closed.
 */
package com.talbeza.adlime.core.internal.creative.interstitial;

import android.content.Context;

import com.talbeza.adlime.core.internal.creative.webview.CreativeWebView;

public final class InterstitialAdView extends CreativeWebView {
    /**
     * Null until set, in which case InterstitialActivity skips both callbacks.
     */
    private AdShownListener adShownListener;

    public InterstitialAdView(Context context){
        super(context);
    }

    public interface AdShownListener {
        void onShown();
        void onClose();
    }
    
    public final void setAdShownListener(AdShownListener adShownListener) {
        this.adShownListener = adShownListener;
    }

    public final AdShownListener getAdShownListener() {
        return adShownListener;
    }
}
