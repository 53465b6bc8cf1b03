/*
 * Wraps a rewarded-video implementation created by createRewardedVideo and forwards the
 * CustomRewardedVideo calls to it. headerBidding and loadAd copy the current getNetworkConfigs()
 * result into the delegate just before each request. When there is no delegate, they report
 * INVALID_REQUEST to the ad listener instead. show(Activity) passes a non-null Activity to the
 * delegate and otherwise falls back to the deprecated show(), which uses the context saved at
 * construction.
 */
package com.talbeza.adlime.core.custom.multi;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.RewardedVideoData;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.core.custom.base.BaseRewardedVideo;

public abstract class CustomMultiRewardedVideo extends CustomRewardedVideo {

    protected BaseRewardedVideo mRewardedVideo;

    /**
     * Saved from the constructor for the deprecated show(), which has no Activity to give the
     * delegate.
     */
    protected Context mContext;

    protected CustomMultiRewardedVideo(@NonNull Context context, @NonNull ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;

        // Called from this constructor, so a subclass override runs before the subclass's own
        // fields are initialized.
        mRewardedVideo = createRewardedVideo(context, lineItem);
    }

    @Override
    public void headerBidding() {
        if (mRewardedVideo != null) {
            // リストをセットする
            mRewardedVideo.setNetworkConfigs(getNetworkConfigs());
            mRewardedVideo.headerBidding();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your Native Mode In LineItem"));
        }
    }

    @Override
    public boolean isHeaderBiddingReady() {
        return mRewardedVideo != null && mRewardedVideo.isHeaderBiddingReady();
    }

    @Override
    public void loadAd() {
        if (mRewardedVideo != null) {
            // リストをセットする
            mRewardedVideo.setNetworkConfigs(getNetworkConfigs());
            mRewardedVideo.loadAd();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your Interstitial Mode In LineItem"));
        }
    }

    @Override
    public boolean isReady() {
        return mRewardedVideo != null && mRewardedVideo.isReady();
    }

    @Override
    @Deprecated
    public void show() {
        mRewardedVideo.show(mContext);
    }

    @Override
    public void show(@Nullable Activity activity) {
        if (activity != null) {
            mRewardedVideo.show(activity);
        } else {
            show();
        }
    }

    @Override
    public RewardedVideoData getRewardedVideoData() {
        // Returns whatever data the delegate reports; this wrapper neither caches nor changes it.
        return mRewardedVideo.getRewardedVideoData();
    }

    @Override
    public void destroy() {
        if (mRewardedVideo != null) {
            mRewardedVideo.destroy();
        }
    }

    /**
     * May return null; headerBidding, loadAd, the readiness checks and destroy handle a null delegate.
     */
    @Nullable
    protected abstract BaseRewardedVideo createRewardedVideo(@NonNull Context context, @NonNull ILineItem lineItem);
}
