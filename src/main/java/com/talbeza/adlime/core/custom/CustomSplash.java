/*
 * Abstract base that an ad network adapter extends for splash ads on AbstractSplashAd. Adapters
 * implement loading, destroy and getAdView. getContainer exposes the parent's ViewGroup alongside
 * that view, and the other overrides forward to the parent unchanged.
 */
package com.talbeza.adlime.core.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.ad.AbstractSplashAd;

public abstract class CustomSplash extends AbstractSplashAd {
    protected CustomSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public <C> C getNetworkConfig(Class<C> configClass) {
        return super.getNetworkConfig(configClass);
    }

    @Override
    public <C> C getNetworkConfigOrGlobal(Class<C> configClass) {
        return super.getNetworkConfigOrGlobal(configClass);
    }

    @Override
    public boolean isHeaderBiddingReady() {
        return super.isHeaderBiddingReady();
    }

    @Override
    public void headerBidding() {
        super.headerBidding();
    }

    @Override
    public abstract void loadAd();

    @Override
    public abstract View getAdView();

    @Override
    public abstract void destroy();

    @Override
    public HeaderBiddingListener getHeaderBiddingListener() {
        return super.getHeaderBiddingListener();
    }

    /**
     * Forwards to AbstractSplashAd. The adapter can read the container here, but this class adds
     * nothing to it.
     */
    @Override
    public ViewGroup getContainer() {
        return super.getContainer();
    }

    /**
     * Protected and final, so only the adapter itself reaches the AdListener from the parent's
     * getListener().
     */
    protected final AdListener getAdListener() {
        return super.getListener();
    }

}
