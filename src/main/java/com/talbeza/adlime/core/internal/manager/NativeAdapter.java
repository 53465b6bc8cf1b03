/*
 * Serves native ads: it builds native ad adapters from line items and turns the ad it gets back
 * into a View. The three setters keep at most one layout choice set, a single layout, a layout
 * policy or a multi-style layout, and the last setter called wins. createAd copies that choice and
 * the shared network configs into each CustomNative the superclass creates, and rejects every
 * other ad kind. The getAdView overloads take an ad from getAd and remember the last one they got,
 * so a later call that finds no new ad draws the remembered ad again.
 */
package com.talbeza.adlime.core.internal.manager;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.core.internal.ad.AbstractNativeAd;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

public final class NativeAdapter extends AdManager<AbstractNativeAd> {

    /**
     * Together with the next two fields this holds the single layout choice; each setter nulls the
     * other two before storing its own, so passing null to a setter leaves none set.
     */
    private NativeAdLayout nativeAdLayout;
    private INativeAdLayoutPolicy adLayoutPolicy;
    private MultiStyleNativeAdLayout multiStyleLayout;
    private AbstractNativeAd cachedAdView;

    public NativeAdapter(Context context) {
        super(context);
        logTag = AdType.Native.label;
    }

    /**
     * createAd reads these fields each time it builds an ad, so set the layout before ads are
     * created. Clearing a field that was already set is logged as an error, to show that one
     * choice replaced another.
     */
    public final void setNativeAdLayout(NativeAdLayout nativeAdLayout) {

        if (adLayoutPolicy != null) {
            adLayoutPolicy = null;
            LogUtil.e(logTag, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (multiStyleLayout != null) {
            multiStyleLayout = null;
            LogUtil.e(logTag, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayout = nativeAdLayout;
    }

    public final void setAdLayoutPolicy(INativeAdLayoutPolicy adLayoutPolicy) {

        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(logTag, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (multiStyleLayout != null) {
            multiStyleLayout = null;
            LogUtil.e(logTag, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        this.adLayoutPolicy = adLayoutPolicy;
    }

    public final void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout multiStyleLayout) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(logTag, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }

        if (adLayoutPolicy != null) {
            adLayoutPolicy = null;
            LogUtil.e(logTag, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        this.multiStyleLayout = multiStyleLayout;
    }

    @Override
    protected final AdAdapter createAd(LineItem lineItem) {
        AdAdapter ad = super.createAd(lineItem);

        // All three layout overloads are called, and at most one of them gets a non-null value
        // because the setters keep the fields exclusive. The ad also receives the networkConfigs
        // field inherited from AdManager.
        if (ad instanceof CustomNative) {
            ((CustomNative) ad).setNativeAdLayout(nativeAdLayout);
            ((CustomNative) ad).setNativeAdLayout(adLayoutPolicy);
            ((CustomNative) ad).setNativeAdLayout(multiStyleLayout);
            ((CustomNative) ad).setNetworkConfigs(networkConfigs);
            return ad;
        }
        // An ad of another kind is logged and dropped by returning null; a null from the
        // superclass returns null without logging.
        if (ad != null) LogUtil.e(logTag, "LineItem AdType Is Not Native, Check Your LineItem Config On Web");
        return null;
    }

    public final View requestAdUnit() {
        return getAdView(context);
    }

    /**
     * A null context falls back to the context given to the constructor. For example, if the first
     * call gets ad A and the second call finds getAd returning null, the second call draws A again
     * through cachedAdView; it returns null only if no ad has ever been obtained.
     */
    public final View getAdView(Context context) {
        if (context == null) context = this.context;

        AbstractNativeAd ad = getAd();
        if (ad != null) {
            cachedAdView = ad;
            return ad.innerGetAdView(context);
        }
        if (cachedAdView != null) {
            return cachedAdView.innerGetAdView(context);
        }
        return null;
    }

    /**
     * Uses the constructor's context and draws the ad with the given layout instead of the
     * configured one.
     */
    public final View getAdView(NativeAdLayout adLayout) {
        return getAdView(context, adLayout);
    }

    /**
     * Works the same way as the single-argument getAdView, with the ad or the remembered ad
     * drawing itself with adLayout.
     */
    public final View getAdView(Context context, NativeAdLayout adLayout) {
        if (context == null) context = this.context;

        AbstractNativeAd ad = getAd();
        if (ad != null) {
            cachedAdView = ad;
            return ad.innerGetAdView(context, adLayout);
        }
        if (cachedAdView != null) {
            return cachedAdView.innerGetAdView(context, adLayout);
        }
        return null;
    }
}
