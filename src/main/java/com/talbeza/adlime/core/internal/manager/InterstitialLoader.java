/*
 * Loads and shows interstitial ads through the AdManager base: createAd keeps only adapters that
 * are CustomInterstitial and gives them the loader's network configs. Each show path takes an ad
 * from the base class and calls innerShow on it, doing nothing when there is none.
 */
package com.talbeza.adlime.core.internal.manager;

import android.app.Activity;
import android.content.Context;

import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.core.internal.ad.AbstractInterstitialAd;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

import java.util.List;

public final class InterstitialLoader extends AdManager<AbstractInterstitialAd> {

    /** Set by the app's setReuseAdapter; each load still makes its own adapters. */
    public boolean reuseAdapter;

    public InterstitialLoader(Context context) {
        super(context);
        // logTag tags every log line this loader writes.
        logTag = AdType.Interstitial.label;
    }

    @Override
    protected AdAdapter createAd(LineItem lineItem) {
        // Builds the adapter through the base class. Example: a line item that yields a
        // CustomBanner is logged as the wrong type and dropped, while a null adapter is dropped
        // without a log.
        AdAdapter adapter = super.createAd(lineItem);
        if (adapter instanceof CustomInterstitial) {
            ((CustomInterstitial) adapter).setNetworkConfigs(networkConfigs);
            return adapter;
        }
        if (adapter != null) {
            LogUtil.e(logTag, "LineItem AdType Is Not Interstitial, Check Your LineItem Config On Web");
        }
        return null;
    }

    @Deprecated
    public void requestAdUnit() {
        AbstractInterstitialAd ad = getAd();
        if (ad != null) {
            LogUtil.d(logTag, "show");
            // Shows without an Activity; showInActivity passes one instead.
            ad.innerShow();
        }
    }

    public void showInActivity(Activity activity) {
        AbstractInterstitialAd ad = getAd();
        if (ad != null) {
            LogUtil.d(logTag, "show");
            ad.innerShow(activity);
        }
    }

    @Deprecated
    public void showForNetworks(int... networkIds) {
        LogUtil.d(logTag, "show, networkIds is:");
        for (int id : networkIds) {
            LogUtil.d(logTag, "networkId : " + id);
        }

        List<AbstractInterstitialAd> adList = getAdList();
        if (adList != null) {
            // Walks the ads in list order and shows the first whose network id is any of
            // networkIds, then stops. Example: ads on networks 3 then 7 and a call with (7, 3)
            // show the network-3 ad, since list order decides; no ids or no match shows nothing.
            for (AbstractInterstitialAd ad : adList) {
                int currentNetworkId = ad.getNetworkId();
                for (int networkId : networkIds) {
                    if (networkId == currentNetworkId) {
                        LogUtil.d(logTag, "show with networkId: " + networkId);
                        ad.innerShow();
                        return;
                    }
                }
            }
        }
    }
}
