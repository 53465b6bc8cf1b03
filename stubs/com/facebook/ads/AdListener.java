/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
