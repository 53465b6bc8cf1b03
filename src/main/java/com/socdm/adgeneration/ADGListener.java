/*
 * Abstract ad-event callback in which only onReceiveAd must be implemented; limit sets the retry
 * count MediationListener allows.
 */
package com.socdm.adgeneration;

public abstract class ADGListener {
    int limit = 5;

    public abstract void onReceiveAd();

    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
    }

    public void onReceiveMediationAd(Object mediationAd) {
    }

    public void onClickAd() {
    }
}
