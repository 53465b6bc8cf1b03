/*
 * Holds the state that every adapter kind below shares: an ad listener, an optional header-bidding
 * listener, and per-instance network configs that are set after construction. Subclasses read this
 * state through the protected getters. Until a subclass overrides them, the public hooks do
 * nothing (headerBidding) or report true (isReady, isHeaderBiddingReady).
 */
package com.talbeza.adlime.core.custom.base;

import android.content.Context;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;

public abstract class BaseAdImpl {
    /**
     * Uses the runtime class, so each subclass logs under its own simple name rather than
     * BaseAdImpl.
     */
    public final String TAG = getClass().getSimpleName();
    private AdListener adListener;
    private HeaderBiddingListener headerBiddingListener;
    private NetworkConfigs networkConfigs;

    /**
     * These constructors are package-private, so only classes in this package can extend
     * BaseAdImpl directly. The context and line item are not stored here.
     */
    BaseAdImpl(Context activity, ILineItem lineItem, AdListener adListener) {
        this.adListener = adListener;
    }

    BaseAdImpl(Context activity, ILineItem lineItem, AdListener adListener, HeaderBiddingListener headerBiddingListener) {
        this.adListener = adListener;
        this.headerBiddingListener = headerBiddingListener;
    }

    protected AdListener getAdListener() {
        return adListener;
    }

    protected HeaderBiddingListener getHeaderBiddingListener() {
        return headerBiddingListener;
    }

    public void headerBidding() {
    }

    public boolean isReady() {
        return true;
    }

    public boolean isHeaderBiddingReady() {
        return true;
    }

    public void setNetworkConfigs(NetworkConfigs newNetworkConfigs) {
        this.networkConfigs = newNetworkConfigs;
    }

    protected NetworkConfigs getNetworkConfigs() {
        return networkConfigs;
    }

    /**
     * Returns null while no configs have been set; otherwise the lookup is left to NetworkConfigs.
     */
    @SuppressWarnings("unchecked")
    protected  <C> C getNetworkConfig(Class<C> clazz) {
        if (networkConfigs != null) {
            return networkConfigs.getNetworkConfig(clazz);
        }
        else {
            return null;
        }
    }

    /**
     * Unlike getNetworkConfig, this falls back to the static global config when no per-instance
     * configs were set. Callers therefore still consult the global config before setNetworkConfigs
     * has run.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getNetworkConfigOrGlobal(Class<C> clazz) {
        if (networkConfigs != null) {
            return networkConfigs.getNetworkConfigOrGlobal(clazz);
        }
        else {
            return NetworkConfigs.getGlobalNetworkConfig(clazz);
        }
    }

    public LifecycleListener getLifecycleListener() {
        return null;
    }
}
