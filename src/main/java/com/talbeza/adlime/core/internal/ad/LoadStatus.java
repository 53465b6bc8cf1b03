package com.talbeza.adlime.core.internal.ad;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

/**
 * Keeps the load state and timing of a line item.
 */
public final class LoadStatus {
    String tag = "AdapterStatus";
    // 0: not requested, 1: loading, 2: ready
    private int state = 0;
    /**
     * Holds the state before the last setState, so onAdError can roll a failed request back; a
     * reload that fails while an ad is ready leaves it ready.
     */
    private int previousState = 0;
    public long lastShownTime;
    LineItem adapter;
    long startTime;
    long endTime;
    private long failTime;
    public long lastLoadedTime;
    long noFillTime;
    long errorTime;
    private int requestTimeout;
    private int readyExpireTime;

    /** IF code EQUALS No fill, noFillWaitConfig is respected to load again. */
    public int noFillWaitConfig;
    /** IF Other errors except No fill occurs, errorWaitConfig is respected to load again. */
    public int errorWaitConfig = 0;

    long noFillWait;
    long errorWait;
    /** False turns off every load after a failure until it is set again. */
    boolean intervalEnabled = true;

    public long headerBidStartTime;
    /** When the last header bid was asked for; headerBidStartTime is when its answer came. */
    public long headerBidRequestTime;
    // header bidding state, same values as state
    int headerBidState;
    boolean headerBidding;

    public LoadStatus(LineItem adapter) {
        this.adapter = adapter;
        requestTimeout = adapter.getRequestTimeOut();
        readyExpireTime = adapter.cacheTimeOut;
        noFillWaitConfig = adapter.requestFreezeTime;
        headerBidding = adapter.isHeaderBidding();
    }

    /**
     * Zero or negative readyExpireTime means a ready ad never expires.
     */
    private boolean hasReadyExpiry() {
        return readyExpireTime > 0;
    }

    public final void setState(int state) {
        this.previousState = this.state;
        this.state = state;
    }

    public final boolean isLoading() {
        return state == 1;
    }

    public final void markReady() {
        endTime = System.currentTimeMillis();
        setState(2);
    }

    /**
     * The duration is read before endTime is overwritten. For example, if the previous load ran
     * from 1000 to 1800 and this one completes at 5000, startTime becomes 4200.
     */
    public final void markLoadComplete() {
        long duration = getLoadDuration();
        endTime = System.currentTimeMillis();
        if (duration > 0) {
            // in case of auto reload, calculate start time with duration of previous load
            startTime = endTime - duration;
        } else {
            startTime = endTime;
        }
        setState(2);
    }

    public final long getLoadDuration() {
        return endTime - startTime;
    }

    public final boolean isRequestTimedOut() {
        // A requestTimeout of zero or less never times out. Only a loading status can time out.
        return isLoading() && requestTimeout > 0 && System.currentTimeMillis() - startTime > requestTimeout;
    }

    public final void onAdError(AdError err) {
        failTime = System.currentTimeMillis();
        // Only a loading status is rolled back, so a second error, or an error outside a load,
        // leaves the state unchanged.
        if (isLoading()) {
            setState(previousState);
        }

        // Only one wait applies at a time: the other kind is reset to 0.
        if (isNoFill(err)) {
            noFillTime = System.currentTimeMillis();
            noFillWait = noFillWaitConfig;
            errorWait = 0;
        } else {
            errorTime = System.currentTimeMillis();
            errorWait = errorWaitConfig;
            noFillWait = 0;
        }
    }

    /**
     * Error codes 1 and 3 count as no fill and use noFillWaitConfig. Every other code uses
     * errorWaitConfig.
     */
    public static boolean isNoFill(AdError error) {
        return error.getCode() == 1 || error.getCode() == 3;
    }

    public final long getFailDuration() {
        return failTime - startTime;
    }

    public final boolean isStarted() {
        return startTime > 0;
    }

    /**
     * True when neither a load nor a header bid is under way.
     */
    public final boolean isFinished() {
        return !isLoading() && !isHeaderBidLoading();
    }

    public final boolean isHeaderBidLoading() {
        return headerBidState == 1;
    }

    public final boolean canLoad() {
        // A ready header bid permits a load even inside the no-fill or error wait, or while the
        // status is ready.
        if (headerBidding) {
            if (isHeaderBidLoading())
                return false;
            if( isHeaderBidReady())
                return true;
        }

        // noFillTime and errorTime start at 0, so both intervals count as passed until the first
        // failure.
        boolean hasPassNoFillInterval = System.currentTimeMillis() - noFillTime > noFillWait;
        boolean hasPassErrorInterval = System.currentTimeMillis() - errorTime > errorWait;
        boolean isLoading = isLoading();
        boolean isReady = isReady();
        LogUtil.d(tag,
                "canLoad check, hasPassNoFillInterval " + noFillWait + "ms :" + hasPassNoFillInterval
                        + ", hasPassErrorInterval " + errorWait + "ms :" + hasPassErrorInterval
                        + ", isLoading " + isLoading + ", isReady " + isReady
                        + ", LineItem: " + adapter.description);
        return hasPassNoFillInterval && hasPassErrorInterval && !isLoading && !isReady;
    }

    public final boolean isReady() {
        // a ready ad is no longer ready once readyExpireTime has passed
        boolean readyExpired = hasReadyExpiry() && System.currentTimeMillis() - endTime > readyExpireTime;
        return state == 2 && !readyExpired;
    }

    public final boolean isHeaderBidReady() {
        // Header bid expiry is measured from the bid start, not from a load end.
        boolean readyExpired = headerBidding && hasReadyExpiry() && System.currentTimeMillis() - headerBidStartTime > readyExpireTime;
        return headerBidState == 2 && !readyExpired;
    }
}
