/*
 * Rewarded-video adapter base: like BaseInterstitial, it loads in loadAd, displays in show and
 * releases resources in destroy. Its constructors, however, take a RewardedVideoAdListener, and
 * getAdListener returns that narrower type.
 */
package com.talbeza.adlime.core.custom.base;

import android.content.Context;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.RewardedVideoData;

public abstract class BaseRewardedVideo extends BaseAdImpl {
    /**
     * Hides BaseAdImpl's public TAG with the same value; code holding a BaseAdImpl reference still
     * reads the base field.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * The RewardedVideoAdListener is stored in BaseAdImpl's AdListener field, which requires it to
     * be an AdListener subtype.
     */
    protected BaseRewardedVideo(Context activity, ILineItem lineItem, RewardedVideoAdListener adListener) {
        super(activity, lineItem, adListener);
    }

    protected BaseRewardedVideo(Context activity, ILineItem lineItem, RewardedVideoAdListener adListener, HeaderBiddingListener headerBiddingListener) {
        super(activity, lineItem, adListener, headerBiddingListener);
    }

    /**
     * The cast holds because the base field is private and set only by constructors, and both
     * constructors here accept only a RewardedVideoAdListener. A null listener casts to null.
     */
    @Override
    protected RewardedVideoAdListener getAdListener() {
        return (RewardedVideoAdListener)super.getAdListener();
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

    public abstract void show(final Context activity);

    public abstract void destroy();

    /**
     * Returns a new empty RewardedVideoData on each call.
     */
    public RewardedVideoData getRewardedVideoData() {
        return new RewardedVideoData();
    }
}
