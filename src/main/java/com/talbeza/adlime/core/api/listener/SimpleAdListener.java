/*
 * Empty implementation of every AdListener callback, so callers such as UnitySplashActivity
 * override only the events they need.
 */
package com.talbeza.adlime.core.api.listener;

/**
 * 简单广告事件回调
 */
public class SimpleAdListener implements AdListener {

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(AdError error) {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }
}
