/*
 * AdMob variant of the Google feed list. After the base class resets its state, it requests
 * getCount() native ads in one loadAds call with a standard ad request.
 */
package com.talbeza.adlime.mediation.feedlist;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;

public class AdMobFeedList extends BaseGoogleFeedList {

    public AdMobFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        mAdLoader.loadAds(GoogleAdHelper.getAdRequest(), getCount());
    }
}
