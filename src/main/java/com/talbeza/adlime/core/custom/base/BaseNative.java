/*
 * Native ad adapter base: subclasses load in loadAd, release resources in destroy, and build the
 * view from a NativeAdLayout through getAdView. getFeedType and getNativeData describe the loaded
 * ad. Every default here returns a fixed or empty value until a subclass overrides it.
 */
package com.talbeza.adlime.core.custom.base;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativeinteraction.InteractionArea;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;

public abstract class BaseNative extends BaseAdImpl {
    protected BaseNative(Context activity, ILineItem lineItem, AdListener adListener) {
        super(activity, lineItem, adListener);
    }

    protected BaseNative(Context activity, ILineItem lineItem, AdListener adListener, HeaderBiddingListener headerBiddingListener) {
        super(activity, lineItem, adListener, headerBiddingListener);
    }

    /**
     * Widened to public, as in BaseInterstitial; the value still comes from the private field in
     * BaseAdImpl.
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

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    public abstract void loadAd();

    public abstract void destroy();

    /**
     * Deprecated overload that also takes an InteractionArea. It returns null by default, like the
     * one-argument form.
     */
    @Deprecated
    public View getAdView(NativeAdLayout nativeAdLayout, InteractionArea interactionArea) {
        return null;
    }

    /**
     * Null means no view, so an adapter that does not override this gives the caller nothing to
     * show.
     */
    public View getAdView(NativeAdLayout nativeAdLayout) {
        return null;
    }

    /**
     * Always LARGE_IMAGE unless overridden, mirroring BaseFeedList.getFeedType.
     */
    public FeedType getFeedType() {
        return FeedType.LARGE_IMAGE;
    }

    /**
     * Returns a new empty NativeData on each call.
     */
    public NativeData getNativeData() {
        return new NativeData();
    }
}
