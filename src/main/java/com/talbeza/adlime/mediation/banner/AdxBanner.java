/*
 * Follows the same flow as AdMobBanner, but on a PublisherAdView loaded with a publisher request.
 * Size mapping and event forwarding come from BaseGoogleBanner.
 */
package com.talbeza.adlime.mediation.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdxBanner extends BaseGoogleBanner {

    private PublisherAdView mAdView;

    public AdxBanner(@NonNull Context context, @NonNull ILineItem lineItem) {
        super(context, lineItem);
        mAdView = new PublisherAdView(context);
        mAdView.setAdUnitId(GoogleAdHelper.getAdUnitId(lineItem.getServerExtras()));
        // setAdSizes accepts several sizes, but only the one mapped size is passed, so the view
        // requests a single fixed size.
        mAdView.setAdSizes(getAdSize(lineItem));
        mAdView.setAdListener(mAdListener);
    }

    @Override
    public void loadAd() {
        mAdView.loadAd(GoogleAdHelper.getPublisherAdRequest());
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
