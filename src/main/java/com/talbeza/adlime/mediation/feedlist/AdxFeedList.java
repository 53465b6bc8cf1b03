/*
 * Ad Exchange variant of the Google feed list. After the base class resets its state, it issues a
 * single loadAd with a publisher ad request, so one ad is requested.
 */
package com.talbeza.adlime.mediation.feedlist;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;

public class AdxFeedList extends BaseGoogleFeedList {

    public AdxFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        mAdLoader.loadAd(GoogleAdHelper.getPublisherAdRequest());
    }
}
