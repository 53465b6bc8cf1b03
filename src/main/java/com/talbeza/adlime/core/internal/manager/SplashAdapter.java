/*
 * Loads splash ads into a caller-supplied container and tracks their show. createAd gives each
 * CustomSplash the container and the network configs. onLoadSuccess takes the ready ad, swaps its
 * view into the container and attaches an InteractionChecker, so the show is tracked on impression
 * rather than on load. showSplash instead starts UnitySplashActivity for this ad unit.
 */
package com.talbeza.adlime.core.internal.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.ad.splash.UnitySplashActivity;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ViewUtil;
import com.talbeza.adlime.core.custom.CustomSplash;
import com.talbeza.adlime.core.internal.ad.AbstractSplashAd;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

public final class SplashAdapter extends AdManager<AbstractSplashAd> {

    /**
     * Must be set before loading. createAd hands it to each splash ad and onLoadSuccess places the
     * ad view into it.
     */
    public ViewGroup container;

    public SplashAdapter(Context context) {
        super(context);
        logTag = AdType.Splash.label;
    }

    @Override
    protected final AdAdapter createAd(LineItem lineItem) {
        AdAdapter ad = super.createAd(lineItem);
        // Non-splash adapters are logged and dropped; a null from super returns null without a
        // log.
        if (ad instanceof CustomSplash) {
            ((CustomSplash) ad).setContainer(container);
            ((CustomSplash) ad).setNetworkConfigs(networkConfigs);
            return ad;
        }
        if (ad != null) LogUtil.e(logTag, "LineItem AdType Is Not Splash, Check Your LineItem Config On Web");
        return null;
    }

    @Override
    protected final void onLoadSuccess() {
        final AbstractSplashAd ad = getAd();
        if (ad != null) {
            final View view = ad.innerGetAdView();
            // A view that is the container itself is not added into itself, but the impression
            // tracking below still runs.
            if (view != null && view != container) {
                LogUtil.d(logTag, "Add Splash View");
                // A view that still has a parent cannot be added to another ViewGroup, so it is
                // detached first.
                ViewUtil.removeFromParent(view);
                // Clearing leaves the container holding only this ad view.
                container.removeAllViews();
                container.addView(view);
            } else {
                LogUtil.d(logTag, "View is Null or View is Container");
            }
            // With no container there is nothing to watch, so no show is tracked.
            if (container != null) {

                InteractionChecker checker = new InteractionChecker(context);
                // The show is tracked only when the checker reports an impression on the
                // container, not on load.
                checker.checkImpression(container, new SimpleImpressionListener() {
                    @Override
                    public final void onImpression() {
                        // The final ad is captured, so its line item, request id and splash data
                        // are read when the impression fires.
                        AdLimeTracker.getInstance().trackAdCallShow(ad.getReadyLineItem(), ad.getLineItemRequestId(), ad.innerGetSplashData());
                    }
                });
            }
        } else {
            LogUtil.d(logTag, "Adapter is Null");
        }

    }

    /**
     * Opens UnitySplashActivity for this ad unit and passes the timeout through unchanged.
     */
    public final void showSplash(int timeout) {
        UnitySplashActivity.start(context, adUnitId, timeout);
    }

}
