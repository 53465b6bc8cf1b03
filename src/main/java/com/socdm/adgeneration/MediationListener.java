/*
 * Wraps a delegate ADGListener, forwarding its callbacks while counting attempts with a
 * RetryLimiter sized by the delegate's limit. Successful receives reset the count; failures and
 * runStep calls increment it, and once isExceeded reports true the delegate gets EXCEED_LIMIT
 * instead of the original error or the step. Received ADGNativeAd objects are kept so
 * flushPendingAds can flush them all at once; after that call, new ones are flushed on arrival.
 */
package com.socdm.adgeneration;

import com.socdm.d.adgeneration.utils.AdLog;
import com.socdm.d.adgeneration.utils.RetryLimiter;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;

import java.util.ArrayList;
import java.util.List;

final class MediationListener extends ADGListener {
    private ADGListener listener;
    private RetryLimiter retryLimiter;
    private List receivedAds;
    /**
     * Set only by flushPendingAds and never reset here.
     */
    private boolean flushed;

    MediationListener(ADGListener delegate) {
        // A null delegate gives a limit of 0.
        int limit = delegate == null ? 0 : delegate.limit;
        this.listener = delegate;
        this.retryLimiter = new RetryLimiter(limit);
        this.receivedAds = new ArrayList();
        this.flushed = false;
    }

    @Override
    public final void onReceiveAd() {
        // Resetting after a success makes later failures count from zero again.
        this.retryLimiter.count = 0;
        if (this.listener != null) {
            this.listener.onReceiveAd();
            AdLog.debug("listener.onReceiveAd()");
        }

    }

    @Override
    public final void onReceiveMediationAd(Object nativeAd) {
        this.retryLimiter.count = 0;
        if (this.listener != null) {
            // Only ADGNativeAd ads are stored and flushed. Others are just forwarded, and nothing is
            // stored without a delegate.
            if (nativeAd instanceof ADGNativeAd) {
                // Ads arriving after flushPendingAds() are flushed right away
                if (this.flushed) {
                    ((ADGNativeAd) nativeAd).flush();
                }

                this.storeMediationAd(nativeAd);
            }

            this.listener.onReceiveMediationAd(nativeAd);
            AdLog.debug("listener.onReceiveAd(mediationNativeAd)");
        }

    }

    private void storeMediationAd(Object ad) {
        this.receivedAds.add(ad);
    }

    @Override
    public final void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
        // Counts the failure even when there is no delegate to tell.
        this.retryLimiter.increment();
        ADGConsts.ADGErrorCode errorCode = code;
        if (this.listener != null) {
            if (this.retryLimiter.isExceeded()) {
                // Replaces the given code once the limit is passed, so the delegate sees why
                // attempts stop.
                errorCode = ADGConsts.ADGErrorCode.EXCEED_LIMIT;
            }

            this.listener.onFailedToReceiveAd(errorCode);
            AdLog.debug("listener.onFailedToReceiveAd(" + errorCode.toString() + ")");
        }

    }

    public final void runStep(RequestStep step) {
        // Each call counts as one attempt; without a delegate the step always runs.
        this.retryLimiter.increment();
        if (this.listener != null && this.retryLimiter.isExceeded()) {
            this.listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.EXCEED_LIMIT);
            AdLog.debug("listener.onFailedToReceiveAd(" + ADGConsts.ADGErrorCode.EXCEED_LIMIT.toString() + ")");
        } else {
            step.execute();
        }

    }

    @Override
    public final void onClickAd() {
        if (this.listener != null) {
            this.listener.onClickAd();
            AdLog.debug("listener.onClickAd()");
        }
    }

    public final void flushPendingAds() {
        this.flushed = true;
        // storeMediationAd is only called for ADGNativeAd instances, so every element casts to it.
        for (ADGNativeAd ad : (List<ADGNativeAd>) this.receivedAds) {
            ad.flush();
        }

    }

    /**
     * The work runStep guards with the retry limit.
     */
    public interface RequestStep {
        void execute();
    }
}
