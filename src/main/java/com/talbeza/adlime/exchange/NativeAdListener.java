/*
 * Reports native ad load results: loaded data or an error.
 */
package com.talbeza.adlime.exchange;

public interface NativeAdListener {

    void onAdLoaded(ExchangeNativeAd.NativeAdData data);

    void onAdFailedToLoad(ExchangeAdError error);
}
