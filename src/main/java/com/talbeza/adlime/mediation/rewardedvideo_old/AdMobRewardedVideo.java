/*
 * Loads an AdMob rewarded video into the ad object shared through the base class, using the
 * helper's plain ad request and the ad unit id from the line item's server extras. While another
 * load is pending, it reports an internal error instead of loading.
 */
package com.talbeza.adlime.mediation.rewardedvideo_old;

import android.content.Context;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;

public class AdMobRewardedVideo extends BaseGoogleRewardedVideo {

    public AdMobRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    public void loadAd() {
        if (mCanLoad) {
            mCanLoad = false;
            // The listener is set again on every load because the ad object is shared, so
            // callbacks reach the instance that loaded last.
            sRewardedVideoAd.setRewardedVideoAdListener(mAdListener);
            sRewardedVideoAd.loadAd(GoogleAdHelper.getAdUnitId(mLineItem.getServerExtras()),
                                    GoogleAdHelper.getAdRequest());
        } else {
            getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("AdMob RewardedVideo Is Singleton And IsLoading" ));
        }
    }
}
