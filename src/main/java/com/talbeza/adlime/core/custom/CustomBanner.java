/*
 * Abstract base that an ad network adapter extends to deliver banner ads through BannerAd.
 * Subclasses must supply loadAd, getAdView and destroy. The other overrides delegate to BannerAd
 * unchanged, so they appear on this public type and can be overridden here. getAdListener hands
 * the adapter the listener that BannerAd returns.
 */
package com.talbeza.adlime.core.custom;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.ad.BannerAd;

public abstract class CustomBanner extends BannerAd {

    protected CustomBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /**
     * <p>This method returns null.
     *
     * @return null
     */
    @Override
    @Deprecated
    public String getHtml() {
        // Always returns null here, whatever BannerAd itself would return.
        return null;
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
    public abstract View getAdView();

    @Override
    public abstract void loadAd();

    @Override
    public abstract void destroy();

    @Override
    public HeaderBiddingListener getHeaderBiddingListener() {
        return super.getHeaderBiddingListener();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return super.getLifecycleListener();
    }

    /**
     * Final, so adapters cannot replace the lookup. It returns BannerAd's getListener() unchanged.
     */
    public final AdListener getAdListener() {
        return super.getListener();
    }

}
