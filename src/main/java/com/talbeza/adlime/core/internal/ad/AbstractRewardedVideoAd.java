/*
 * Base for rewarded video line items, shaped like the interstitial base. innerShow posts work to a
 * main-looper handler that does call-show tracking, arms a forced-close timeout and calls the
 * subclass's show(activity). The constructor installs a RewardedVideoAdListener that forwards each
 * callback to a notify method, so adapters report events through getListener(). Shown, click and
 * close act once per load through the mHasTrack flags; close clears the timeout, clears mIsShown
 * and consumes the item. Video start, completion, reward and reward-failure events go to the inner
 * listener, cast to RewardedVideoListener, with no tracking or once-only guard.
 */
package com.talbeza.adlime.core.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.RewardedVideoAd;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.RewardedVideoAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.tracker.contentinfo.RewardedVideoData;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.listener.RewardedVideoListener;

import java.lang.ref.WeakReference;

public abstract class AbstractRewardedVideoAd extends LineItemAdLoader {

    /**
     * Seconds an ad may stay shown before the handler forces a close, so 90 becomes a 90000 ms
     * delay in innerShow.
     */
    private static final int MAX_SHOW_TIME = 90;
    /**
     * The what-code of the forced-close message; notifyAdClosed removes pending ones by this code.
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

    public AbstractRewardedVideoAd(Context ctx, ILineItem lineItem) {
        super(ctx, lineItem);
        // The handler runs on the main looper and holds this ad only through a WeakReference.
        this.mUIHandler = new RewardedCloseHandler(this);
        // Each callback only forwards to its notify method, so events reported through this
        // listener get the same tracking and once-only handling as direct notify calls.
        this.mAdListener = new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded() {
                notifyAdLoaded();
            }

            @Override
            public void onAdShown() {
                notifyAdShown();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onAdClosed() {
                notifyAdClosed();
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                notifyAdLoadFailed(adError);
            }

            @Override
            public void onVideoStarted() {
                notifyVideoStart();
            }

            @Override
            public void onVideoCompleted() {
                notifyVideoCompleted();
            }

            @Override
            public void onRewarded(RewardedVideoAd.RewardItem item) {
                notifyRewarded(item);
            }

            @Override
            public void onRewardFailed() {
                notifyRewardFailed();
            }
        };
    }

    @Override
    protected RewardedVideoAdListener getListener() {
        // The cast holds for the listener the constructor installed; if mAdListener were replaced
        // with another type, this would throw ClassCastException.
        return (RewardedVideoAdListener) mAdListener;
    }

    @Deprecated
    public void innerShow() {
        this.innerShow(null);
    }

    @Deprecated
    public void setRewardData(RewardedVideoAd.RewardInData data) { /* no-op */ }

    public void innerShow(@Nullable final Activity activity) {
        // Nothing happens unless the loader reports ready and no show is in progress. The work is
        // posted, so it runs on the main thread whichever thread calls this.
        if (innerIsReady() && !mIsShown) {
            mUIHandler.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Tracking errors are caught on their own so they cannot stop the show
                        // below.
                        AdLimeTracker.getInstance().trackAdCallShow(mLineItem, getLineItemRequestId(), innerGetRewardedVideoData());
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                    try {
                        // The timeout is armed before show(activity), so a show that throws still
                        // leaves a forced close pending. A value of 0 or less skips it.
                        int maxShowTime = getMaxShowTime();
                        if (maxShowTime > 0) {
                            mUIHandler.sendEmptyMessageDelayed(MSG_SET_CLOSED, maxShowTime * 1000);
                        }
                        AbstractRewardedVideoAd.this.show(activity);
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * If a subclass's getRewardedVideoData throws, an empty RewardedVideoData is used, so tracking
     * still gets a value.
     */
    private RewardedVideoData innerGetRewardedVideoData() {
        RewardedVideoData ret;
        try {
            ret = getRewardedVideoData();
        } catch (Exception | Error e) {
            e.printStackTrace();
            ret = new RewardedVideoData();
        }
        return ret;
    }

    protected RewardedVideoData getRewardedVideoData() {
        return new RewardedVideoData();
    }

    @Deprecated
    protected abstract void show();

    protected abstract void show(@Nullable Activity activity);

    @Override
    protected void notifyAdLoaded() {
        super.notifyAdLoaded();

        // Only the once-only flags are reset here; a pending forced-close message is removed in
        // notifyAdClosed.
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
            AdLimeTracker.getInstance().trackAdClicked(mLineItem, getLineItemRequestId(), innerGetRewardedVideoData());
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
        // close per load clears mIsShown and consumes the item.
        if (!mHasTrackClose) {
            mHasTrackClose = true;

            LogUtil.d(TAG, "ad closed");
            mIsShown = false;
            setConsumed();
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

    /**
     * Video and reward events skip the once-only flags and the tracker: every call is logged and
     * forwarded. The cast throws ClassCastException if the inner listener is not a
     * RewardedVideoListener.
     */
    private void notifyVideoStart() {
        LogUtil.d(TAG, "video start");
        if (mInnerAdListener != null) {
            ((RewardedVideoListener) mInnerAdListener).onVideoStarted(mLineItem.medId);
        }
    }

    private void notifyVideoCompleted() {
        LogUtil.d(TAG, "video completed");
        if (mInnerAdListener != null) {
            ((RewardedVideoListener) mInnerAdListener).onVideoCompleted(mLineItem.medId);
        }
    }

    /**
     * The reward item is passed on as received, which may include null.
     */
    private void notifyRewarded(RewardedVideoAd.RewardItem item) {
        LogUtil.d(TAG, "rewarded");
        if (mInnerAdListener != null) {
            ((RewardedVideoListener) mInnerAdListener).onRewardEarned(mLineItem.medId, item);
        }
    }

    private void notifyRewardFailed() {
        LogUtil.d(TAG, "reward failed");
        if (mInnerAdListener != null) {
            ((RewardedVideoListener) mInnerAdListener).onVideoClosed(mLineItem.medId);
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

    static final class RewardedCloseHandler extends Handler {

        private WeakReference<AbstractRewardedVideoAd> owner;

        RewardedCloseHandler(AbstractRewardedVideoAd owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The ad may already have been collected, since only a weak reference is held; the
            // message is then dropped.
            AbstractRewardedVideoAd rva = owner.get();
            if (rva == null) {
                return;
            }

            if (msg.what == MSG_SET_CLOSED) {
                LogUtil.d(rva.TAG, "Set Closed After MaxShowTime: " + rva.getMaxShowTime() + "s");
                // The forced close uses the normal close path, so the same once-only flag and
                // consume step apply.
                rva.notifyAdClosed();
            }
        }
    }

}
