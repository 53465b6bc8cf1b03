/*
 * Wraps a TTAdSdk full-screen video ad in the BaseInterstitial contract. The constructor
 * initialises the SDK through ToutiaoHelper, creates a TTAdNative from the application context,
 * and builds one AdSlot from the code id and orientation in the server extras; that slot is reused
 * for every load. loadAd stores the returned ad and attaches interaction forwarding when the ad
 * object arrives, but reports the ad as loaded only once its video is cached. show and
 * getInterstitialData both read that stored ad, so both rely on a load having delivered one.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.InterstitialData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.base.BaseInterstitial;
import com.talbeza.adlime.mediation.helper.ToutiaoHelper;
import com.talbeza.adlime.mediation.networkconfig.TikTokFullScreenVideoConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class ToutiaoFullScreenVideo extends BaseInterstitial {

    private TTFullScreenVideoAd mVideoAd;
    private TTAdNative mTTAdNative;
    /**
     * Built once in the constructor with deep links enabled and a fixed accepted image size of
     * 1080 by 1920.
     */
    private AdSlot mAdSlot;

    public ToutiaoFullScreenVideo(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);
        ToutiaoHelper.init(context, lineItem.getServerExtras());
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context.getApplicationContext());
        mAdSlot = new AdSlot.Builder().setCodeId(ToutiaoHelper.getCodeId(lineItem.getServerExtras()))
                .setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setOrientation(ToutiaoHelper.getOrientation(lineItem.getServerExtras())).build();
    }

    @Override
    public void loadAd() {
        // The config is only looked up and its presence logged; it does not change the ad request.
        TikTokFullScreenVideoConfig config = getNetworkConfigOrGlobal(TikTokFullScreenVideoConfig.class);
        LogUtil.d(TAG, config != null ? "Has TikTokFullScreenVideoConfig" : "Don't Has TikTokFullScreenVideoConfig");
        mTTAdNative.loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                getAdListener().onAdFailedToLoad(ToutiaoHelper.getAdError(i, s));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                mVideoAd = ttFullScreenVideoAd;
                mVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        getAdListener().onAdShown();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        getAdListener().onAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        getAdListener().onAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.d(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.d(TAG, "onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                getAdListener().onAdLoaded();
            }
        });
    }

    @Override
    public void show(Context context) {
        // There is no fallback to the construction context here: a non-Activity context only logs
        // a message, and nothing is shown.
        if (context instanceof Activity) {
            mVideoAd.showFullScreenVideoAd(((Activity) context));
        } else {
            LogUtil.d(TAG, "Cannot To Show, Context Is Not Activity");
        }
    }

    @Override
    public InterstitialData getInterstitialData() {
        InterstitialData data = new InterstitialData();
        // Reports whether the ad is an app ad, derived from the SDK interaction type, and sets the
        // ad mode to the fixed value 3.
        data.setIsApp(ToutiaoHelper.getIsApp(mVideoAd.getInteractionType()));
        data.setAdMode(3);
        return data;
    }

    @Override
    public void destroy() {

    }
}
