/*
 * Adapts the ImobileSdkAd full-screen SDK to the CustomInterstitial contract and forwards SDK
 * callbacks to the shared ad listener. The constructor registers the spot only when it is given an
 * Activity. On success it stores the spot id and installs a listener keyed to that spot; on
 * failure, loadAd reports an invalid request instead of starting the SDK. Loading begins with
 * start on the spot id and ends with stop once the ad is ready or has failed. show passes its own
 * listener for close and click events, and Activity destruction is relayed to the SDK through the
 * returned lifecycle listener.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.lifecycle.SimpleLifecycleListener;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.mediation.helper.ImobileHelper;

import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;

public class ImobileInterstitial extends CustomInterstitial {

    private String mSpotId;
    private Activity mActivity;
    /**
     * True only when the context was an Activity and ImobileHelper.registerSpotFullScreen returned
     * true; mActivity and mSpotId are assigned only in that case, and loadAd checks this flag
     * before starting the SDK.
     */
    private boolean mInitSuccess;

    public ImobileInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        // Registration needs an Activity, so any other Context marks initialisation as failed
        // without calling the helper at all.
        if (context instanceof Activity) {
            mInitSuccess = ImobileHelper.registerSpotFullScreen(((Activity) context), lineItem);
        } else {
            mInitSuccess = false;
        }
        if (mInitSuccess) {
            mActivity = (Activity) context;
            mSpotId = ImobileHelper.getSpotId(lineItem.getServerExtras());
            // The listener is keyed by spot id, so it can only be registered after mSpotId has
            // been read from the server extras.
            registerAdListener();
        }

    }

    @Override
    public void loadAd() {
        if (mInitSuccess) {
            ImobileSdkAd.start(mSpotId);
        } else {
            // The failure is reported through the ad listener instead of thrown, so callers see it
            // on the same path as an SDK load failure.
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Init Failed, Context Must Be Activity, Or registerSpotInline Failed"));
        }
    }

    @Override
    public void show() {
        // This show-time listener handles only close and click; ready, shown and failure events
        // arrive on the listener installed in registerAdListener.
        ImobileSdkAd.showAd(mActivity, mSpotId, new ImobileSdkAdListener() {
            @Override
            public void onAdCloseCompleted() {
                getAdListener().onAdClosed();
            }

            @Override
            public void onAdCliclkCompleted() {
                getAdListener().onAdClicked();
            }
        });
    }

    @Override
    public void destroy() {
    }

    private void registerAdListener() {
        ImobileSdkAd.setImobileSdkAdListener(mSpotId, new ImobileSdkAdListener() {
            @Override
            public void onAdReadyCompleted() {
                getAdListener().onAdLoaded();
                // Calls stop as soon as a load outcome is known, pairing with the start in loadAd;
                // the next loadAd calls start again.
                ImobileSdkAd.stop(mSpotId);
            }

            @Override
            public void onAdShowCompleted() {
                getAdListener().onAdShown();
            }

            @Override
            public void onFailed(FailNotificationReason reason) {
                getAdListener().onAdFailedToLoad(ImobileHelper.getImobileError(reason));
                ImobileSdkAd.stop(mSpotId);
            }

            @Override
            public void onDismissAdScreen() {
                LogUtil.d(TAG, "onDismissAdScreen");
            }

            @Override
            public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> list) {
                LogUtil.d(TAG, "onNativeAdDataReciveCompleted");
            }

            @Override
            public void onNativeAdImageReciveCompleted(Bitmap bmp) {
                LogUtil.d(TAG, "onNativeAdImageReciveCompleted");
            }
        });
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Each call returns a new listener object, and its only action is telling the SDK that the
        // hosting Activity is being destroyed.
        return new SimpleLifecycleListener() {
            @Override
            public void onDestroy(@NonNull Activity activity) {
                ImobileSdkAd.activityDestory();
            }
        };
    }
}
