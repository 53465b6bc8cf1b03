/*
 * Loads a Toutiao splash ad for a line item and reports its results to the base class's ad
 * listener. The constructor sets up the SDK helper with the line item's server extras and creates
 * the loader. loadAd sizes the slot from the network config or the screen and, once the ad loads,
 * keeps it for getAdView.
 */
package com.talbeza.adlime.mediation.splash;

import android.content.Context;
import android.view.View;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.custom.CustomSplash;
import com.talbeza.adlime.mediation.helper.TikTokAdMode;
import com.talbeza.adlime.mediation.helper.ToutiaoHelper;
import com.talbeza.adlime.mediation.networkconfig.TikTokSplashConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.Map;

/**
 * Toutiao splash. The loaded ad's splash view is what the base places into the caller's container.
 */
public class ToutiaoSplash extends CustomSplash {

    private final TTAdNative mTTAdNative;
    private final Map<String, String> mServerExtras;
    private TTSplashAd mSplashAd;

    public ToutiaoSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mServerExtras = lineItem.getServerExtras();
        ToutiaoHelper.init(context, mServerExtras);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context.getApplicationContext());
    }

    @Override
    public void loadAd() {
        // Unset sizes (0) fall back to the screen, in px for the image and in dp for the express view.
        TikTokSplashConfig config = getNetworkConfigOrGlobal(TikTokSplashConfig.class);
        // A config width of 0, or no config at all, gives the screen width. Any other value is
        // used as it stands.
        int width = config != null && config.getImageAcceptedWidth() != 0 ? config.getImageAcceptedWidth() : ScreenUtil.getScreenWidth(mContext);
        int height = config != null && config.getImageAcceptedHeight() != 0 ? config.getImageAcceptedHeight() : ScreenUtil.getScreenHeight(mContext);
        AdSlot.Builder slot = new AdSlot.Builder().setCodeId(ToutiaoHelper.getCodeId(mServerExtras))
                .setSupportDeepLink(true).setImageAcceptedSize(width, height);
        // Only the express mode sets an express size. Without a config, the config class's
        // defaults are used.
        if (ToutiaoHelper.getSplashMode(mServerExtras) == TikTokAdMode.SplashMode.EXPRESS) {
            slot.setExpressViewAcceptedSize(
                    config != null ? config.getExpressViewAcceptedWidth(mContext) : TikTokSplashConfig.getDefaultExpressViewAcceptedWidth(mContext),
                    config != null ? config.getExpressViewAcceptedHeight(mContext) : TikTokSplashConfig.getDefaultExpressViewAcceptedHeight(mContext));
        }
        mTTAdNative.loadSplashAd(slot.build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // ToutiaoHelper turns the SDK's code and message into the listener's error.
                getAdListener().onAdFailedToLoad(ToutiaoHelper.getAdError(code, message));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Stored before onAdLoaded, so getAdView finds the ad once the load is reported.
                mSplashAd = ad;
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        getAdListener().onAdShown();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        getAdListener().onAdClicked();
                    }

                    @Override
                    public void onAdSkip() {
                        // A skip and a run-out timer both end as onAdClosed, so the listener
                        // cannot tell them apart.
                        getAdListener().onAdClosed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        getAdListener().onAdClosed();
                    }
                });
                getAdListener().onAdLoaded();
            }
        });
    }

    @Override
    public View getAdView() {
        // Null until a load succeeds, and null again after destroy.
        return mSplashAd != null ? mSplashAd.getSplashView() : null;
    }

    @Override
    public void destroy() {
        // Only drops the reference. The SDK ad itself is not told anything here.
        mSplashAd = null;
    }
}
