/*
 * Callbacks exchange ads use to report load, display, click, close and failure.
 */
package com.talbeza.adlime.exchange;

public interface ExchangeAdListener {

    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(ExchangeAdError error);
}
