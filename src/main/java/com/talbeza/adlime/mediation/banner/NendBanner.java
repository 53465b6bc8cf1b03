/*
 * Wraps a NendAdView as a CustomBanner. The constructor builds the view from the spot id and API
 * key in the server extras, pauses it, and attaches a listener that maps nend events to
 * getAdListener(). It then places the view in a centered LinearLayout sized to the line item's
 * banner size. loadAd asks the view to load; when an ad arrives, an InteractionChecker on the
 * container reports the impression. destroy pauses the view, drops the listener and detaches the
 * view from the container.
 */
package com.talbeza.adlime.mediation.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.ad.interaction.SimpleImpressionListener;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.mediation.helper.NendHelper;

import net.nend.android.NendAdInformationListener;
import net.nend.android.NendAdView;

public class NendBanner extends CustomBanner {
    private NendAdView mNendAdView;
    private LinearLayout mContainer;

    public NendBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
        NendHelper.init();
        // The spot id and API key both come from the line item's server extras.
        mNendAdView = new NendAdView(mContext, NendHelper.getSpotId(lineItem.getServerExtras()),
                NendHelper.getApiKey(lineItem.getServerExtras()));
        // 勝手にロードされないように
        mNendAdView.pause();
        mNendAdView.setListener(new NendAdInformationListener() {
            @Override
            public void onReceiveAd(@NonNull NendAdView nendAdView) {
                getAdListener().onAdLoaded();
                // onAdShown comes from the InteractionChecker watching mContainer, not from a nend
                // callback, so it follows the load only once the container is detected as shown.
                new InteractionChecker(mContext).checkImpression(mContainer, new SimpleImpressionListener() {
                    @Override
                    public void onImpression() {
                        getAdListener().onAdShown();
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(@NonNull NendAdView nendAdView) {
                // The nend error is read from the view and translated by getAdError below.
                getAdListener().onAdFailedToLoad(getAdError(nendAdView.getNendError()));
            }

            @Override
            public void onClick(@NonNull NendAdView nendAdView) {
                getAdListener().onAdClicked();
            }

            @Override
            public void onDismissScreen(@NonNull NendAdView nendAdView) {
                LogUtil.e(TAG, "onDismissScreen");
            }

            @Override
            public void onInformationButtonClick(@NonNull NendAdView nendAdView) {
                LogUtil.d(TAG, "onInformationButtonClick");
            }
        });

        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.CENTER);
        // The view is sized to the line item's banner width and height, computed against this
        // context, and centered in the container.
        mContainer.addView(mNendAdView, new LinearLayout.LayoutParams(
                lineItem.getBannerAdSize().getWidth(context),
                lineItem.getBannerAdSize().getHeight(context))
        );
    }

    /**
     * Both size errors map to INVALID_REQUEST and every other nend error to INTERNAL_ERROR. In
     * either case the nend code and message are appended.
     */
    private AdError getAdError(@NonNull NendAdView.NendError nendError) {
        AdError error;
        switch (nendError) {
            case AD_SIZE_TOO_LARGE:
            case AD_SIZE_DIFFERENCES:
                error = AdError.INVALID_REQUEST();
                break;
            default:
                error = AdError.INTERNAL_ERROR();
        }
        error.appendError(nendError.getCode(), nendError.getMessage());
        return error;
    }

    @Override
    public void loadAd() {
        mNendAdView.loadAd();
    }

    @Override
    public void destroy() {
        // Clearing the listener detaches this object from any later nend callbacks. Removing the
        // view leaves the container empty.
        mNendAdView.pause();
        mNendAdView.setListener((NendAdInformationListener) null);
        mContainer.removeView(mNendAdView);
    }

    @Override
    public View getAdView() {
        return mContainer;
    }
}
