/*
 * Abstract base that an ad network adapter extends to deliver a list of feed ads whose native item
 * type is T. Subclasses implement loading, building the Feed list, rendering one item into a View
 * for a given FeedType and NativeAdLayout, and destroy. getFeedType, getCount and the config,
 * readiness and listener getters forward to FeedAd unchanged, so they can be overridden or called
 * through this type.
 */
package com.talbeza.adlime.core.custom;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.FeedAdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.ad.FeedAd;

import java.util.List;

public abstract class CustomFeedList<T> extends FeedAd<T> {
    protected CustomFeedList(Context context, ILineItem lineItem) {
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
    public abstract List<Feed<T>> getFeedList();

    @Override
    public abstract void loadAd();

    /**
     * obj must be non-null. type and nativeAdLayout carry no nullness annotation here.
     */
    @Override
    public abstract View getView(@NonNull T obj, FeedType type, NativeAdLayout nativeAdLayout);

    /**
     * Returns FeedAd's value for obj unless an adapter overrides it.
     */
    @Override
    public FeedType getFeedType(@NonNull T object) {
        return super.getFeedType(object);
    }

    @Override
    public abstract void destroy();

    @Override
    public HeaderBiddingListener getHeaderBiddingListener() {
        return super.getHeaderBiddingListener();
    }

    @Override
    public FeedAdListener getFeedAdListener() {
        return super.getFeedAdListener();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return super.getLifecycleListener();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Deprecated and protected, unlike the public final getAdListener of the other custom bases.
     * It returns FeedAd's generic listener, while feed events have their own FeedAdListener
     * through getFeedAdListener.
     */
    @Deprecated
    protected final AdListener getAdListener() {
        return super.getListener();
    }

}
