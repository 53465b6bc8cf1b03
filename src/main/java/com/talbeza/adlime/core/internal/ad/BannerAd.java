/*
 * Banner layer over LineItemAdLoader that gates loads and header bids by a per-banner refresh
 * interval. It maps the line item's banner size and network to pixel dimensions. It turns load,
 * show, click and close notifications into tracker calls and flags that fire once per loaded
 * creative. A load or failure that arrives while the status is not loading is recorded as a fresh
 * request with a new request id. A failed load stretches the refresh interval by 1.5x up to 150 s,
 * and a successful load resets it. The deprecated impression path places a zero-size view in the
 * host layout, whose window visibility starts a main-thread handler that polls on-screen geometry
 * until the ad counts as impressed.
 */
package com.talbeza.adlime.core.internal.ad;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.ImpressionListener;
import com.talbeza.adlime.core.api.listener.VisibilityChangeListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.model.Network;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.tracker.contentinfo.BannerData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.internal.visibility.DefaultTrackedItem;
import com.talbeza.adlime.core.internal.visibility.ViewTrackingManager;

import java.lang.ref.WeakReference;

public abstract class BannerAd extends LineItemAdLoader {

    /**
     * Upper bound in milliseconds, 150 s, for the backed-off refresh interval.
     */
    private final int MAX_REFRESH_INTERVAL = 150 * 1000;
    /**
     * Multiplier applied to mRefreshInterval after each failed load.
     */
    private final double BACKOFF_FACTOR = 1.5;

    /**
     * Current minimum gap in ms between loads. It is reset to the line item's value on a
     * successful load, grown on failure, and read by hasPassBannerRefreshInterval.
     */
    private int mRefreshInterval;

    /**
     * Display width in pixels, captured once in the constructor and used as the full-width banner
     * size.
     */
    private int SIZE_MATCH_PARENT;

    private static final int MIN_VIEWABILITY_PERCENTAGE = 1;

    private VisibilityChangeListener mVisibilityChangeListener;
    private ImpressionListener mImpressionListener;
    /**
     * Set once the polled impression check succeeds; after that, visibility changes no longer
     * start checks until the next registration.
     */
    @Deprecated
    private boolean mIsImpressed;
    @Deprecated
    private ViewGroup mRegisterImpViewGroup;

    /**
     * Per-load flags that make call-show, show, click and close handling happen once; all four are
     * cleared in notifyAdLoaded.
     */
    private boolean mHasTrackCallShow;
    private boolean mHasTrackShown;
    private boolean mHasTrackClick;
    private boolean mHasTrackClose;

    private static final int MSG_AD_CHECK_IMP = 4096;
    /**
     * Bound to the main looper, and it holds this banner only weakly.
     */
    private Handler mUIHandler = new ImpressionHandler(this);

