/*
 * Loads an Ad Exchange rewarded video through the shared Google base class, passing the publisher
 * ad request instead of the plain ad request used for AdMob.
 */
package com.talbeza.adlime.mediation.rewardedvideo;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;

/**
 * the class supports Ad Exchange rewarded video of AdLime
 */
public class AdxRewardedVideo extends BaseGoogleRewardedVideo{
    public AdxRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    public void loadAd() {
        mRewardedAd.loadAd(GoogleAdHelper.getPublisherAdRequest(), mLoadCallback);
    }
}
