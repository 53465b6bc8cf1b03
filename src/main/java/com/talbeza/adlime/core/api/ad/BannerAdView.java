/*
 * Banner view that owns a BannerAd and forwards nearly every call to it. The BannerAd is given
 * this FrameLayout along with the context. The Unity-named methods resize, reposition or hide the
 * banner through the delegate, and each window-visibility change is copied into the delegate's
 * visibility field.
 */
package com.talbeza.adlime.core.api.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.manager.BannerAd;
import com.talbeza.adlime.core.internal.manager.PopupPresenter;
import com.talbeza.adlime.core.internal.manager.ShowingDismissTask;

public class BannerAdView extends FrameLayout {

    private BannerAd delegate;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built in the three-argument constructor, which the other two reach by chaining, so the
        // delegate exists whichever constructor inflation or code uses.
        delegate = new BannerAd(context, this);
    }

    public void setAdUnitId(String adUnitId) {
        delegate.setAdUnitId(adUnitId);
    }

    @Deprecated
    public void setHE() {
        delegate.legacyFlag = true;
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

    public boolean isReady() {
        return delegate.isAdReady();
    }

    public ILineItem getReadyLineItem() {
        return delegate.getReadyLineItem();
    }

    public String getHtml() {
        return delegate.requestAdUnit();
    }

    public void loadAd() {
        delegate.loadAd();
    }

    public void loadAdUnity() {
        // Sets attached before calling loadAd, so the flag is already true when the load starts.
        // Plain loadAd leaves the flag unchanged.
        delegate.attached = true;
        delegate.loadAd();
    }

    public void showUnity(int x) {
        delegate.resizeBanner(x);
    }

    public void showUnity(int x, int y) {
        delegate.resizeBannerTo(x, y);
    }

    @Deprecated
    public void showUnity(int x, int... y) {
        // Extra values in y are ignored, and only x reaches the delegate, as in the single-int
        // overload. Java prefers fixed-arity overloads, so showUnity(5) and showUnity(5, 6) never
        // land here.
        delegate.resizeBanner(x);
    }

    @Deprecated
    public void showUnity(int x, int y, int... z) {
        // Values in z are dropped, and only x and y are forwarded, matching the two-int overload.
        delegate.resizeBannerTo(x, y);
    }

    public void hideUnity() {
        PopupPresenter popupPresenter = delegate.layoutManager;
        LogUtil.d("UnityPopView", "hide");
        // The dismissal is wrapped in a ShowingDismissTask bound to the same presenter and handed
        // to that presenter's runOnMainThread rather than run here.
        popupPresenter.runOnMainThread(new ShowingDismissTask(popupPresenter));
    }

    public void setPositionUnity(int x) {
        delegate.refreshSize(x);
    }

    public void setPositionUnity(int x, int y) {
        delegate.refreshSizeTo(x, y);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Stores each new value on the delegate after super has handled it. The delegate keeps
        // only the latest one, such as View.GONE.
        delegate.visibility = visibility;
    }

    public void destroy() {
        delegate.destroy();
    }
}