    public BannerAd(Context context, ILineItem adNetworkConfig) {
        super(context, adNetworkConfig);
        SIZE_MATCH_PARENT = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public int getRefreshInterval() {
        return mRefreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        mRefreshInterval = refreshInterval;
    }

    /**
     * Header bidding additionally waits for the refresh interval to pass.
     */
    @Override
    boolean canHeaderBidding() {
        return super.canHeaderBidding()
                && hasPassBannerRefreshInterval();
    }

    @Override
    protected boolean canLoad() {
        return hasPassBannerRefreshInterval() && super.canLoad();
    }

    /**
     * A line item interval of 0 disables this gate. Otherwise the time since the last load ended
     * (or started, if none has ended) must exceed mRefreshInterval. Example: endTime 10000, now
     * 35000 and interval 30000 give 25000, so the gate has not passed.
     */
    private boolean hasPassBannerRefreshInterval() {
        if (mLineItem.getBannerRefreshInterval() == 0) {
            LogUtil.d(TAG, "Don't Has Refresh Interval");
            return true;
        }
        long time = getStatus().endTime > 0 ? getStatus().endTime : getStatus().startTime;
        boolean passed = System.currentTimeMillis() - time > mRefreshInterval;
        LogUtil.d(TAG, "hasPassBannerRefreshInterval: " + passed);
        return passed;
    }

    public abstract String getHtml();

    public View innerGetAdView() {
        View view = null;
        // Exceptions and Errors from the subclass getAdView are swallowed, so callers get null
        // instead of a crash.
        try {
            view = getAdView();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // Only the first non-null view after each load is handed to ViewTrackingManager; call-show
        // is tracked when its tracked item reports onExpired.
        if (!mHasTrackCallShow && view != null) {
            mHasTrackCallShow = true;
            new ViewTrackingManager(mContext).track(view, new DefaultTrackedItem() {
                @Override
                public void onExpired() {
                    AdLimeTracker.getInstance().trackAdCallShow(mLineItem, getLineItemRequestId(), innerGetBannerData());
                }
            });
        }
        return view;
    }

    public abstract View getAdView();

    /**
     * Full display width is used for Facebook at the 320x50, 320x100 and 300x250 sizes and for
     * smart or unknown sizes; other fixed sizes use their dp width converted through
     * ScreenUtil.dp2px.
     */
    public int getWidth() {
        int width;
        switch (mLineItem.getBannerAdSize()) {
            case BANNER_320_50:
                if (mLineItem.getNetwork() == Network.FACEBOOK) {
                    width = SIZE_MATCH_PARENT;
                } else {
                    width = ScreenUtil.dp2px(mContext, 320);
                }
                break;
            case BANNER_320_100:
                if (mLineItem.getNetwork() == Network.FACEBOOK) {
                    width = SIZE_MATCH_PARENT;
                } else {
                    width = ScreenUtil.dp2px(mContext, 320);
                }
                break;
            case BANNER_300_250:
                if (mLineItem.getNetwork() == Network.FACEBOOK) {
                    width = SIZE_MATCH_PARENT;
                } else {
                    width = ScreenUtil.dp2px(mContext, 300);
                }
                break;
            case BANNER_468_60:
                width = ScreenUtil.dp2px(mContext, 468);
                break;
            case BANNER_728_90:
                width = ScreenUtil.dp2px(mContext, 728);
                break;
            case SMART_BANNER:
            default:
                width = SIZE_MATCH_PARENT;
        }
        return width;
    }

    /**
     * Height follows the size's dp height, except Facebook's 320x100, which uses 90 dp. Smart
     * banners defer to getSmartBannerHeight, and unknown sizes fall back to 50 dp.
     */
    public int getHeight() {
        int height;
        switch (mLineItem.getBannerAdSize()) {
            case BANNER_320_50:
                height = ScreenUtil.dp2px(mContext, 50);
                break;
            case BANNER_320_100:
                if (mLineItem.getNetwork() == Network.FACEBOOK) {
                    height = ScreenUtil.dp2px(mContext, 90);
                } else {
                    height = ScreenUtil.dp2px(mContext, 100);
                }
                break;
            case BANNER_300_250:
                height = ScreenUtil.dp2px(mContext, 250);
                break;
            case BANNER_468_60:
                height = ScreenUtil.dp2px(mContext, 60);
                break;
            case BANNER_728_90:
                height = ScreenUtil.dp2px(mContext, 90);
                break;
            case SMART_BANNER:
                height = getSmartBannerHeight(mContext);
                break;
            default:
                height = ScreenUtil.dp2px(mContext, 50);
                break;
        }
        return height;
    }

    /**
     * Overridable by subclasses; 50 dp by default.
     */
    protected int getSmartBannerHeight(Context context) {
        return ScreenUtil.dp2px(context, 50);
    }

    @Deprecated
    protected void resume() {
        // This is only for Unity plugin.
        LogUtil.d(TAG, "resume Unity" );
    }
    @Deprecated
    protected void pause() {
        // This is only for Unity plugin.
        LogUtil.d(TAG, "pause Unity" );
    }

    @Override
    protected void notifyAdLoaded() {
        super.notifyAdLoaded();

        // A new creative clears the once-only flags so its view, show, click and close are handled
        // again.
        mHasTrackCallShow = false;
        mHasTrackShown = false;
        mHasTrackClick = false;
        mHasTrackClose = false;

        // A load that arrives while the status is not loading, such as a network's own refresh, is
        // completed with a start time back-dated by the previous load's duration. It is then
        // recorded as a new request, unit request and unit load under a fresh request id.
        if (!getStatus().isLoading()) {
            LogUtil.d(TAG, "ad auto request loaded");
            getStatus().markLoadComplete();
            generateLineItemRequestId();
            AdLimeTracker.getInstance().trackAdRequest(mLineItem, getLineItemRequestId());
            AdLimeTracker.getInstance().trackAdUnitRequest(mLineItem.adUnit);
            AdLimeTracker.getInstance().trackAdUnitLoaded(mLineItem.adUnit);
        } else {
            LogUtil.d(TAG, "ad loaded");
            getStatus().markReady();
        }
        // Success drops any backoff and returns to the configured interval.
        mRefreshInterval = mLineItem.getBannerRefreshInterval();
        LogUtil.d(TAG, "reset refresh interval: " + mRefreshInterval + "ms");
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdLoaded(mLineItem.medId);
        }
    }

    /**
     * Keeps tracking going if the subclass getBannerData fails, by falling back to an empty
     * BannerData.
     */
    private BannerData innerGetBannerData() {
        try {
            return getBannerData();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return new BannerData();
        }
    }

    /**
     * Default content info; subclasses can override it to supply details.
     */
    protected BannerData getBannerData() {
        return new BannerData();
    }

    @Override
    protected synchronized void notifyAdShown() {
        super.notifyAdShown();
        // The first show after a load marks the ad consumed; repeats are only logged.
        if (!mHasTrackShown) {
            mHasTrackShown = true;
            LogUtil.d(TAG, "ad shown");
            setConsumed();
            if (mInnerAdListener != null) {
                mInnerAdListener.onAdClicked(mLineItem.medId);
            }
        } else {
            LogUtil.d(TAG, "ad shown again");
        }
    }

    @Override
    protected void notifyAdClicked() {
        super.notifyAdClicked();
        // Click tracking with request id and banner data happens at most once per load.
        if (!mHasTrackClick) {
            mHasTrackClick = true;
            LogUtil.d(TAG, "ad clicked");
            setConsumed();
            AdLimeTracker.getInstance().trackAdClicked(mLineItem, getLineItemRequestId(), innerGetBannerData());
        } else {
            LogUtil.d(TAG, "ad clicked again");
        }

        if (mInnerAdListener != null) {
            mInnerAdListener.onAdClosed(mLineItem.medId);
        }
    }

    @Override
    protected void notifyAdClosed() {
        super.notifyAdClosed();
        // Close handling runs once per load; repeats are only logged.
        if (!mHasTrackClose) {
            mHasTrackClose = true;
            LogUtil.d(TAG, "ad closed");
            if (mInnerAdListener != null) {
                mInnerAdListener.onAdExpanded(mLineItem.medId);
            }
        } else {
            LogUtil.d(TAG, "ad closed again");
        }
    }

    @Override
    protected void notifyAdLoadFailed(AdError error) {
        // As in notifyAdLoaded, a failure arriving while the status is not loading counts as a new
        // auto request. This check runs before super.notifyAdLoadFailed.
        if (!getStatus().isLoading()) {
            LogUtil.d(TAG, "ad auto request failed");
            generateLineItemRequestId();
            AdLimeTracker.getInstance().trackAdRequest(mLineItem, getLineItemRequestId());
            AdLimeTracker.getInstance().trackAdUnitRequest(mLineItem.adUnit);
        } else {
            LogUtil.d(TAG, "ad failed");
        }
        super.notifyAdLoadFailed(error);
        // A zero interval takes the configured value; otherwise the interval is multiplied by 1.5,
        // truncated and capped at 150000 ms. Example: 30000 -> 45000 -> 67500 -> 101250 -> 150000.
        if (mRefreshInterval == 0) {
            mRefreshInterval = mLineItem.getBannerRefreshInterval();
        } else {
            mRefreshInterval = Math.min(MAX_REFRESH_INTERVAL
                    , (int) (mRefreshInterval * BACKOFF_FACTOR));
        }
        LogUtil.d(TAG, "update refresh interval: " + mRefreshInterval + "ms");
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdFailed(mLineItem.medId, error);
        }
    }

