/*
 * Fetches i-mobile native ad data for a spot and draws it into the app's own NativeAdLayout. The
 * constructor proceeds only when the context is an Activity and inline spot registration succeeds;
 * it then installs a listener for the spot that forwards click, close and failure events. loadAd()
 * starts the spot, requests native data, keeps the first item and stops the spot in the reply.
 * getAdView() and getNativeData() read that stored item, so they depend on a prior successful
 * load. destroy() replaces the spot listener with an empty one.
 */
package com.talbeza.adlime.mediation.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.NativeData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.base.BaseNative;
import com.talbeza.adlime.mediation.helper.ImobileHelper;

import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;

/**
 * ImobileCustomNative
 * <p>
 * I-mobile Custom Native.
 */
public class ImobileCustomNative extends BaseNative {
    private String mSpotId;
    private Activity mActivity;
    /**
     * False when the context is not an Activity or registration failed. In that case mActivity and
     * mSpotId stay null, and loadAd() reports a failure instead of touching the SDK.
     */
    private boolean mInitSuccess;
    private ImobileSdkAdsNativeAdData mNativeAdData;

    public ImobileCustomNative(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);

        // Because of the &&, registerSpotInline and the Activity cast run only when the context
        // really is an Activity.
        mInitSuccess = context instanceof Activity && ImobileHelper.registerSpotInline((Activity) context, lineItem);
        if (!mInitSuccess) {
            return;
        }

        mActivity = (Activity) context;
        mSpotId = ImobileHelper.getSpotId(lineItem.getServerExtras());

        // Set ImobileSdk Ad Listener
        ImobileSdkAd.setImobileSdkAdListener(mSpotId, new ImobileSdkAdListener() {
            // Ready and show events are only logged here. Load success comes from the native-data
            // callback in loadAd(), and impressions come from the InteractionChecker in
            // getAdView().
            @Override
            public void onAdReadyCompleted() {
                LogUtil.d(TAG, "onAdReadyCompleted");
            }

            @Override
            public void onAdShowCompleted() {
                LogUtil.d(TAG, "onAdShowCompleted");
            }

            @Override
            public void onAdCliclkCompleted() {
                getAdListener().onAdClicked();
            }

            @Override
            public void onAdCloseCompleted() {
                getAdListener().onAdClosed();
            }

            // Spot-level failures are converted by ImobileHelper.getImobileError and reported as
            // load failures.
            @Override
            public void onFailed(final FailNotificationReason reason) {
                getAdListener().onAdFailedToLoad(ImobileHelper.getImobileError(reason));
            }

            @Override
            public void onDismissAdScreen() {
                LogUtil.d(TAG, "onDismissAdScreen");
            }
        });
    }

    @Override
    public void loadAd() {
        if (mInitSuccess) {
            // The spot is started for this request. The data callback stops it again whether or
            // not the list had items.
            ImobileSdkAd.start(mSpotId);

            ImobileSdkAd.getNativeAdData(mActivity, mSpotId, new ImobileSdkAdListener() {
                @Override
                public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> list) {
                    LogUtil.d(TAG, "onNativeAdDataReciveCompleted");
                    if (list != null && !list.isEmpty()) {
                        // Only the first item is kept; any further items in the list are ignored.
                        mNativeAdData = list.get(0);
                        getAdListener().onAdLoaded();
                    } else {
                        // A null or empty list counts as an internal load failure.
                        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("onNativeAdDataReciveCompleted But List<ImobileSdkAdsNativeAdData> Is Null Or Empty"));
                    }

                    ImobileSdkAd.stop(mSpotId);
                }
            });
        } else {
            // Reports why init failed instead of calling the SDK with a null spot id and activity.
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Init Failed, Context Must Be Activity, Or registerSpotInline Failed"));
        }
    }

    @Override
    public View getAdView(NativeAdLayout layout) {
        layout.setTitle(mNativeAdData.getTitle());
        layout.setBody(mNativeAdData.getDescription());
        layout.setAdvertiser(mNativeAdData.getSponsored());
        // The call-to-action text is a fixed label, not a value taken from the ad data.
        layout.setCallToAction("詳細を見る");
        // The image arrives asynchronously, so the media slot may be filled after this method has
        // already returned the view.
        mNativeAdData.getAdImage(mActivity, new ImobileSdkAdListener() {
            @Override
            public void onNativeAdImageReciveCompleted(Bitmap bitmap) {
                layout.setMedia(bitmap);
            }
        });

        // The SDK handles clicks on the root layout; the click event then reaches
        // onAdCliclkCompleted in the spot listener.
        mNativeAdData.setClickEvent(layout.getRootLayout());

        // Place Impression Checker
        new InteractionChecker(mActivity).checkImpression(layout.getRootLayout(), new SimpleImpressionListener() {
            // Impressions are measured by the mediation InteractionChecker on the root layout,
            // because this listener is the only place here that reports onAdShown.
            @Override
            public void onImpression() {
                getAdListener().onAdShown();
            }
        });

        return layout.getRootLayout();
    }

    @Override
    public void destroy() {
        if (mInitSuccess) {
            // Installing an empty listener for the spot stops later spot events from reaching this
            // instance's AdListener.
            ImobileSdkAd.setImobileSdkAdListener(mSpotId, new ImobileSdkAdListener() {
            });
        }
    }

    @Override
    public NativeData getNativeData() {
        // Only title, body and advertiser are copied; no image or call-to-action is included.
        NativeData nativeData = new NativeData();
        nativeData.setTitle(mNativeAdData.getTitle());
        nativeData.setBody(mNativeAdData.getDescription());
        nativeData.setAdvertiser(mNativeAdData.getSponsored());
        return nativeData;
    }
}
