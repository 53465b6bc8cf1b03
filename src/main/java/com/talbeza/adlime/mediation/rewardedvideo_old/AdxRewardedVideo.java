/*
 * Loads into the same shared rewarded video object as the AdMob variant, but builds the request
 * with the helper's publisher ad request. Overlapping loads are refused with the same internal
 * error.
 */
package com.talbeza.adlime.mediation.rewardedvideo_old;

import android.content.Context;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;

public class AdxRewardedVideo extends BaseGoogleRewardedVideo {

    public AdxRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    public void loadAd() {
        // The flag is static in the base class, so a pending AdMob load also blocks this one, and
        // the other way round.
        if (mCanLoad) {
            mCanLoad = false;
            sRewardedVideoAd.setRewardedVideoAdListener(mAdListener);
            sRewardedVideoAd.loadAd(GoogleAdHelper.getAdUnitId(mLineItem.getServerExtras()),
                                    GoogleAdHelper.getPublisherAdRequest());
        } else {
            getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("AdMob RewardedVideo Is Singleton And IsLoading" ));
        }
    }
}