    /**
     * Register impression listener for banner ad.
     */
    @Deprecated
    protected void registerForImpression(ViewGroup viewGroup
            , ImpressionListener impressionListener) {
        // A null view or listener makes the call a no-op and leaves any earlier registration in
        // place.
        if (viewGroup == null || impressionListener == null) {
            return;
        }
        mImpressionListener = impressionListener;
        registerForImpression(viewGroup);
    }

    /**
     * Register VisibilityChange listener for banner ad.
     */
    @Deprecated
    protected void registerVisibilityChangeListener(ViewGroup viewGroup
            , VisibilityChangeListener visibilityChangeListener) {
        if (viewGroup == null || visibilityChangeListener == null) {
            return;
        }
        mVisibilityChangeListener = visibilityChangeListener;
        registerForImpression(viewGroup);
    }

    /**
     * Register impression listener in background.
     */
    @Deprecated
    private void registerForImpression(ViewGroup viewGroup) {
        // Impression state restarts with each registration.
        mIsImpressed = false;
        mRegisterImpViewGroup = viewGroup;
        // The probe view reports its window visibility, and the visibility listener hears every
        // change. Impression polling runs only until the first impression: VISIBLE restarts a
        // check after 500 ms, GONE cancels pending checks, and other values leave them alone.
        ImpressionView impView = new ImpressionView(viewGroup.getContext()
                , new VisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                if (mVisibilityChangeListener != null) {
                    if (visibility == View.VISIBLE) {
                        mVisibilityChangeListener.onVisibilityChange(true);
                    } else {
                        mVisibilityChangeListener.onVisibilityChange(false);
                    }
                }

                if (mIsImpressed) {
                    return;
                }
                if (visibility == View.GONE) {
                    // Stop checking impression
                    if (mUIHandler != null) {
                        mUIHandler.removeMessages(MSG_AD_CHECK_IMP);
                        LogUtil.d(TAG, "window is gone, stop check ad imp");
                    }
                } else if (visibility == View.VISIBLE) {
                    // Reset to check impression
                    if (mUIHandler != null) {
                        mUIHandler.removeMessages(MSG_AD_CHECK_IMP);
                        mUIHandler.sendEmptyMessageDelayed(MSG_AD_CHECK_IMP, 500);
                        LogUtil.d(TAG, "window is visible, resume check ad imp");
                    }
                }
            }
        });
        // The first earlier ImpressionView found in the group is removed, so repeated registration
        // on the same group does not pile up probes.
        ImpressionView oldImpView = null;
        for (int i = 0, childCount = viewGroup.getChildCount()
             ; i < childCount
             ; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ImpressionView) {
                oldImpView = (ImpressionView) child;
                break;
            }
        }
        if (oldImpView != null) {
            viewGroup.removeView(oldImpView);
        }
        viewGroup.addView(impView, new ViewGroup.LayoutParams(0, 0));
    }

    /**
     * This method register a click listener on a view and subviews.
     */
    @Deprecated
    protected void registerForClick(View view, View.OnClickListener clickListener) {
        if (view == null || clickListener == null) {
            return;
        }
        // A ViewGroup gets the listener itself and then each descendant, recursively.
        if (view instanceof ViewGroup) {
            view.setOnClickListener(clickListener);
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, childCount = viewGroup.getChildCount()
                 ; i < childCount
                 ; i++) {
                registerForClick(viewGroup.getChildAt(i), clickListener);
            }
        } else {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * The ad counts as impressed only when the host is attached and visible, at least 90% opaque,
     * fully within the screen width, and no more than 99% hidden above or below. The screen must
     * also be on and not keyguard-locked.
     */
    @Deprecated
    private boolean checkImpression() {
        if (mContext == null) {
            return false;
        }
        if (mRegisterImpViewGroup == null) {
            return false;
        }
        if (mRegisterImpViewGroup.getParent() == null) {
            return false;
        }
        if (mRegisterImpViewGroup.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 11 && mRegisterImpViewGroup.getAlpha() < 0.9F) {
            return false;
        }

        int viewWidth = mRegisterImpViewGroup.getWidth();
        int viewHeight = mRegisterImpViewGroup.getHeight();

        int[] xy = new int[2];
        // A NullPointerException from getLocationOnScreen counts as not impressed.
        try {
            mRegisterImpViewGroup.getLocationOnScreen(xy);
        } catch (NullPointerException e) {
            return false;
        }
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        if (xy[0] < 0 || (displayMetrics.widthPixels - xy[0]) < viewWidth) {
            return false;
        }

        // the view may be hidden above or below the screen by at most 99% of its height
        int maxHiddenHeight = (int) (viewHeight * 99.0 / 100.0);

        // Example: a height of 100 gives maxHiddenHeight 99, so y -99 passes and y -100 fails. At
        // the bottom of a 1920 px screen, y 1821 leaves 1 px off-screen and passes.
        if (xy[1] < 0
                && Math.abs(xy[1]) > maxHiddenHeight) {
            return false;
        }
        if (xy[1] + viewHeight - displayMetrics.heightPixels
                > maxHiddenHeight) {
            return false;
        }

        return checkScreenStatus();
    }

    @Deprecated
    private boolean checkScreenStatus() {
        // Any failure while reading power or keyguard state returns false.
        boolean isKeyguardRestricted;
        try {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();
            if (!isScreenOn) {
                return false;
            }
            KeyguardManager km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            isKeyguardRestricted = km.inKeyguardRestrictedInputMode();
        } catch (Exception | Error e) {
            return false;
        }
        return !isKeyguardRestricted;
    }

    @Deprecated
    static final class ImpressionHandler extends Handler {

        /**
         * The weak reference lets the banner be collected while check messages are still queued.
         */
        private WeakReference<BannerAd> bannerRef;

        ImpressionHandler(BannerAd banner) {
            super(Looper.getMainLooper());
            bannerRef = new WeakReference<>(banner);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            BannerAd banner = bannerRef.get();
            if (banner == null) {
                return;
            }
            // Other message codes are ignored, and a destroyed banner stops polling.
            if (msg.what != MSG_AD_CHECK_IMP || banner.mIsDestroyed) {
                return;
            }
            LogUtil.d(banner.TAG, "check ad impression");
            if (banner.checkImpression()) {
                LogUtil.d(banner.TAG, "ad impressed");
                banner.mIsImpressed = true;
                if (banner.mImpressionListener != null) {
                    banner.mImpressionListener.onImpression();
                }
            } else {
                // While the ad is not yet impressed, it is polled again in one second. The loop
                // runs until success, destruction, or a GONE visibility that removes the message.
                sendEmptyMessageDelayed(MSG_AD_CHECK_IMP, 1000);
            }
        }

    }

    @Deprecated
    final class ImpressionView extends View {

        private VisibilityListener listener;

        public ImpressionView(Context context, VisibilityListener impListener) {
            super(context);
            listener = impListener;
        }

        /**
         * Forwards each window visibility change to the listener that registerForImpression built.
         */
        @Override
        protected final void onWindowVisibilityChanged(int visibility) {
            LogUtil.d(TAG, "visibility Changed: " + visibility);
            super.onWindowVisibilityChanged(visibility);
            if (listener != null) {
                listener.onVisibilityChanged(visibility);
            }
        }
    }

    @Deprecated
    interface VisibilityListener {
        void onVisibilityChanged(int visibility);
    }

}
