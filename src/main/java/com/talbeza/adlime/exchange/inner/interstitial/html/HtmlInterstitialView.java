/*
 * A WebView-based ad view that only adds a holder for an AdShownListener, which HtmlInterstitialAd
 * sets and InterstitialActivity reads back from the cached view to report show and close.
 */
package com.talbeza.adlime.exchange.inner.interstitial.html;

import android.content.Context;

import com.talbeza.adlime.exchange.inner.webview.AdWebView;

public class HtmlInterstitialView extends AdWebView {

    private AdShownListener adShownListener;
    public HtmlInterstitialView(Context context) {
        super(context);
    }


    public void setAdShownListener(AdShownListener listener) {
        this.adShownListener = listener;
    }
    public AdShownListener getAdShownListener() {
        return adShownListener;
    }

    public interface AdShownListener {
        /** インタースティシャルが表示された時に呼び出されるメソッド。 */
        void onShown();

        /** インタースティシャルが閉じられた時に呼び出されるメソッド。 */
        void onClosed();
    }
}
