package com.socdm.adgeneration;

public abstract class AdListener2 {
    /**
     * MediationListener passes this retry limit to its RetryLimiter. The default is five.
     */
    int limit = 5;

    public abstract void onReceiveAd();

    public void onFailedToReceiveAd(AdErrors.AdErrorCode errorCode) {
    }

    public void onReceiveMediationAd(Object mediationAd) {
    }

    public void onClickAd() {
    }
}
