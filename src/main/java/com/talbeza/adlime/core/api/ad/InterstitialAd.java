/*
 * Full-screen ad handle whose methods all forward to an InterstitialLoader created in the
 * constructor. Some of them write the loader's fields directly instead of calling a setter.
 */
package com.talbeza.adlime.core.api.ad;

import android.app.Activity;
import android.content.Context;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.manager.InterstitialLoader;

/**
 * 全画面広告を表示するためのAPIを提供するクラスです。
 */
public class InterstitialAd {

    private InterstitialLoader delegate;


    public InterstitialAd(Context context) {
        delegate = new InterstitialLoader(context);
    }

    public void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    public void setCL(int countPerLineItem) {
        // The count goes through setCacheCount, while the CLConfig overload below assigns the
        // loader's clConfig field directly. These are two separate entry points into the loader.
        delegate.setCacheCount(countPerLineItem);
    }

    public void setCL(CLConfig clConfig) {
        delegate.clConfig = clConfig;
    }

    @Deprecated
    public void setHE() {
        delegate.legacyFlag = true;
    }

    public void setReuseAdapter(boolean reuse) {
        delegate.reuseAdapter = reuse;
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

    @Deprecated
    public void show() {
        // A call with no arguments binds to this zero-arg overload over show(int...), so show()
        // never reaches showForNetworks. The value returned by requestAdUnit is discarded.
        delegate.requestAdUnit();
    }

    public void show(Activity activity) {
        delegate.showInActivity(activity);
    }

    @Deprecated
    public void show(int... networkId) {
        // Passes the ids array through unchanged. show(new int[0]) reaches here with an empty
        // array.
        delegate.showForNetworks(networkId);
    }

    public ILineItem getReadyLineItem() {
        return delegate.getReadyLineItem();
    }

    public void destroy() {
        delegate.destroy();
    }
}
