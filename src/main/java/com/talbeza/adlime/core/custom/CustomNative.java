/*
 * Abstract base that an ad network adapter extends for a single native ad on AbstractNativeAd. The
 * adapter implements loading, destroy and getAdView, which turns the loaded ad into a View for the
 * NativeAdLayout the caller passes in. getFeedType and the config, readiness and listener getters
 * forward to the parent, so they can be overridden here.
 */
package com.talbeza.adlime.core.custom;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.ad.AbstractNativeAd;

public abstract class CustomNative extends AbstractNativeAd {
    protected CustomNative(Context context, ILineItem lineItem) {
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

    /**
     * Receives the caller's NativeAdLayout. No nullness is declared for it.
     */
    @Override
    public abstract View getAdView(NativeAdLayout adLayout);

    @Override
    public abstract void loadAd();

    @Override
    public abstract void destroy();

    @Override
    public HeaderBiddingListener getHeaderBiddingListener() {
        return super.getHeaderBiddingListener();
    }

    /**
     * Returns AbstractNativeAd's feed type unless an adapter overrides it.
     */
    @Override
    public FeedType getFeedType() {
        return super.getFeedType();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return super.getLifecycleListener();
    }

    /**
     * Final accessor to the result of the parent's getListener(). Adapters cannot change which
     * listener they receive.
     */
    public final AdListener getAdListener() {
        return super.getListener();
    }

}
