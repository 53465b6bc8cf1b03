/*
 * Wraps an interstitial implementation created by createInterstitial and forwards the
 * CustomInterstitial calls to it. headerBidding and loadAd set the delegate's network configs from
 * getNetworkConfigs() immediately before each request. When there is no delegate, they report
 * INVALID_REQUEST to the ad listener instead. Showing goes through show(Activity), which falls
 * back to the context saved at construction when no Activity is given.
 */
package com.talbeza.adlime.core.custom.multi;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.InterstitialData;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.core.custom.base.BaseInterstitial;

public abstract class CustomMultiInterstitial extends CustomInterstitial {

    protected BaseInterstitial mInterstitial;

    /**
     * Saved from the constructor so the deprecated show() has a Context to pass when the caller
     * gives no Activity.
     */
    protected Context mContext;

    protected CustomMultiInterstitial(@NonNull Context context, @NonNull ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;

        // Called from this constructor, so a subclass override runs before the subclass's own
        // fields are initialized.
        mInterstitial = createInterstitial(context, lineItem);
    }

    @Override
    public void headerBidding() {
        if (mInterstitial != null) {
            // リストをセットする
            mInterstitial.setNetworkConfigs(getNetworkConfigs());
            mInterstitial.headerBidding();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your Interstitial Mode In LineItem"));
        }
    }

    @Override
    public boolean isHeaderBiddingReady() {
        return mInterstitial != null && mInterstitial.isHeaderBiddingReady();
    }

    @Override
    public void loadAd() {
        if (mInterstitial != null) {
            // リストをセットする
            mInterstitial.setNetworkConfigs(getNetworkConfigs());
            mInterstitial.loadAd();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your Interstitial Mode In LineItem"));
        }
    }

    @Override
    public boolean isReady() {
        return mInterstitial != null && mInterstitial.isReady();
    }

    @Override
    @Deprecated
    public void show() {
        mInterstitial.show(mContext);
    }

    @Override
    public void show(@Nullable Activity activity) {
        // A null Activity is not forwarded; the delegate instead gets the construction Context
        // through show(), and that Context need not be an Activity.
        if (activity != null) {
            mInterstitial.show(activity);
        } else {
            show();
        }
    }

    @Override
    public InterstitialData getInterstitialData() {
        return mInterstitial.getInterstitialData();
    }

    @Override
    public void destroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
    }

    /**
     * May return null; headerBidding, loadAd, the readiness checks and destroy handle a null delegate.
     */
    @Nullable
    protected abstract BaseInterstitial createInterstitial(@NonNull Context context, @NonNull ILineItem lineItem);
}
