/*
 * Serves an i-mobile inline ad for a spot, with the SDK drawing the ad itself instead of filling
 * the app's layout. Construction requires an Activity and successful inline spot registration. It
 * then installs a spot listener that maps ready, shown, click, close and failure events to the
 * AdListener. loadAd() starts the spot, and the ready or failure callback stops it again.
 * getAdView() returns an empty LinearLayout and asks the SDK to show the spot's ad.
 */
package com.talbeza.adlime.mediation.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.base.BaseNative;
import com.talbeza.adlime.mediation.helper.ImobileHelper;

import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;

/**
 * ImobileInlineNative
 * <p>
 * I-mobile Inline Native.
 */
public class ImobileInlineNative extends BaseNative {
    private String mSpotId;
    private Activity mActivity;
    private boolean mInitSuccess;

    public ImobileInlineNative(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);

        // Because of the &&, registration and the cast happen only for an Activity context. On
        // failure the constructor returns with the spot id and activity unset.
        mInitSuccess = context instanceof Activity && ImobileHelper.registerSpotInline((Activity) context, lineItem);
        if (!mInitSuccess) {
            return;
        }

        mActivity = (Activity) context;
        mSpotId = ImobileHelper.getSpotId(lineItem.getServerExtras());

        // Set ImobileSdk Ad Listener
        ImobileSdkAd.setImobileSdkAdListener(mSpotId, new ImobileSdkAdListener() {
            @Override
            public void onAdReadyCompleted() {
                // The SDK's ready event is the load signal for this format, and the spot is
                // stopped once it arrives.
                getAdListener().onAdLoaded();
                ImobileSdkAd.stop(mSpotId);
            }

            @Override
            public void onAdShowCompleted() {
                // Impressions are taken from the SDK's show event, not from a view-visibility
                // check.
                getAdListener().onAdShown();
            }

            @Override
            public void onAdCliclkCompleted() {
                getAdListener().onAdClicked();
            }

            @Override
            public void onAdCloseCompleted() {
                getAdListener().onAdClosed();
            }

            @Override
            public void onFailed(final FailNotificationReason reason) {
                // After a failure the spot is also stopped, so a new start is needed to retry.
                getAdListener().onAdFailedToLoad(ImobileHelper.getImobileError(reason));
                ImobileSdkAd.stop(mSpotId);
            }

            @Override
            public void onDismissAdScreen() {
                LogUtil.d(TAG, "onDismissAdScreen");
            }

            // The native-data and image callbacks are unused in inline mode and are only logged.
            @Override
            public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> list) {
                LogUtil.d(TAG, "onNativeAdDataReciveCompleted");
            }

            @Override
            public void onNativeAdImageReciveCompleted(Bitmap bitmap) {
                LogUtil.d(TAG, "onNativeAdImageReciveCompleted");
            }
        });
    }

    @Override
    public void loadAd() {
        if (mInitSuccess) {
            ImobileSdkAd.start(mSpotId);
        } else {
            // Without successful init, no SDK call is made and the failure is reported at once.
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Init Failed, Context Must Be Activity, Or registerSpotInline Failed"));
        }
    }

    @Override
    public View getAdView(NativeAdLayout layout) {
        // Imobile Inline Native Handle Display Ad When The Ad Is Ready.
        LinearLayout layoutBase = new LinearLayout(mActivity);
        // The layout argument is ignored. The SDK is asked to show the spot's ad, and the returned
        // empty LinearLayout is what the caller receives.
        ImobileSdkAd.showAd(mActivity, mSpotId);
        return layoutBase;
    }

    @Override
    public void destroy() {
    }
}
