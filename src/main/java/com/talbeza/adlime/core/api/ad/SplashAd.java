/*
 * Splash-ad handle that forwards to a SplashAdapter created in the constructor. The container view
 * is written straight into the adapter's container field, and showUnity passes a display time in
 * seconds to showSplash.
 */
package com.talbeza.adlime.core.api.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.manager.SplashAdapter;

public class SplashAd {

    private SplashAdapter delegate;


    public SplashAd(Context context) {
        delegate = new SplashAdapter(context);
    }

    public void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    public void setContainer(ViewGroup container) {
        // Assigned to the adapter's field with no check, so null is stored as null and a later
        // call replaces the earlier container.
        delegate.container = container;
    }

    public void setNetworkConfigs(NetworkConfigs configs) {
        delegate.setNetworkConfigs(configs);
    }

    public void setAdListener(AdListener adListener) {
        delegate.setAdListener(adListener);
    }

    public AdListener getAdListener() {
        return delegate.adListener;
    }

    public void loadAd() {
        delegate.loadAd();
    }

    public boolean isReady() {
        return delegate.isAdReady();
    }

    public ILineItem getReadyLineItem() {
        return delegate.getReadyLineItem();
    }

    public void destroy() {
        delegate.destroy();
    }

    public void showUnity(int adDisplayTimeInSeconds) {
        // The value passes through unchanged and still in seconds, so 5 means five seconds.
        delegate.showSplash(adDisplayTimeInSeconds);
    }
}
