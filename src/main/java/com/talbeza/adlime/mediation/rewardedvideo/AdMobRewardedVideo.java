/*
 * Loads an AdMob rewarded video through the shared Google base class, which builds the rewarded ad
 * and its load callback; only the kind of request sent differs here.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;

/**
 * the class supports AdMob rewarded video of AdLime
 */
public class AdMobRewardedVideo extends BaseGoogleRewardedVideo {

    public AdMobRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    public void loadAd() {
        // Uses the plain ad request, while the Ad Exchange variant sends a publisher ad request.
        mRewardedAd.loadAd(GoogleAdHelper.getAdRequest(), mLoadCallback);
    }
}
