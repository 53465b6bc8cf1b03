/*
 * Base for interstitial line items built on LineItemAdLoader. innerShow posts work to a
 * main-looper handler; that work records a call-show event, arms a forced-close timeout and calls
 * the subclass's show(activity). Subclasses report events through the notify methods. The
 * mHasTrack flags, reset on each load, make shown, click and close act once per load. A close
 * clears the timeout, marks the item consumed and clears mIsShown. If no close arrives within
 * getMaxShowTime() seconds, InterstitialCloseHandler calls notifyAdClosed itself.
 */
package com.talbeza.adlime.core.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.tracker.contentinfo.InterstitialData;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.lang.ref.WeakReference;

public abstract class AbstractInterstitialAd extends LineItemAdLoader {

    /**
     * Seconds an ad may stay shown before the handler forces a close, so 90 becomes a 90000 ms
     * delay in innerShow.
     */
    private static final int MAX_SHOW_TIME = 90;
    /**
     * The what-code of the forced-close message; notifyAdLoaded and notifyAdClosed remove pending
     * ones by this code.
     */
    private static final int MSG_SET_CLOSED = 4098;

    private Handler mUIHandler;
    private boolean mHasTrackShown;
    private boolean mHasTrackClick;
    private boolean mHasTrackClose;
    /**
     * True from the first shown callback until the first close; innerShow does nothing while it is
     * set.
     */
    private boolean mIsShown;

    public AbstractInterstitialAd(Context ctx, ILineItem lineItem) {
        super(ctx, lineItem);
        // The handler runs on the main looper and holds this ad only through a WeakReference.
        this.mUIHandler = new InterstitialCloseHandler(this);
    }

    @Deprecated
    public void innerShow() {
        this.innerShow(null);
    }

    public void innerShow(@Nullable final Activity activity) {
        // Nothing happens unless the loader reports ready and no show is in progress. The work is
        // posted, so it runs on the main thread whichever thread calls this.
        if (innerIsReady() && !mIsShown) {
            mUIHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // Tracking errors are caught on their own so they cannot stop the show below.
                    try {
                        AdLimeTracker.getInstance().trackAdCallShow(mLineItem, getLineItemRequestId(), innerGetInterstitialData());
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                    try {
                        // The timeout is armed before show(activity), so a show that throws still
                        // leaves a forced close pending. A value of 0 or less skips the timeout.
                        int maxShowTime = getMaxShowTime();
                        if (maxShowTime > 0) {
                            mUIHandler.sendEmptyMessageDelayed(MSG_SET_CLOSED, maxShowTime * 1000);
                        }
                        AbstractInterstitialAd.this.show(activity);
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * If a subclass's getInterstitialData throws, an empty InterstitialData is used, so tracking
     * still gets a value.
     */
    private InterstitialData innerGetInterstitialData() {
        InterstitialData ret;
        try {
            ret = getInterstitialData();
        } catch (Exception | Error e) {
            e.printStackTrace();
            ret = new InterstitialData();
        }
        return ret;
    }

    protected InterstitialData getInterstitialData() {
        return new InterstitialData();
    }

    @Deprecated
    protected abstract void show();

    protected abstract void show(@Nullable Activity activity);

    @Deprecated
    public boolean isShown() {
        return mIsShown;
    }

    @Override
    protected void notifyAdLoaded() {
        super.notifyAdLoaded();

        // A new load drops any forced close still pending from the previous show and resets the
        // once-only flags so the new ad's events are tracked.
        mUIHandler.removeMessages(MSG_SET_CLOSED);
        mHasTrackShown = false;
        mHasTrackClick = false;
        mHasTrackClose = false;

        // A load that arrives while the status is not loading counts as a request of its own: the
        // status is completed, a fresh request id is generated and a request event is tracked
        // under it.
        if (!getStatus().isLoading()) {
            LogUtil.d(TAG, "ad auto request loaded");
            getStatus().markLoadComplete();
            generateLineItemRequestId();
            AdLimeTracker.getInstance().trackAdRequest(mLineItem, getLineItemRequestId());
        } else {
            LogUtil.d(TAG, "ad loaded");
            getStatus().markReady();
        }

        if (mInnerAdListener != null) {
            mInnerAdListener.onAdLoaded(mLineItem.medId);
        }
    }

    @Override
    protected void notifyAdShown() {
        super.notifyAdShown();

        // Only the first shown callback per load sets mIsShown; repeats are only logged.
        if (!mHasTrackShown) {
            mHasTrackShown = true;

            LogUtil.d(TAG, "ad shown");
            mIsShown = true;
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

        // Click tracking fires once per load, while the inner listener below is called on every
        // click.
        if (!mHasTrackClick) {
            mHasTrackClick = true;

            LogUtil.d(TAG, "ad clicked");
            AdLimeTracker.getInstance().trackAdClicked(mLineItem, getLineItemRequestId(), innerGetInterstitialData());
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

        // Removing the message first stops the timeout from firing a second close after a real
        // one.
        mUIHandler.removeMessages(MSG_SET_CLOSED);

        // Whether the call comes from the network or from the handler timeout, only the first
        // close per load consumes the item and clears mIsShown.
        if (!mHasTrackClose) {
            mHasTrackClose = true;

            LogUtil.d(TAG, "ad closed");

            setConsumed();
            mIsShown = false;
            if (mInnerAdListener != null) {
                mInnerAdListener.onAdExpanded(mLineItem.medId);
            }
        } else {
            LogUtil.d(TAG, "ad closed again");
        }
    }

    @Override
    protected void notifyAdLoadFailed(AdError error) {
        super.notifyAdLoadFailed(error);
        if (mInnerAdListener != null) {
            mInnerAdListener.onAdFailed(mLineItem.medId, error);
        }
    }

    @Override
    protected int getMaxLoadTime() {
        return 60;
    }

    /**
     * Subclasses may override this; returning 0 or less disables the forced close in innerShow.
     */
    protected int getMaxShowTime() {
        return MAX_SHOW_TIME;
    }

    static final class InterstitialCloseHandler extends Handler {

        private WeakReference<AbstractInterstitialAd> owner;

        InterstitialCloseHandler(AbstractInterstitialAd owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The ad may already have been collected, since only a weak reference is held; the
            // message is then dropped.
            AbstractInterstitialAd aia = owner.get();
            if (aia == null) {
                return;
            }

            if (msg.what == MSG_SET_CLOSED) {
                LogUtil.d(aia.TAG, "Set Closed After MaxShowTime: " + aia.getMaxShowTime() + "s");
                // The forced close uses the normal close path, so the same once-only flag and
                // consume step apply.
                aia.notifyAdClosed();
            }
        }

    }

}
