/*
 * Loads and shows a nend full-board ad as one of the BaseInterstitial variants chosen by
 * NendInterstitial. The constructor builds a loader from the spot id and API key in the server
 * extras. loadAd asks the loader for an ad; on success it stores the returned full board, attaches
 * forwarding for show, dismiss and click, and then reports the ad as loaded. Load failures are
 * mapped to an AdError. show needs an Activity and takes it from its argument first and from the
 * construction context second.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.base.BaseInterstitial;
import com.talbeza.adlime.mediation.helper.NendHelper;

import net.nend.android.NendAdFullBoard;
import net.nend.android.NendAdFullBoardLoader;

public class NendFullBoardInterstitial extends BaseInterstitial {

    private Context mContext;
    private NendAdFullBoardLoader mFullBoardLoader;
    /**
     * Assigned only in the load success callback, so it stays null until an ad has loaded.
     */
    private NendAdFullBoard mFullBoard;

    public NendFullBoardInterstitial(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);
        NendHelper.init();
        mContext = context;
        mFullBoardLoader = new NendAdFullBoardLoader(context, NendHelper.getSpotId(lineItem.getServerExtras()),
                NendHelper.getApiKey(lineItem.getServerExtras()));
    }

    @Override
    public void loadAd() {
        mFullBoardLoader.loadAd(new NendAdFullBoardLoader.Callback() {
            @Override
            public void onSuccess(NendAdFullBoard nendAdFullBoard) {
                mFullBoard = nendAdFullBoard;
                // The listener is attached before onAdLoaded fires, so a show triggered directly
                // from the loaded callback already has its events forwarded.
                mFullBoard.setAdListener(new NendAdFullBoard.FullBoardAdListener() {
                    @Override
                    public void onShowAd(NendAdFullBoard nendAdFullBoard) {
                        getAdListener().onAdShown();
                    }

                    @Override
                    public void onDismissAd(NendAdFullBoard nendAdFullBoard) {
                        getAdListener().onAdClosed();
                    }

                    @Override
                    public void onClickAd(NendAdFullBoard nendAdFullBoard) {
                        getAdListener().onAdClicked();
                    }
                });
                getAdListener().onAdLoaded();
            }

            @Override
            public void onFailure(NendAdFullBoardLoader.FullBoardAdError fullBoardAdError) {
                AdError adError;
                // INVALID_AD_SPACES becomes an invalid request and every other loader error
                // becomes an internal error; both carry the enum name appended, for example
                // "INVALID_AD_SPACES".
                switch (fullBoardAdError) {
                    case INVALID_AD_SPACES:
                        adError = AdError.INVALID_REQUEST();
                        break;
                    default:
                        adError = AdError.INTERNAL_ERROR();
                }
                adError.appendError(fullBoardAdError.name());
                getAdListener().onAdFailedToLoad(adError);
            }
        });
    }

    @Override
    public void show(Context context) {
        // Prefers the Activity passed to show and falls back to the one given at construction;
        // with neither, nothing is shown and an error is logged.
        if (context instanceof Activity) {
            mFullBoard.show(((Activity) context));
        } else if (mContext instanceof Activity) {
            mFullBoard.show(((Activity) mContext));
        } else {
            LogUtil.e(TAG, "Should Use Activity To Show Ads");
        }
    }

    @Override
    public void destroy() {

    }
}
