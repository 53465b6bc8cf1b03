/*
 * Interstitial adapter base: subclasses load in loadAd, display in show with a caller-supplied
 * Context, and release resources in destroy. Most overrides just call super. getAdListener is the
 * exception, since it widens access from protected to public.
 */
package com.talbeza.adlime.core.custom.base;

import android.content.Context;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.InterstitialData;

public abstract class BaseInterstitial extends BaseAdImpl {
    protected BaseInterstitial(Context activity, ILineItem lineItem, AdListener adListener) {
        super(activity, lineItem, adListener);
    }

    protected BaseInterstitial(Context activity, ILineItem lineItem, AdListener adListener, HeaderBiddingListener headerBiddingListener) {
        super(activity, lineItem, adListener, headerBiddingListener);
    }

    /**
     * Public here, unlike BaseAdImpl's protected getter, so code outside the package can read the
     * listener from an interstitial.
     */
    @Override
    public AdListener getAdListener() {
        return super.getAdListener();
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
     * Defaults to true, even before loadAd has run, unless a subclass overrides it.
     */
    @Override
    public boolean isReady() {
        return super.isReady();
    }

    public abstract void loadAd();

    /**
     * Takes its own Context, because BaseAdImpl does not keep the one passed to the constructor.
     */
    public abstract void show(final Context activity);

    public abstract void destroy();

    /**
     * Returns a new empty InterstitialData on each call.
     */
    public InterstitialData getInterstitialData() {
        return new InterstitialData();
    }
}
