/*
 * Adapts the AppLovin SDK to CustomInterstitial, with optional header bidding. The constructor
 * reads the zone id, initialises the helpers and builds one interstitial dialog whose display and
 * click callbacks forward to the mediation listener. headerBidding stores a winning bid once the
 * SDK reports it is initialised. loadAd then loads by that bid's token if there is one; otherwise
 * it waits for initialisation and loads by zone id or by the generic interstitial size. The
 * received ad is kept and handed to the dialog in show.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomInterstitial;
import com.talbeza.adlime.mediation.helper.AppLovinBidHelper;
import com.talbeza.adlime.mediation.helper.AppLovinHelper;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.biddingkit.gen.AppLovinAdFormat;

public class AppLovinInterstitial extends CustomInterstitial {

    /**
     * Set by adReceived and rendered by show. It stays null until a load succeeds.
     */
    private AppLovinAd                      mLoadedAd;
    private Context                         mContext;
    private String mZoneId;
    private AppLovinInterstitialAdDialog mInterstitialAdDialog;
    /**
     * Filled only by the bid success callback in headerBidding. When it is non-null, loadAd uses
     * its token instead of the zone.
     */
    private AppLovinBidHelper.BidResponse mBidResponse;

    public AppLovinInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        mZoneId = AppLovinHelper.getZoneId(lineItem.getServerExtras());
        AppLovinHelper.init(context);
        // The bidding helper is set up only for line items marked for header bidding.
        if (lineItem.isHeaderBidding()) {
            AppLovinBidHelper.init(context);
        }

        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // One dialog per instance is created up front, so the listeners below are attached before
        // any ad is shown.
        mInterstitialAdDialog = AppLovinInterstitialAd.create(sdk, context);
        mInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                // adDisplayed maps to onAdShown and adHidden maps to onAdClosed.
                getAdListener().onAdShown();
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                getAdListener().onAdClosed();
            }
        });
        mInterstitialAdDialog.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                getAdListener().onAdClicked();
            }
        });

        mInterstitialAdDialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                // Video playback events are only logged and never reach the mediation listener.
                LogUtil.d(TAG, "videoPlaybackBegan");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                LogUtil.d(TAG, "videoPlaybackEnded");
            }
        });
    }

    @Override
    public void headerBidding() {
        // The bid request is deferred until the helper reports the SDK as initialised.
        AppLovinHelper.registerInitListener(new AppLovinHelper.SdkInitializationListener() {
            @Override
            public void onSdkInitialized() {
                AppLovinBidHelper.doHeaderBidding(mContext,
                        AppLovinAdFormat.INTERSTITIAL,
                        getHeaderBiddingListener(),
                        new AppLovinBidHelper.BidSuccessCallback() {
                            @Override
                            public void onSuccess(AppLovinBidHelper.BidResponse response) {
                                // Storing the response switches the next loadAd to token-based
                                // loading.
                                mBidResponse = response;
                            }
                        });
            }
        });
    }

    @Override
    public void loadAd() {
        // Without the applovin.sdk.key manifest entry, the load fails at once with INVALID_REQUEST
        // and no SDK load call is made.
        if (!AppLovinHelper.hasAppLovinKeyMetaData(mContext)) {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("meta-data [applovin.sdk.key] Not Set In AndroidManifest.xml"));
            return;
        }
        // Consent is applied before every load request, whichever path follows.
        AppLovinHelper.setGdprConsent(mContext);
        // Both load paths below share this listener. On success it caches the ad before signalling
        // onAdLoaded, so show has something to render.
        AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                mLoadedAd = ad;
                getAdListener().onAdLoaded();
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                getAdListener().onAdFailedToLoad(AppLovinHelper.getAdError(errorCode));
            }
        };
        if (mBidResponse != null) {
            // A bid token loads the ad that won the bid and does not go through the init listener.
            AppLovinSdk.getInstance(mContext).getAdService().loadNextAdForAdToken(mBidResponse.getBid().getPayload(), listener);
        } else {
            AppLovinHelper.registerInitListener(new AppLovinHelper.SdkInitializationListener() {
                @Override
                public void onSdkInitialized() {
                    // An empty or null zone id falls back to the SDK's default interstitial-size
                    // request.
                    if (TextUtils.isEmpty(mZoneId)) {
                        AppLovinSdk.getInstance(mContext).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, listener);
                    } else {
                        AppLovinSdk.getInstance(mContext).getAdService().loadNextAdForZoneId(mZoneId, listener);
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        mInterstitialAdDialog.showAndRender(mLoadedAd);
        // The win is reported after showAndRender, using whatever response is stored, which is
        // null when no bid succeeded.
        AppLovinBidHelper.notifyWin(mBidResponse);
    }

    @Override
    public void destroy() {
    }
}
