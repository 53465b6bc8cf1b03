/*
 * Manages one banner placement. It turns line items into banner adapters, puts the loaded view
 * into the given container, positions that container through a PopupPresenter, and drives
 * auto-refresh. After every load success, and after a failure when an ad unit is set, startLoading
 * schedules message 0 on a main-looper Handler. When it fires, handleAutoRefresh either loads
 * again or rechecks five seconds later. visibility and attached are public state that callers set;
 * they decide whether a refresh happens and whether a loaded banner is shown at once.
 */
package com.talbeza.adlime.core.internal.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talbeza.adlime.core.api.ad.interaction.InteractionChecker;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ViewUtil;
import com.talbeza.adlime.core.custom.CustomBanner;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.visibility.VisibilityTracker;

public final class BannerAd extends AdManager<com.talbeza.adlime.core.internal.ad.BannerAd> {
    private final int initialState = View.VISIBLE;

    public int visibility = initialState;
    public PopupPresenter layoutManager;
    public boolean attached;

    private Handler refreshHandler;
    private FrameLayout bannerContainer;

    public BannerAd(Context context, FrameLayout bannerContainer) {
        super(context);
        logTag = AdType.Banner.label;
        this.bannerContainer = bannerContainer;
        layoutManager = new PopupPresenter(context, bannerContainer);
    }

    @Override
    protected final AdAdapter createAd(LineItem lineItem) {
        // Any adapter that isn't a CustomBanner is dropped and null is returned. The error is
        // logged only when a non-null adapter of another kind came back.
        AdAdapter ad = super.createAd(lineItem);
        if (ad instanceof CustomBanner) {
            ((CustomBanner) ad).setNetworkConfigs(networkConfigs);
            return ad;
        } else {
            if (ad != null) {
                LogUtil.e(logTag, "LineItem AdType Is Not Banner, Check Your LineItem Config On Web");
            }
            return null;
        }
    }

    /**
     * With a loaded ad, the presenter takes the ad's size and either shows for the first time or
     * just moves to the new position code. Without an ad, refreshSize only stores the position.
     */
    public final void resizeBanner(int position) {
        com.talbeza.adlime.core.internal.ad.BannerAd ad = getAd();
        if (ad != null) {
            int w = ad.getWidth();
            int h = ad.getHeight();
            PopupPresenter presenter = layoutManager;
            presenter.positionCode = position;
            presenter.width = w;
            presenter.height = h;
            if (!presenter.isShowing()) {
                presenter.showAt(w, h);
            } else {
                presenter.setPositionCode(position);
            }
        } else {
            refreshSize(position);
        }
    }

    /**
     * Same flow as resizeBanner, but with an explicit x,y offset instead of a position code.
     */
    public final void resizeBannerTo(int x, int y) {
        com.talbeza.adlime.core.internal.ad.BannerAd ad = getAd();
        if (ad != null) {
            int w = ad.getWidth();
            int h = ad.getHeight();
            PopupPresenter presenter = layoutManager;
            presenter.setOffset(x, y);
            presenter.width = w;
            presenter.height = h;
            if (!presenter.isShowing()) {
                presenter.showAt(w, h);
            } else {
                presenter.setOffsetAndUpdate(x, y);
            }
        } else {
            refreshSizeTo(x, y);
        }
    }

    public final void refreshSize(int position) {
        layoutManager.setPositionCode(position);
    }

    public final void refreshSizeTo(int x, int y) {
        layoutManager.setOffsetAndUpdate(x, y);
    }

    @Override
    protected final void onLoadSuccess() {
        com.talbeza.adlime.core.internal.ad.BannerAd ad = getAd();
        if (ad != null) {
            View v = null;
            try {
                v = ad.innerGetAdView();
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            if (v != null) {
                // The view is detached from any earlier parent first, because Android rejects
                // addView for a view that already has a parent.
                ViewUtil.removeFromParent(v);
                bannerContainer.removeAllViews();
                bannerContainer.addView(v);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                v.setLayoutParams(lp);
                // The presenter is shown here only when the container is attached and not yet
                // showing. Otherwise a later resize call shows it.
                if (attached && !layoutManager.isShowing()) {
                    layoutManager.showAt(ad.getWidth(), ad.getHeight());
                }
            }
        }
        // Reached even when no view was obtained, so a failed view still schedules the next
        // refresh.
        startLoading();
    }

    @Override
    protected final void onLoadFailure() {
        if (adUnit != null) {
            startLoading();
        }
    }

    private void startLoading() {
        if (adUnit.hasRefreshTime()) {
            LogUtil.d(logTag, "Enable Banner AutoRefresh");
            if (refreshHandler == null) {
                refreshHandler = refreshHandler();
            }
            int autoRefreshTime = adUnit.refreshTime;
            LogUtil.d(logTag, "AutoRefresh After: " + autoRefreshTime + "ms");
            // Clearing pending messages first keeps at most one message 0 queued. The delay is in
            // milliseconds.
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0, autoRefreshTime);
        } else {
            LogUtil.d(logTag, "Disable Banner AutoRefresh");
        }
    }

    private Handler refreshHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        BannerAd.this.handleAutoRefresh();
                        break;
                }
            }
        };
    }

    private void handleAutoRefresh() {
        // Container is attached but holds no view yet
        boolean refresh = bannerContainer.getParent() != null && bannerContainer.getChildCount() == 0;
        // At least 90% of the container must be visible
        VisibilityTracker.VisibilityChecker checker = new VisibilityTracker.VisibilityChecker();
        boolean visibleEnough = checker.isVisibleEnough(bannerContainer, bannerContainer, 100 - 10, null);
        // A refresh needs visibility to be VISIBLE and the screen to be on. It also needs either
        // an attached but empty container or at least 90 percent of the container visible.
        refresh = visibility == View.VISIBLE && (refresh || visibleEnough) && InteractionChecker.isScreenOn(context);

        if (refresh) {
            LogUtil.d(logTag, "Banner Is Visible, Do AutoRefresh");
            loadAd();
        } else {
            LogUtil.d(logTag, "Banner Is InVisible, Delay Check");
            // This reposts the same message, so the check repeats every 5000 ms until the
            // conditions hold.
            refreshHandler.sendEmptyMessageDelayed(0, 5 * 1000);
        }
    }

    public final String requestAdUnit() {
        com.talbeza.adlime.core.internal.ad.BannerAd ad = getAd();
        if (ad != null) {
            return ad.getHtml();
        }
        return null;
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (refreshHandler != null) {
            // Removing message 0 cancels both the scheduled refresh and any pending five-second
            // recheck, since both use it.
            refreshHandler.removeMessages(0);
        }
        PopupPresenter layoutManager = this.layoutManager;
        // Dismissal is handed to the presenter's main-thread runner instead of being run on the
        // calling thread.
        layoutManager.runOnMainThread(new NullSafeDismissTask(layoutManager));
    }
}
