/*
 * Loads and shows a standard nend interstitial identified by a numeric spot id. Load results
 * arrive through NendInterstitialHelper, a shared singleton. The constructor builds a completion
 * listener for this spot, loadAd registers it with the helper before requesting the ad, and
 * destroy unregisters it. show finds an Activity and passes a click listener that ignores other
 * spots. It then turns the show result, which comes back directly from showAd, into shown or
 * closed events for the shared ad listener.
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
import com.talbeza.adlime.mediation.helper.NendInterstitialHelper;

import net.nend.android.NendAdInterstitial;

public class NendNormalInterstitial extends BaseInterstitial {

    private Context mContext;
    private int mSpotId;
    private String mApiKey;
    /**
     * Kept as a field so the same instance can be registered with the helper on every load and
     * unregistered on destroy.
     */
    private NendInterstitialHelper.CustomOnCompletionListenerSpot mCustomOnCompletionListener;

    public NendNormalInterstitial(Context context, ILineItem lineItem, AdListener adListener) {
        super(context, lineItem, adListener);
        NendHelper.init();
        mContext = context;
        mSpotId = NendHelper.getSpotId(lineItem.getServerExtras());
        mApiKey = NendHelper.getApiKey(lineItem.getServerExtras());
        NendInterstitialHelper.getInstance().init();
        initAdListener();
    }

    private void initAdListener() {
        // Constructed with mSpotId; only the two-argument onCompletion, which carries a spot id,
        // reports results, while the single-argument overload does nothing.
        mCustomOnCompletionListener = new NendInterstitialHelper.CustomOnCompletionListenerSpot(mSpotId) {
            @Override
            public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode statusCode) {

            }

            @Override
            public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode statusCode, int spotId) {
                // SUCCESS reports the ad as loaded; any other status becomes an internal error
                // with the status name appended.
                switch (statusCode) {
                    case SUCCESS:
                        getAdListener().onAdLoaded();
                        break;
                    default:
                        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(statusCode.name()));
                        break;
                }
            }
        };
    }

    @Override
    public void loadAd() {
        // Registration happens on each load and before the request is made, so the completion for
        // this request has a listener to reach.
        NendInterstitialHelper.getInstance().registerAdListener(mCustomOnCompletionListener);
        NendAdInterstitial.loadAd(mContext.getApplicationContext(), mApiKey, mSpotId);
    }

    @Override
    public void show(Context context) {
        if (context instanceof Activity) {
            showImpl(((Activity) context));
        } else if (mContext instanceof Activity) {
            showImpl(((Activity) mContext));
        } else {
            LogUtil.e(TAG, "Should Use Activity To Show Ads");
        }
    }

    private void showImpl(Activity activity) {
        NendAdInterstitial.NendAdInterstitialShowResult showResult =
                NendAdInterstitial.showAd(activity, mSpotId, new NendAdInterstitial.OnClickListenerSpot() {
                    @Override
                    public void onClick(NendAdInterstitial.NendAdInterstitialClickType nendAdInterstitialClickType, int spotId) {
                        // Events whose spot id differs from mSpotId return early without reporting
                        // a click or a close.
                        if (spotId != mSpotId) {
                            return;
                        }
                        switch (nendAdInterstitialClickType) {
                            // インタースティシャルを終了する際に発生します。
                            case CLOSE:
                                LogUtil.d(TAG, "onClick,ClickType: CLOSE");
                                break;
                            // インタースティシャルのダウンロードボタンを押下された際に発生します。
                            case DOWNLOAD:
                                LogUtil.d(TAG, "onClick,ClickType: DOWNLOAD");
                                getAdListener().onAdClicked();
                                break;
                            // インタースティシャルの情報ボタンを押下された際に発生します。
                            case INFORMATION:
                                LogUtil.d(TAG, "onClick,ClickType: INFORMATION");
                                break;
                        }
                        // Every matching click type ends here, so a DOWNLOAD click reports clicked
                        // and then closed, while CLOSE and INFORMATION report only closed.
                        getAdListener().onAdClosed();
                    }

                    @Override
                    public void onClick(NendAdInterstitial.NendAdInterstitialClickType clickType) {

                    }
                });
        // showAd returns its outcome directly, so shown or closed is reported from that value
        // rather than from a later callback.
        resolveShowResult(showResult);
    }

    private void resolveShowResult(NendAdInterstitial.NendAdInterstitialShowResult result) {
        // Only AD_SHOW_SUCCESS reports shown; the incomplete-load, incomplete-request,
        // incomplete-download, frequency and already-shown results report closed rather than a
        // load error, and they are logged as errors.
        switch (result) {
            case AD_SHOW_SUCCESS:
                getAdListener().onAdShown();
                LogUtil.d(TAG, "ShowResult: " + result.name());
                break;
            case AD_LOAD_INCOMPLETE:
            case AD_REQUEST_INCOMPLETE:
            case AD_DOWNLOAD_INCOMPLETE:
            case AD_FREQUENCY_NOT_REACHABLE:
            case AD_SHOW_ALREADY:
                getAdListener().onAdClosed();
                LogUtil.e(TAG, "ShowResult: " + result.name());
                break;
        }
    }

    @Override
    public void destroy() {
        NendInterstitialHelper.getInstance().unRegisterAdListener(mCustomOnCompletionListener);
    }
}
