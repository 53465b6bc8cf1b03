/*
 * Adapts a banner implementation chosen by the subclass to the CustomBanner interface by holding
 * it in mBanner and forwarding every call to it. The delegate comes from createBanner during
 * construction. Before each headerBidding or loadAd it receives the current getNetworkConfigs()
 * result, so configs are read at request time rather than at construction. When createBanner
 * returned null, both requests report INVALID_REQUEST to the ad listener, the readiness checks
 * return false, getAdView and getBannerData return null, and destroy does nothing.
 */
package com.talbeza.adlime.core.custom.multi;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.BannerData;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.core.custom.base.BaseBanner;

public abstract class CustomMultiBanner extends CustomBanner {

    protected BaseBanner mBanner;

    protected CustomMultiBanner(@NonNull Context context, @NonNull ILineItem lineItem) {
        super(context, lineItem);

        // Called from this constructor, so a subclass override runs before the subclass's own
        // fields are initialized.
        mBanner = createBanner(context, lineItem);
    }

    @Override
    public void headerBidding() {
        if (mBanner != null) {
            // リストをセットする
            mBanner.setNetworkConfigs(getNetworkConfigs());

            mBanner.headerBidding();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your Banner Mode In LineItem"));
        }
    }

    @Override
    public boolean isHeaderBiddingReady() {
        return mBanner != null && mBanner.isHeaderBiddingReady();
    }

    @Override
    public void loadAd() {
        if (mBanner != null) {
            // リストをセットする
            mBanner.setNetworkConfigs(getNetworkConfigs());

            mBanner.loadAd();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your Banner Mode In LineItem"));
        }
    }

    @Override
    public boolean isReady() {
        return mBanner != null && mBanner.isReady();
    }

    @Override
    public View getAdView() {
        return mBanner != null ? mBanner.getAdView() : null;
    }

    @Override
    public BannerData getBannerData() {
        return mBanner != null ? mBanner.getBannerData() : null;
    }

    @Override
    public void destroy() {
        if (mBanner != null) {
            mBanner.destroy();
        }
    }

    @Nullable
    protected abstract BaseBanner createBanner(@NonNull Context context, @NonNull ILineItem lineItem);
}
