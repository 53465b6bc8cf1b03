/*
 * Adapts AppLovin rewarded video to the AdLime custom rewarded video contract along two paths.
 * When headerBidding has stored a bid response, loadAd fetches the ad for the bid token, and show
 * plays that ad through a freshly created incentivized interstitial and then reports the win.
 * Otherwise loadAd waits for SDK initialization, creates a zone-specific or default incentivized
 * interstitial once, preloads it, and show plays that instance. Reward, playback, display and
 * click events from the SDK are forwarded to the AdLime listener.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.mediation.helper.AppLovinBidHelper;
import com.talbeza.adlime.mediation.helper.AppLovinHelper;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.biddingkit.gen.AppLovinAdFormat;

import java.util.Map;

/**
 * AppLovin Rewarded Video for AdLime
 */
public class AppLovinRewardedVideo extends CustomRewardedVideo {

    private Context mContext;
    private ILineItem mLineItem;

    /**
     * Set only on the non-bid load path; show uses whether it is null to choose which path to
     * display.
     */
    private AppLovinIncentivizedInterstitial mNormalRewardedVideo;
    /**
     * Ad received for the bid token; show plays it when mNormalRewardedVideo is null.
     */
    private AppLovinAd mBidRewardedVideoAd;

    /**
     * Written asynchronously by the bid success callback; loadAd checks it to pick the bid path,
     * so the bid must have succeeded before loadAd for the bid ad to be used.
     */
    private AppLovinBidHelper.BidResponse mBidResponse;

    public AppLovinRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);

        mContext = context;
        mLineItem = lineItem;

        AppLovinHelper.init(context);
        // The bid helper is initialized only for header-bidding line items, while the base SDK
        // helper is initialized for every line item.
        if (lineItem.isHeaderBidding()) {
            AppLovinBidHelper.init(context);
        }
    }

    @Override
    public void headerBidding() {
        // Bid once the AppLovin SDK is initialized
        AppLovinHelper.registerInitListener(new AppLovinHelper.SdkInitializationListener() {
            @Override
            public void onSdkInitialized() {
                // Bidding is deferred until the SDK reports initialization; the response is only
                // stored here, and loading waits for loadAd.
                AppLovinBidHelper.doHeaderBidding(mContext, AppLovinAdFormat.REWARDED_VIDEO,
                        getHeaderBiddingListener(), new AppLovinBidHelper.BidSuccessCallback() {
                            @Override
                            public void onSuccess(AppLovinBidHelper.BidResponse response) {
                                mBidResponse = response;
                            }
                        });
            }
        });
    }

    @Override
    public void loadAd() {
        // Without the SDK key in the manifest, the load fails at once with an invalid-request
        // error and no SDK load is attempted.
        if (!AppLovinHelper.hasAppLovinKeyMetaData(mContext)) {
            getAdListener().onAdFailedToLoad(
                    AdError.INVALID_REQUEST().appendError("meta-data [applovin.sdk.key] Not Set In AndroidManifest.xml"));
            return;
        }

        // Set GDPR Consent
        AppLovinHelper.setGdprConsent(mContext);

        // A stored bid response selects the token load, and the received ad is kept for show
        // rather than preloaded into an interstitial.
        if (mBidResponse != null) {
            AppLovinSdk sdk = AppLovinSdk.getInstance(mContext);
            sdk.getAdService().loadNextAdForAdToken(mBidResponse.getBid().getPayload(),
                    new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd appLovinAd) {
                            mBidRewardedVideoAd = appLovinAd;
                            getAdListener().onAdLoaded();
                        }

                        @Override
                        public void failedToReceiveAd(int i) {
                            getAdListener().onAdFailedToLoad(AppLovinHelper.getAdError(i));
                        }
                    });
        } else {

            AppLovinHelper.registerInitListener(new AppLovinHelper.SdkInitializationListener() {
                @Override
                public void onSdkInitialized() {
                    // create rewarded video object
                    if (mNormalRewardedVideo == null) {
                        // The interstitial is created once and reused on later loads; an empty
                        // zone id falls back to the create call without a zone.
                        String zoneId = AppLovinHelper.getZoneId(mLineItem.getServerExtras());
                        if (TextUtils.isEmpty(zoneId)) {
                            mNormalRewardedVideo = AppLovinIncentivizedInterstitial.create(mContext);
                        } else {
                            mNormalRewardedVideo = AppLovinIncentivizedInterstitial.create(zoneId, AppLovinSdk.getInstance(mContext));
                        }
                    }

                    // load
                    mNormalRewardedVideo.preload(new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd appLovinAd) {
                            getAdListener().onAdLoaded();
                        }

                        @Override
                        public void failedToReceiveAd(int i) {
                            getAdListener().onAdFailedToLoad(AppLovinHelper.getAdError(i));
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        // Bid items defer readiness to the base class; non-bid items ask the preloaded
        // interstitial, so the answer is false until loadAd has created it.
        if (mLineItem.isHeaderBidding()) {
            return super.isReady();
        } else {
            // non hb
            return mNormalRewardedVideo != null && mNormalRewardedVideo.isAdReadyToDisplay();
        }
    }

    @Override
    public void show() {

        AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                LogUtil.d(TAG, "userRewardVerified");

                String currency = map.get("currency");
                String amountStr = map.get("amount");
                // The amount string is parsed as a float and truncated toward zero, so "10.7"
                // becomes a reward of 10.
                int amount = Float.valueOf(amountStr).intValue();

                RewardedVideoAd.RewardItem item = new RewardedVideoAd.RewardItem(currency, amount);
                getAdListener().onRewarded(item);
            }

            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                LogUtil.d(TAG, "userOverQuota");
                // Over-quota, rejected and failed-validation outcomes all map to onRewardFailed,
                // while a declined view reports nothing to the listener.
                getAdListener().onRewardFailed();
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                LogUtil.d(TAG, "userRewardRejected");
                getAdListener().onRewardFailed();
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                LogUtil.d(TAG, "validationRequestFailed");
                getAdListener().onRewardFailed();
            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "userDeclinedToViewAd");
                // nop
            }
        };

        AppLovinAdVideoPlaybackListener playbackListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "videoPlaybackBegan");
                getAdListener().onVideoStarted();
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                LogUtil.d(TAG, "videoPlaybackEnded, percentViewed: "+percentViewed+", fullyWatched: "+fullyWatched);
                // Completion is reported on every playback end, whatever percentViewed or
                // fullyWatched say.
                getAdListener().onVideoCompleted();
            }
        };

        AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "adDisplayed");
                getAdListener().onAdShown();
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                LogUtil.d(TAG, "adHidden");
                getAdListener().onAdClosed();
            }
        };

        AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                getAdListener().onAdClicked();
            }
        };

        // A non-null preloaded interstitial means the non-bid path ran; otherwise the ad stored
        // from the bid token is shown.
        if (mNormalRewardedVideo != null) {
            // non hb
            mNormalRewardedVideo.show(mContext, rewardListener, playbackListener, displayListener, clickListener);
        } else {
            // hb

            AppLovinIncentivizedInterstitial finalRewardedVideo = AppLovinIncentivizedInterstitial.create(mContext);
            finalRewardedVideo.show(mBidRewardedVideoAd, mContext, rewardListener, playbackListener, displayListener, clickListener);
            // On the bid path the win notification comes right after the show call, using the
            // stored bid response.
            AppLovinBidHelper.notifyWin(mBidResponse);
        }
    }

    @Override
    public void destroy() {
        // nop
    }
}
