/*
 * Base loader for one line item: it owns the load status, the request id, a main-looper timeout
 * handler and the listeners that subclasses call back into. innerHeaderBidding and innerLoadAd
 * check eligibility and update LoadStatus on the calling thread, then post the real work
 * (headerBidding or loadAd) to the main thread together with a delayed timeout message. Each
 * success or failure callback removes its pending timeout message; if no result arrives in time,
 * TimeoutHandler reports a TIMEOUT error through the same failure method. In SHUFFLE mediation a
 * successful bid starts the load at once, and a header-bidding load reuses the request id created
 * for its bid.
 */
package com.talbeza.adlime.core.internal.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.AdListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingResponse;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.lifecycle.LifecycleDispatcher;
import com.talbeza.adlime.core.internal.listener.AdEventListener;
import com.talbeza.adlime.core.internal.listener.HeaderBiddingEventListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class LineItemAdLoader extends AdAdapter {
    /**
     * A result callback removes the pending message with its code, so a timeout fires only when no
     * result arrived first.
     */
    private static final int MSG_SET_FAILED = 0x1002;
    private static final int MSG_SET_HEADER_BIDDING_FAILED = 0x1003;
    /**
     * Taken from the runtime subclass, so log lines name the concrete loader class.
     */
    public final String TAG = getClass().getSimpleName();
    public Context mContext;
    AdListener mAdListener;
    LineItem mLineItem;
    boolean mIsDestroyed;
    AdEventListener mInnerAdListener;

    private HeaderBiddingListener mHeaderBiddingListener;
    private HeaderBiddingEventListener mInnerHeaderBiddingListener;
    private Handler mUIHandler;
    private LoadStatus mStatus;
    private String mLineItemRequestId;
    private LifecycleListener mLifecycleListener;

    private NetworkConfigs mNetworkConfigs;

    /**
     * Casts to the concrete LineItem, so any other ILineItem implementation throws
     * ClassCastException here. The status takes errorWaitConfig from requestErrorTime and a tag of
     * the form adTypeName_adUnitId. Both listeners only forward to the notify methods, so
     * subclasses react by overriding those methods.
     */
    LineItemAdLoader(Context context, ILineItem lineItem) {
        mContext = context;
        mLineItem = (LineItem) lineItem;

        LogUtil.d(TAG, "LineItem is " + mLineItem.toDescription());

        mStatus = new LoadStatus(mLineItem);
        mStatus.errorWaitConfig = mLineItem.requestErrorTime;
        mStatus.tag = mLineItem.getAdTypeName().concat("_").concat(mLineItem.adUnit.adUnitId);
        mUIHandler = new TimeoutHandler(this);

        mHeaderBiddingListener = new HeaderBiddingListener() {
            @Override
            public final void onBidSuccess(HeaderBiddingResponse response) {
                notifyHeaderBiddingSuccess(response);
            }

            @Override
            public final void onBidFailed(AdError error) {
                notifyHeaderBiddingFailed(error);
            }
        };
        mAdListener = new AdListener() {
            @Override
            public final void onAdLoaded() {
                notifyAdLoaded();
            }

            @Override
            public final void onAdShown() {
                notifyAdShown();
            }

            @Override
            public final void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public final void onAdClosed() {
                notifyAdClosed();
            }

            @Override
            public final void onAdFailedToLoad(AdError error) {
                notifyAdLoadFailed(error);
            }
        };
    }

    /**
     * A lowercased random UUID, created when a bid starts and when a non-header-bidding load
     * starts, so a bid and the load that follows share one id.
     */
    void generateLineItemRequestId() {
        mLineItemRequestId = UUID.randomUUID().toString().toLowerCase();
        LogUtil.d(TAG, "LineItem RequestId is: " + mLineItemRequestId);
    }

    // Header Bidding Message

    private void notifyHeaderBiddingSuccess(HeaderBiddingResponse response) {
        // Cancelling the bid timeout first stops TimeoutHandler from later reporting a failure for
        // a bid that succeeded. headerBidState is set to 1 while bidding, 2 on success, 0 on
        // failure and 3 once a load consumes the bid.
        mUIHandler.removeMessages(MSG_SET_HEADER_BIDDING_FAILED);
        LogUtil.d(TAG, "HeaderBidding Success: " + response);

        LoadStatus status = getStatus();
        status.headerBidState = 2;
        status.headerBidStartTime = System.currentTimeMillis();

        if (mInnerHeaderBiddingListener != null) {
            mInnerHeaderBiddingListener.onBidResponse(mLineItem.medId, response);
        }
        // Other load modes do not start a load here; it is left to whoever calls innerLoadAd.
        if (mLineItem.adUnit.mediation.loadMode == com.talbeza.adlime.core.internal.adconfig.Mediation.LoadMode.SHUFFLE) {
            innerLoadAd();
        }
    }

    /**
     * Records the error on the status, resets headerBidState to 0 and stamps lastLoadedTime, then
     * tags the error with network, ad unit and line item before passing it on. TimeoutHandler also
     * reaches this method.
     */
    private void notifyHeaderBiddingFailed(AdError error) {
        mUIHandler.removeMessages(MSG_SET_HEADER_BIDDING_FAILED);
        LogUtil.d(TAG, "HeaderBidding Failed");

        LoadStatus status = getStatus();
        status.onAdError(error);
        status.headerBidState = 0;
        status.lastLoadedTime = System.currentTimeMillis();

        error.innerNetwork(mLineItem.getNetwork())
                .innerAdUnitId(mLineItem.adUnit.adUnitId)
                .innerAdUnitName(mLineItem.adUnit.name)
                .innerLineItemParams(mLineItem.description);
        LogUtil.d(TAG, "ad headerbidding failed, error is:\n" + error);

        if (mInnerHeaderBiddingListener != null) {
            mInnerHeaderBiddingListener.onBidFailed(mLineItem.medId, error);
        }
    }

    /**
     * Subclasses hand this listener to the network code; its callbacks run the notify methods
     * below.
     */
    protected AdListener getListener() {
        return mAdListener;
    }

    @Override
    public LoadStatus getStatus() {
        return mStatus;
    }

    protected HeaderBiddingListener getHeaderBiddingListener() {
        return mHeaderBiddingListener;
    }

    @Override
    public void setAdListener(AdEventListener listener) {
        mInnerAdListener = listener;
    }

    @Override
    public void setHeaderBiddingListener(HeaderBiddingEventListener listener) {
        mInnerHeaderBiddingListener = listener;
    }

    @Override
    public boolean innerHeaderBidding() {
        // Returns whether a bid was started. The status and request id are set before returning,
        // while the timeout and headerBidding() run later on the main thread. The delay is
        // getMaxHeaderBiddingTime() times 1000 ms, 10000 ms by default. The timeout is armed
        // before headerBidding runs, so if headerBidding throws, the exception is printed and the
        // timeout still reports the failure.
        if (canHeaderBidding()) {
            LogUtil.d(TAG, "can HeaderBidding");
            notifyHeaderBidding();
            generateLineItemRequestId();

            mUIHandler.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        mUIHandler.sendEmptyMessageDelayed(MSG_SET_HEADER_BIDDING_FAILED, getMaxHeaderBiddingTime() * 1000);
                        headerBidding();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    private void notifyHeaderBidding() {
        LogUtil.d(TAG, "HeaderBidding...");

        LoadStatus status = getStatus();
        status.startTime = System.currentTimeMillis();
        status.headerBidState = 1;
        status.headerBidRequestTime = System.currentTimeMillis();
    }

    @Override
    public boolean innerCanHeaderBidding() {
        return canHeaderBidding();
    }

    /**
     * A bid is allowed only when neither the ad nor the bid is ready, the status is neither
     * loading nor ready, intervalEnabled is true, both the no-fill wait and the error wait have
     * passed, and no bid is loading or ready. For example, with noFillWait 60000 and the last
     * no-fill 30 s ago, hasPassNoFillInterval is false and the result is false. With
     * intervalEnabled false, both checks are false and no bid is ever allowed.
     */
    boolean canHeaderBidding() {
        if (!innerIsReady() && !innerIsHeaderBiddingReady()) {
            LoadStatus status = getStatus();
            boolean canHeaderBidding;
            if (!status.isLoading() && !status.isReady()) {
                boolean hasPassNoFillInterval = status.intervalEnabled
                        && System.currentTimeMillis() - status.noFillTime > status.noFillWait;
                boolean hasPassErrorInterval = status.intervalEnabled
                        && System.currentTimeMillis() - status.errorTime > status.errorWait;
                boolean isLoading = status.isHeaderBidLoading();
                boolean isReady = status.isHeaderBidReady();
                LogUtil.d(status.tag,
                        "canHeaderBidding check, hasPassNoFillInterval " + status.noFillWait + "ms: " + hasPassNoFillInterval
                        + ", hasPassErrorInterval " + status.errorWait + "ms: " + hasPassErrorInterval
                        + ", isLoading: " + isLoading + ", isReady: " + isReady
                        + ", LineItem: " + status.adapter.description);
                canHeaderBidding = hasPassNoFillInterval && hasPassErrorInterval && !isLoading && !isReady;
            } else {
                canHeaderBidding = false;
            }
            return canHeaderBidding;
        }
        return false;
    }

    @Override
    public boolean innerIsHeaderBiddingReady() {
        boolean isRealHeaderBiddingReady = true;

        try {
            isRealHeaderBiddingReady = isHeaderBiddingReady();
        } catch (Exception | Error ignored) {}

        return getStatus().isHeaderBidReady() && isRealHeaderBiddingReady;
    }

    // Get Ad Message

    private void notifyAdLoading() {
        // State 1 marks the load as loading; startTime is shared with the bid start, which writes
        // the same field.
        LogUtil.d(TAG, "ad loading");
        LoadStatus status = getStatus();
        status.setState(1);
        status.startTime = System.currentTimeMillis();
    }

    /**
     * Only cancels the load timeout; subclasses that override this method must call super, or the
     * timeout will still report a failure later.
     */
    protected void notifyAdLoaded() {
        mUIHandler.removeMessages(MSG_SET_FAILED);
    }

    protected void notifyAdShown() {}

    protected void notifyAdClicked() {}

    protected void notifyAdClosed() {}

    /**
     * Cancels the load timeout, tags the error with network, ad unit and line item, then records
     * it on the status. TimeoutHandler reaches this method with a TIMEOUT error.
     */
    protected void notifyAdLoadFailed(AdError error) {
        mUIHandler.removeMessages(MSG_SET_FAILED);
        error.innerNetwork(mLineItem.getNetwork())
                .innerAdUnitId(mLineItem.adUnit.adUnitId)
                .innerAdUnitName(mLineItem.adUnit.name)
                .innerLineItemParams(mLineItem.description);
        LogUtil.d(TAG, "ad load failed, error is:\n" + error);
        getStatus().onAdError(error);
    }

    /**
     * State 3 marks the load consumed; FeedAd calls this on every innerGetFeedList.
     */
    void setConsumed() {
        LogUtil.d(TAG, "setConsumed");
        getStatus().setState(3);
    }

    protected void headerBidding() {}

    protected boolean isHeaderBiddingReady() {
        return true;
    }

    protected boolean isReady() {
        return true;
    }

    /**
     * In seconds; multiplied by 1000 when the timeout is scheduled.
     */
    protected int getMaxHeaderBiddingTime() {
        return 10;
    }

    @Override
    public void updateLineItem(ILineItem lineItem) {
        if (!mLineItem.equals(lineItem)) {
            LogUtil.d(TAG, "updateLineItem: " + lineItem.toString());
            LineItem current = mLineItem;
            LineItem newLineItem = (LineItem) lineItem;

            if (newLineItem != null) {
                current.name = newLineItem.name;
                current.adType = newLineItem.adType;
                current.bannerSize = newLineItem.bannerSize;
                current.bannerRefreshInterval = newLineItem.bannerRefreshInterval;
                current.network = newLineItem.network;
                current.className = newLineItem.className;
                current.params = newLineItem.params;
                current.priority = newLineItem.priority;
                current.ecpmText = newLineItem.ecpmText;
                current.ecpm = newLineItem.ecpm;
                current.ratio = newLineItem.ratio;
                current.headerBidding = newLineItem.headerBidding;
                current.requestTimeOut = newLineItem.requestTimeOut;
                current.cacheTimeOut = newLineItem.cacheTimeOut;
                current.headerBiddingTimeOut = newLineItem.headerBiddingTimeOut;
                current.requestFreezeTime = newLineItem.requestFreezeTime;
                current.requestErrorTime = newLineItem.requestErrorTime;
                current.requestTrackUrl = newLineItem.requestTrackUrl;
                current.successTrackUrl = newLineItem.successTrackUrl;
                current.impTrackUrl = newLineItem.impTrackUrl;
                current.clickTrackUrl = newLineItem.clickTrackUrl;
                current.description = newLineItem.description;
                current.adUnit = newLineItem.adUnit;
            }
        }
    }

    @Override
    public ILineItem getReadyLineItem() {
        return mLineItem;
    }

    @Override
    public String getLineItemRequestId() {
        return mLineItemRequestId;
    }

    public int getNetworkId() {
        return mLineItem.getNetwork().getNetworkId();
    }

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        mNetworkConfigs = networkConfigs;
    }

    protected NetworkConfigs getNetworkConfigs() {
        return mNetworkConfigs;
    }

    /**
     * Returns null when no configs were set on this loader.
     */
    protected <C> C getNetworkConfig(Class<C> configClass) {
        if (mNetworkConfigs != null) {
            return mNetworkConfigs.getNetworkConfig(configClass);
        }
        return null;
    }

    /**
     * Without per-loader configs, falls back straight to the global config for the class.
     */
    protected <C> C getNetworkConfigOrGlobal(Class<C> configClass) {
        if (mNetworkConfigs != null) {
            return mNetworkConfigs.getNetworkConfigOrGlobal(configClass);
        } else {
            return NetworkConfigs.getGlobalNetworkConfig(configClass);
        }
    }

    // Load Ad

    protected abstract void loadAd();

    @Override
    public boolean innerLoadAd() {
        if (canLoad()) {
            LogUtil.d(TAG, mLineItem.isHeaderBidding() ? "loadAd From HeaderBidding" : "loadAd");
            notifyAdLoading();
            if (!mLineItem.isHeaderBidding()) {
                generateLineItemRequestId();
            }

            mUIHandler.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (mLifecycleListener == null) {
                            mLifecycleListener = getLifecycleListener();
                        }
                        if (mLifecycleListener != null) {
                            LifecycleDispatcher lifecycleDispatcher = LifecycleDispatcher.getInstance();
                            LifecycleListener listener = mLifecycleListener;
                            if (listener != null) {
                                lifecycleDispatcher.listeners.add(listener);
                            }
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }

                    try {
                        mUIHandler.sendEmptyMessageDelayed(MSG_SET_FAILED, getMaxLoadTime() * 1000);
                        setHeaderBiddingConsumed();
                        if (mLineItem.isHeaderBidding()) {
                            LogUtil.d(TAG, "setHeaderBiddingConsumed");
                        }
                        loadAd();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set on every load, header bidding or not.
     */
    private void setHeaderBiddingConsumed() {
        getStatus().headerBidState = 3;
    }

    protected int getMaxLoadTime() {
        return 30;
    }

    @Override
    public boolean innerCanLoad() {
        return canLoad();
    }

    /**
     * Header-bidding items also need innerIsHeaderBiddingReady, so they load only once their bid
     * is ready; both kinds need the ad not to be ready and the status to allow loading.
     */
    protected boolean canLoad() {
        if (mLineItem.isHeaderBidding()) {
            return innerIsHeaderBiddingReady() && !innerIsReady() && getStatus().canLoad();
        } else {
            return !innerIsReady() && getStatus().canLoad();
        }
    }

    @Override
    public boolean innerIsReady() {
        boolean isRealReady = true;

        try {
            isRealReady = isReady();
        } catch (Exception | Error ignored) {}

        return getStatus().isReady() && isRealReady;
    }

    // Destroy

    protected abstract void destroy();

    @Override
    public void innerDestroy() {
        // Unregisters the lifecycle listener before calling the subclass's destroy; mIsDestroyed
        // is set even if destroy throws.
        LogUtil.d(TAG, "destroy");
        LifecycleDispatcher lifecycleDispatcher = LifecycleDispatcher.getInstance();
        if (mLifecycleListener != null) {
            lifecycleDispatcher.listeners.remove(mLifecycleListener);
        }

        try {
            destroy();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        mIsDestroyed = true;
    }

    // 广告生命周期相关

    protected LifecycleListener getLifecycleListener() {
        // With this null default, innerLoadAd registers nothing; it asks again on each load until
        // a subclass returns a listener.
        return null;
    }

    /**
     * Runs on the main looper and holds the loader only through a WeakReference, so pending
     * timeouts do not keep a loader alive, and messages for a collected loader are dropped. Each
     * timeout goes through the normal failure method with a TIMEOUT error that names the limit in
     * seconds.
     */
    public static final class TimeoutHandler extends Handler {
        private WeakReference<LineItemAdLoader> ownerRef;

        TimeoutHandler(LineItemAdLoader loader) {
            super(Looper.getMainLooper());
            ownerRef = new WeakReference<>(loader);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            LineItemAdLoader loader = ownerRef.get();
            if (loader == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SET_FAILED: {
                    loader.notifyAdLoadFailed(AdError.TIMEOUT()
                            .appendError("TimeOut After MaxLoadTime: " + loader.getMaxLoadTime() + "s"));
                    break;
                }
                case MSG_SET_HEADER_BIDDING_FAILED: {
                    loader.notifyHeaderBiddingFailed(AdError.TIMEOUT()
                            .appendError("TimeOut After MaxHeaderBiddingTime: " + loader.getMaxHeaderBiddingTime() + "s"));
                    break;
                }
            }
        }
    }
}
