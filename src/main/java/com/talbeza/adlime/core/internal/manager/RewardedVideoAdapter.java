/*
 * Keeps only rewarded-video adapters from the base manager and plays the one that is ready.
 * createAd filters what the base class builds and hands each kept ad the network configs at
 * creation time. show and requestAdUnit play whatever getAd returns and do nothing when it returns
 * null, while showWithNetworkIds walks the full ad list instead and plays the first ad whose
 * network id is among the requested ones.
 */
package com.talbeza.adlime.core.internal.manager;

import android.app.Activity;
import android.content.Context;

import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.core.internal.ad.AbstractRewardedVideoAd;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

import java.util.List;

/**
 * Rewarded-video manager that accepts only CustomRewardedVideo adapters.
 */
public final class RewardedVideoAdapter extends AdManager<AbstractRewardedVideoAd> {

    public RewardedVideoAdapter(Context context) {
        super(context);
        this.logTag = AdType.RewardedVideo.label;
    }

    /**
     * Narrows the accepted listener type to RewardedVideoAdListener.
     */
    public final void setAdListener(RewardedVideoAdListener adListener) {
        super.setAdListener(adListener);
    }

    @Override
    protected final AdAdapter createAd(LineItem lineItem) {
        // Any other adapter type is logged and dropped by returning null, and a null from super
        // returns null with no log.
        AdAdapter ad = super.createAd(lineItem);

        if (ad instanceof CustomRewardedVideo) {
            ((CustomRewardedVideo) ad).setNetworkConfigs(networkConfigs);
            return ad;
        }
        if (ad != null) LogUtil.e(logTag, "LineItem AdType Is Not RewardedVideo, Check Your LineItem Config On Web");
        return null;
    }

    @Deprecated
    public final void requestAdUnit() {
        // Unlike show, innerShow is called here without an Activity.
        AbstractRewardedVideoAd ad = getAd();
        if (ad != null) {
            LogUtil.d(logTag, "show");
            ad.innerShow();
        }
    }

    public final void show(Activity from) {
        AbstractRewardedVideoAd ad = getAd();
        if (ad != null) {
            LogUtil.d(logTag, "show");
            ad.innerShow(from);
        }
    }

    @Deprecated
    public final void showWithNetworkIds(int... networkIds) {
        LogUtil.d(logTag, "show, networkIds is:");
        for (int networkId : networkIds) {
            LogUtil.d(logTag, "networkId : " + networkId);
        }

        // Ads are tried in list order and the ids act only as a set to match against, so with ads
        // A (id 3) then B (id 5) and ids (5, 3), A is shown; with no ids nothing is shown.
        List<AbstractRewardedVideoAd> adList = getAdList();
        if (adList == null) return;
        for (AbstractRewardedVideoAd ad : adList) {
            int adNetworkId = ad.getNetworkId();
            for (int networkId : networkIds) {
                if (networkId == adNetworkId) {
                    LogUtil.d(logTag, "show with networkId: " + networkId);
                    ad.innerShow();
                    return;
                }
            }
        }
    }
}
