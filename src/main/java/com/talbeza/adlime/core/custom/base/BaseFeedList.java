/*
 * Feed-list adapter base, generic over the network's ad item type T. loadAd(rowCount) starts
 * loading, and getFeedList wraps items into Feed entries for a CustomFeedList. getFeedType,
 * getView and getFeedData then describe each item. It reports through a FeedAdListener held here,
 * separate from the AdListener kept in BaseAdImpl.
 */
package com.talbeza.adlime.core.custom.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedData;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativeinteraction.InteractionArea;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.FeedAdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomFeedList;

import java.util.List;

public abstract class BaseFeedList<T> extends BaseAdImpl {
    /**
     * Null when the deprecated AdListener constructor is used.
     */
    private FeedAdListener feedAdListener;

    /**
     * @deprecated {@link #BaseFeedList(Context, ILineItem, FeedAdListener, HeaderBiddingListener)}
     * を利用してください。
     */
    @Deprecated
    protected BaseFeedList(Context activity, ILineItem lineItem, AdListener adListener) {
        super(activity, lineItem, adListener);
    }

    /**
     * Passes null as the base AdListener, so getAdListener returns null for adapters built this
     * way. Only getFeedAdListener returns a listener for them.
     */
    protected BaseFeedList(Context activity, ILineItem lineItem, FeedAdListener feedAdListener) {
        super(activity, lineItem, null);
        this.feedAdListener = feedAdListener;
    }


    /**
     * Same split as the three-argument form, plus the header-bidding listener handed to the base.
     */
    protected BaseFeedList(Context activity, ILineItem lineItem, FeedAdListener feedAdListener, HeaderBiddingListener headerBiddingListener) {
        super(activity, lineItem, null, headerBiddingListener);
        this.feedAdListener = feedAdListener;
    }

    @Override
    protected AdListener getAdListener() {
        return super.getAdListener();
    }

    protected FeedAdListener getFeedAdListener() {
        return feedAdListener;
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

    /**
     * rowCount is passed through unchecked; its meaning and range are left to the subclass.
     */
    public abstract void loadAd(int rowCount);

    public abstract List<Feed<T>> getFeedList(CustomFeedList<T> feedList);

    /**
     * Every item is treated as LARGE_IMAGE unless this is overridden.
     */
    public FeedType getFeedType(@NonNull T item) {
        return FeedType.LARGE_IMAGE;
    }

    /**
     * Deprecated overload that also takes an InteractionArea. Like the other overload, it returns
     * null unless overridden.
     */
    @Deprecated
    public View getView(@NonNull T item, FeedType type, NativeAdLayout nativeAdLayout, InteractionArea interactionArea) {
        return null;
    }

    /**
     * Returns null by default, so an adapter that does not override it yields no view for any
     * item.
     */
    public View getView(@NonNull T item, FeedType type, NativeAdLayout nativeAdLayout) {
        return null;
    }

    public abstract void destroy();

    /**
     * Returns a new empty FeedData on each call; the item argument is ignored here.
     */
    public FeedData getFeedData(T item) {
        return new FeedData();
    }
}
