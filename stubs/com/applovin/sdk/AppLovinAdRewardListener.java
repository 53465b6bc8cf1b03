/* Stand-in for the AppLovin ad SDK (an ad service, not served): only the members the adapters call. */
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, java.util.Map<String, String> response);
    void userOverQuota(AppLovinAd ad, java.util.Map<String, String> response);
    void userRewardRejected(AppLovinAd ad, java.util.Map<String, String> response);
    void validationRequestFailed(AppLovinAd ad, int errorCode);
    void userDeclinedToViewAd(AppLovinAd ad);
}
