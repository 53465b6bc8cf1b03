/*
 * Banner adapter base: subclasses supply the view through getAdView, start loading in loadAd and
 * release resources in destroy. Every inherited method is overridden only to call super, so
 * behavior and visibility stay the same as in BaseAdImpl.
 */
package com.talbeza.adlime.core.custom.base;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.BannerData;

public abstract class BaseBanner extends BaseAdImpl {
    protected BaseBanner(Context activity, ILineItem lineItem, AdListener adListener) {
        super(activity, lineItem, adListener);
    }

    /**
     * Passes the header-bidding listener on to BaseAdImpl, where getHeaderBiddingListener returns
     * it. With the other constructor that listener stays null.
     */
    protected BaseBanner(Context activity, ILineItem lineItem, AdListener adListener, HeaderBiddingListener headerBiddingListener) {
        super(activity, lineItem, adListener, headerBiddingListener);
    }

    @Override
    protected AdListener getAdListener() {
        return super.getAdListener();
    }

    @Override
    protected HeaderBiddingListener getHeaderBiddingListener() {
        return super.getHeaderBiddingListener();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return super.getLifecycleListener();
    }

    @Override
    protected NetworkConfigs getNetworkConfigs() {
        return super.getNetworkConfigs();
    }

    @Override
    protected <C> C getNetworkConfig(Class<C> clazz) {
        return super.getNetworkConfig(clazz);
    }

    @Override
    protected <C> C getNetworkConfigOrGlobal(Class<C> clazz) {
        return super.getNetworkConfigOrGlobal(clazz);
    }

    @Override
    public void headerBidding() {
        super.headerBidding();
    }

    @Override
    public boolean isHeaderBiddingReady() {
        return super.isHeaderBiddingReady();
    }

    /**
     * Stays true unless overridden, so a banner adapter that does not override it is always
     * treated as ready.
     */
    @Override
    public boolean isReady() {
        return super.isReady();
    }

    public abstract View getAdView();

    public abstract void loadAd();

    public abstract void destroy();

    /**
     * Returns a fresh BannerData on every call, so callers never share one instance unless an
     * override caches it.
     */
    public BannerData getBannerData() {
        return new BannerData();
    }
}
