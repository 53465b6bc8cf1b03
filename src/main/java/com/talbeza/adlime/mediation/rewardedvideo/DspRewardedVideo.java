/*
 * Wraps the exchange rewarded video ad. The constructor initializes the DSP helper with the server
 * extras, creates a single exchange ad with the line item's eCPM as its bid floor, and attaches a
 * listener that forwards each exchange event to the AdLime listener. loadAd, isReady, show and
 * destroy pass straight through to that ad.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.content.Context;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomRewardedVideo;
import com.talbeza.adlime.exchange.ExchangeAdError;
import com.talbeza.adlime.exchange.ExchangeRewardedVideoAd;
import com.talbeza.adlime.exchange.ExchangeRewardedVideoAdListener;
import com.talbeza.adlime.mediation.helper.DspHelper;

/**
 * the class supports DSP rewarded video of AdLime
 * DspRewardedVideo is implemented by using the API of ExchangeRewardedVideoAd
 */
public class DspRewardedVideo extends CustomRewardedVideo {

    private ExchangeRewardedVideoAd mRewardedVideoAd;

    public DspRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
        DspHelper.init(context, lineItem.getServerExtras());

        mRewardedVideoAd = new ExchangeRewardedVideoAd(context);
        // The bid floor is taken from the line item's eCPM.
        mRewardedVideoAd.setBidFloor(lineItem.getEcpm());
        mRewardedVideoAd.setListener(new ExchangeRewardedVideoAdListener() {
            @Override
            public void onAdLoaded() {
                getAdListener().onAdLoaded();
            }

            @Override
            public void onAdShown() {
                getAdListener().onAdShown();
            }

            @Override
            public void onAdClicked() {
                getAdListener().onAdClicked();
            }

            @Override
            public void onAdClosed() {
                getAdListener().onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(ExchangeAdError error) {
                // Exchange errors are converted to AdLime errors by the DSP helper.
                getAdListener().onAdFailedToLoad(DspHelper.getAdError(error));
            }

            @Override
            public void onVideoStart() {
                // The exchange onVideoStart event maps to the AdLime onVideoStarted callback.
                getAdListener().onVideoStarted();
            }

            @Override
            public void onVideoCompleted() {
                getAdListener().onVideoCompleted();
            }

            @Override
            public void onRewarded(ExchangeRewardedVideoAd.RewardItem item) {
                // A null exchange reward item is forwarded as a null AdLime item; otherwise its
                // type and amount are copied.
                RewardedVideoAd.RewardItem newstItem = null;
                if (item != null) {
                    newstItem = new RewardedVideoAd.RewardItem(item.getType(), item.getAmount());
                }

                getAdListener().onRewarded(newstItem);
            }
        });
    }

    /**
     * Loads the rewarded video ad
     */
    @Override
    public void loadAd() {
        mRewardedVideoAd.load();
    }

    /**
     * Checks if video ad is ready to show
     */
    @Override
    public boolean isReady() {
        return mRewardedVideoAd.isReady();
    }

    /**
     * Displays the loaded rewarded video ad.
     */
    @Override
    public void show() {
        mRewardedVideoAd.show();
    }

    @Override
    public void destroy() {
        // Destroy is passed on to the exchange ad, unlike the Google and AppLovin adapters, whose
        // destroy does nothing.
        mRewardedVideoAd.destroy();
    }
}
