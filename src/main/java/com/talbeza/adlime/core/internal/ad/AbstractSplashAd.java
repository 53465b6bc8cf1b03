/*
 * Base for splash line items. The subclass supplies a view through getAdView(), and innerGetAdView
 * turns any exception from it into a null result. A caller may hand in a container, which
 * subclasses read through getContainer(). Shown, click and close each act once per load through
 * flags reset in notifyAdLoaded. Both shown and close consume the item, and clicks are tracked
 * with SplashData from getSplashData.
 */
package com.talbeza.adlime.core.internal.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.tracker.contentinfo.SplashData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;

public abstract class AbstractSplashAd extends LineItemAdLoader {

    /**
     * Null until setContainer is called; subclasses read it through getContainer().
     */
    private ViewGroup container;
    private boolean hasTrackShown;
    private boolean hasTrackClick;
    private boolean hasTrackClose;

    public AbstractSplashAd(Context ctx, ILineItem lineItem) {
        super(ctx, lineItem);
    }

    protected ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    protected abstract View getAdView();

    @Deprecated
    protected View getBottomArea() {
        return null;
    }

    @Deprecated
    public int getWidth() {
        return ScreenUtil.getScreenWidth(mContext);
    }

    @Deprecated
    public int getHeight() {
        return ScreenUtil.getScreenHeight(mContext);
    }

    @SuppressWarnings("WeakerAccess")
    public View innerGetAdView() {
        // Only Exception is caught here, so an Error from getAdView still propagates, unlike the
        // data helper below.
        try {
            return getAdView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void notifyAdLoaded() {
        super.notifyAdLoaded();

        hasTrackShown = false;
        hasTrackClick = false;
        hasTrackClose = false;

        LogUtil.d(TAG, "ad loaded");
        // Every splash load marks the status ready; there is no separate branch for loads that
        // arrive outside loading, as the interstitial base has.
        getStatus().markReady();
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdLoaded(mLineItem.medId);
        }
    }

    @Override
    protected void notifyAdShown() {
        super.notifyAdShown();

        if (!hasTrackShown) {
            hasTrackShown = true;

            LogUtil.d(TAG, "ad shown");
            // The first shown callback per load consumes the item; repeats are only logged.
            setConsumed();
            if (mInnerAdListener != null) {
                mInnerAdListener.onAdClicked(mLineItem.medId);
            }
        } else {
            LogUtil.d(TAG, "ad shown again");
        }
    }

    @Override
    protected void notifyAdClicked() {
        super.notifyAdClicked();

        if (!hasTrackClick) {
            // Click tracking fires once per load, while the inner listener below is called on
            // every click.
            hasTrackClick = true;

            LogUtil.d(TAG, "ad clicked");
            AdLimeTracker.getInstance().trackAdClicked(mLineItem, getLineItemRequestId(), innerGetSplashData());
        } else {
            LogUtil.d(TAG, "ad clicked again");
        }

        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClosed(mLineItem.medId);
        }
    }

    /**
     * If a subclass's getSplashData throws, an empty SplashData is used, so click tracking still
     * gets a value.
     */
    public SplashData innerGetSplashData() {
        SplashData ret;
        try {
            ret = getSplashData();
        } catch (Exception | Error e) {
            e.printStackTrace();
            ret = new SplashData();
        }
        return ret;
    }

    protected SplashData getSplashData() {
        return new SplashData();
    }

    @Override
    protected void notifyAdClosed() {
        super.notifyAdClosed();

        if (!hasTrackClose) {
            hasTrackClose = true;

            LogUtil.d(TAG, "ad closed");

            // Closing consumes the item too, so an ad closed without a shown callback is still
            // consumed.
            setConsumed();
            if (mInnerAdListener != null) {
                mInnerAdListener.onAdExpanded(mLineItem.medId);
            }
        } else {
            LogUtil.d(TAG, "ad closed again");
        }
    }

    @Override
    protected void notifyAdLoadFailed(AdError error) {
        super.notifyAdLoadFailed(error);
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdFailed(mLineItem.medId, error);
        }
    }

    @Override
    protected int getMaxLoadTime() {
        // Splash ads get a load limit of 10, against 60 in the interstitial and rewarded bases.
        return 10;
    }

}
