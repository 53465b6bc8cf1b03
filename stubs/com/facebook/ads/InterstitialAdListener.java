/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
