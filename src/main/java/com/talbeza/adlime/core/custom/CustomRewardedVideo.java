/*
 * Abstract base that an ad network adapter extends for rewarded video ads on
 * AbstractRewardedVideoAd. Adapters implement loading, destroy and a no-argument show, which
 * show(Activity) forwards to. The listener handed out here is a RewardedVideoAdListener rather
 * than a plain AdListener.
 */
package com.talbeza.adlime.core.custom;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.ad.AbstractRewardedVideoAd;

public abstract class CustomRewardedVideo extends AbstractRewardedVideoAd {

    protected CustomRewardedVideo(Context context, ILineItem lineItem) {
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

    /**
     * Adapters must implement this even though it is deprecated for callers, since show(Activity)
     * calls it.
     */
    @Deprecated
    @Override
    public abstract void show();

    /**
     * The Activity argument is ignored, so a null activity behaves the same as a real one.
     */
    @Override
    public void show(@Nullable Activity parentActivity) {
        show();
    }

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
     * Typed as RewardedVideoAdListener, the type the parent's getListener() returns here, so no
     * cast is needed.
     */
    public final RewardedVideoAdListener getAdListener() {
        return super.getListener();
    }

}
