/*
 * Wraps a native-ad implementation created by createNative and forwards the CustomNative calls to
 * it. Before each headerBidding or loadAd the delegate receives the current getNetworkConfigs()
 * result. Without a delegate, those requests report INVALID_REQUEST to the ad listener and the
 * readiness checks return false. getFeedType, getNativeData and getAdView answer straight from the
 * delegate, with the caller's layout passed through unchanged for rendering.
 */
package com.talbeza.adlime.core.custom.multi;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.core.custom.base.BaseNative;

public abstract class CustomMultiNative extends CustomNative {

    protected BaseNative mNative;

    protected CustomMultiNative(@NonNull Context context, @NonNull ILineItem lineItem) {
        super(context, lineItem);

        // Called from this constructor, so an override runs before the subclass's own fields are
        // initialized.
        mNative = createNative(context, lineItem);
    }

    @Override
    public void headerBidding() {
        if (mNative != null) {
            // リストをセットする
            mNative.setNetworkConfigs(getNetworkConfigs());

            mNative.headerBidding();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your Native Mode In LineItem"));
        }
    }

    @Override
    public boolean isHeaderBiddingReady() {
        return mNative != null && mNative.isHeaderBiddingReady();
    }

    @Override
    public void loadAd() {
        if (mNative != null) {
            // リストをセットする
            mNative.setNetworkConfigs(getNetworkConfigs());

            mNative.loadAd();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your Native Mode In LineItem"));
        }
    }

    @Override
    public boolean isReady() {
        return mNative != null && mNative.isReady();
    }

    @Override
    public FeedType getFeedType() {
        return mNative.getFeedType();
    }

    @Override
    public NativeData getNativeData() {
        return mNative.getNativeData();
    }

    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        // No binding happens here; the delegate builds the View from the given layout.
        return mNative.getAdView(nativeAdLayout);
    }

    @Override
    public void destroy() {
        if (mNative != null) {
            mNative.destroy();
        }
    }

    /**
     * May return null. headerBidding, loadAd, the readiness checks and destroy handle a null
     * delegate; the other methods need a non-null one.
     */
    @Nullable
    protected abstract BaseNative createNative(@NonNull Context context, @NonNull ILineItem lineItem);
}
