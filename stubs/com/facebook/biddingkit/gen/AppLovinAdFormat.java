/* Stand-in for Facebook BiddingKit (header bidding for an ad service, not served): only the members the adapters call. */
package com.facebook.biddingkit.gen;

public enum AppLovinAdFormat {
    INTERSTITIAL, REWARDED_VIDEO
}
