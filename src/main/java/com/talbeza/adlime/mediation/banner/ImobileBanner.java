/*
 * Adapts the i-mobile inline ad SDK to the CustomBanner contract. The constructor registers the
 * spot and attaches an SDK listener that forwards ready, show, click, close and failure events to
 * getAdListener(). loadAd starts the spot and has the SDK render into a centered LinearLayout,
 * which getAdView returns. Setup succeeds only with an Activity context and a successful spot
 * registration; otherwise loadAd reports an invalid-request error and never touches the SDK.
 */
package com.talbeza.adlime.mediation.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.mediation.helper.ImobileHelper;

import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;

public class ImobileBanner extends CustomBanner {
    /**
     * False when the context was not an Activity or spot registration failed; then the remaining
     * fields stay null, so loadAd must take its failure branch.
     */
    private boolean mInitSuccess;
    private LinearLayout mContainer;
    private View mAdView;
    private Activity mActivity;
    private String mSpotId;

    public ImobileBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
        // The instanceof check short-circuits, so registerSpotInline is never reached with a
        // non-Activity context and the cast cannot fail.
        mInitSuccess = context instanceof Activity && ImobileHelper.registerSpotInline((Activity) context, lineItem);
        if (!mInitSuccess) {
            return;
        }

        mActivity = (Activity) context;
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.CENTER);
        mSpotId = ImobileHelper.getSpotId(lineItem.getServerExtras());
        // The listener is registered through a static call keyed by the spot id rather than on an
        // ad object.
        ImobileSdkAd.setImobileSdkAdListener(mSpotId, new ImobileSdkAdListener() {
            @Override
            public void onAdReadyCompleted() {
                getAdListener().onAdLoaded();
                // Stopping the spot after the ready event pairs with the start in loadAd, so each
                // load runs one start/stop cycle.
                ImobileSdkAd.stop(mSpotId);
            }

            @Override
            public void onAdShowCompleted() {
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
            public void onFailed(FailNotificationReason failNotificationReason) {
                AdError adError = ImobileHelper.getImobileError(failNotificationReason);
                getAdListener().onAdFailedToLoad(adError);
                // Failure stops the spot as well, so the start in loadAd is matched whether or not
                // the request succeeded.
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
            public void onNativeAdImageReciveCompleted(Bitmap bitmap) {
                LogUtil.d(TAG, "onNativeAdImageReciveCompleted");
            }
        });
    }

    @Override
    public void loadAd() {
        if (mInitSuccess) {
            ImobileSdkAd.start(mSpotId);
            // The spot is started before showAd, which receives mContainer as the parent the ad is
            // rendered into.
            ImobileSdkAd.showAd(mActivity, mSpotId, mContainer);
        } else {
            AdError adError = AdError.INVALID_REQUEST().appendError("Init Failed, Context Must Be Activity, Or registerSpotInline Failed");
            getAdListener().onAdFailedToLoad(adError);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public View getAdView() {
        try {
            // The first child, when present, is recorded in mAdView. The container itself is
            // returned in every case, so callers get the same view before and after the ad
            // renders; it is null only when setup failed.
            if (mContainer != null && mContainer.getChildCount() > 0) {
                mAdView = mContainer.getChildAt(0);
            }
        } catch (Exception | Error ignored) {
            ignored.printStackTrace();
        }
        return mContainer;
    }
}
