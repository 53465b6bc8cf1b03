/*
 * Wraps a Google Mobile Ads AdView as a mediated banner. The constructor sets the unit id, the
 * size and the shared listener from BaseGoogleBanner, loadAd requests with the helper-built
 * request, and destroy releases the view.
 */
package com.talbeza.adlime.mediation.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.AdView;

public class AdMobBanner extends BaseGoogleBanner {

    private AdView mAdView;

    public AdMobBanner(@NonNull Context context, @NonNull ILineItem lineItem) {
        super(context, lineItem);
        // The view is configured once here, and every later loadAd reuses it.
        mAdView = new AdView(context);
        mAdView.setAdUnitId(GoogleAdHelper.getAdUnitId(lineItem.getServerExtras()));
        mAdView.setAdSize(getAdSize(lineItem));
        mAdView.setAdListener(mAdListener);
    }

    @Override
    public void loadAd() {
        mAdView.loadAd(GoogleAdHelper.getAdRequest());
    }

    @Override
    public View getAdView() {
        return mAdView;
    }

    @Override
    public void destroy() {
        mAdView.destroy();
    }
}
