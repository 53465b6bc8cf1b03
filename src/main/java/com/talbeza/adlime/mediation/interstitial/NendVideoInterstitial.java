/*
 * Wraps the nend interstitial video ad in the BaseInterstitial contract used by NendInterstitial.
 * The constructor reads the spot id and API key from the server extras, creates the video ad with
 * them, and attaches a listener that maps video events to the shared ad listener. loadAd, isReady
 * and destroy delegate to the video object. show needs an Activity and takes it from its argument
 * first and from the construction context second.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.base.BaseInterstitial;
import com.talbeza.adlime.mediation.helper.NendHelper;

import net.nend.android.NendAdInterstitialVideo;
import net.nend.android.NendAdVideo;
import net.nend.android.NendAdVideoListener;

public class NendVideoInterstitial extends BaseInterstitial {

    private NendAdInterstitialVideo mInterstitialVideo;
    private Context mContext;

    public NendVideoInterstitial(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);
        NendHelper.init();
        mContext = context;
        int spotId = NendHelper.getSpotId(lineItem.getServerExtras());
        String apiKey = NendHelper.getApiKey(lineItem.getServerExtras());
        mInterstitialVideo = new NendAdInterstitialVideo(mContext, spotId, apiKey);
        registerAdListener();
    }

    private void registerAdListener() {
        // Load, load-failure, show, close and ad-click events are forwarded; start, stop,
        // completion and information clicks are only logged.
        mInterstitialVideo.setAdListener(new NendAdVideoListener() {
            @Override
            public void onLoaded(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onFailedToLoad(@NonNull NendAdVideo nendAdVideo, int i) {
                // The integer error code from the SDK is converted to an AdError by NendHelper.
                getAdListener().onAdFailedToLoad(NendHelper.getAdError(i));
            }

            @Override
            public void onFailedToPlay(@NonNull NendAdVideo nendAdVideo) {
                // A playback failure is reported as closed, not as a load failure, so a failed
                // show ends on the same path as a normal close.
                getAdListener().onAdClosed();
            }

            @Override
            public void onShown(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onAdShown();
            }

            @Override
            public void onClosed(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onAdClosed();
            }

            @Override
            public void onStarted(@NonNull NendAdVideo nendAdVideo) {
                LogUtil.d(TAG, "onStarted");
            }

            @Override
            public void onStopped(@NonNull NendAdVideo nendAdVideo) {
                LogUtil.d(TAG, "onStopped");
            }

            @Override
            public void onCompleted(@NonNull NendAdVideo nendAdVideo) {
                LogUtil.d(TAG, "onCompleted");
            }

            @Override
            public void onAdClicked(@NonNull NendAdVideo nendAdVideo) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onInformationClicked(@NonNull NendAdVideo nendAdVideo) {
                LogUtil.d(TAG, "onInformationClicked");
            }
        });
    }

    @Override
    public void loadAd() {
        mInterstitialVideo.loadAd();
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the SDK's own loaded flag rather than from tracking the onLoaded
        // callback in this class.
        return mInterstitialVideo.isLoaded();
    }

    @Override
    public void show(Context context) {
        if (context instanceof Activity) {
            // Prefers the Activity passed to show and falls back to the construction context; if
            // neither is an Activity, only an error is logged.
            mInterstitialVideo.showAd(((Activity) context));
        } else if (mContext instanceof Activity) {
            mInterstitialVideo.showAd(((Activity) mContext));
        } else {
            LogUtil.e(TAG, "Should Use Activity To Show Ads");
        }
    }

    @Override
    public void destroy() {
        // Cleanup of the video ad is handed to the SDK through releaseAd.
        mInterstitialVideo.releaseAd();
    }
}
