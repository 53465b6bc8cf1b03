/*
 * Google native ad adapter whose load sends GoogleAdHelper's publisher ad request through the
 * AdLoader built in BaseGoogleNative.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;

public class AdxNative extends BaseGoogleNative {
    public AdxNative(Context context, ILineItem adContainer) {
        super(context, adContainer);
    }

    @Override
    public void loadAd() {
        mAdLoader.loadAd(GoogleAdHelper.getPublisherAdRequest());
    }
}
