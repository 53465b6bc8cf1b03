package com.talbeza.adlime.core.internal.listener;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.HeaderBiddingResponse;

/**
 * The interface Header bidding event listener.
 */
public interface HeaderBiddingEventListener {
    /**
     * Notify the HeaderBidding Ad load is Successful.
     *
     * @param medId    the medId
     * @param response the HeaderBidding Response
     */
    void onBidResponse(String medId, HeaderBiddingResponse response);

    /**
     * Notify the HeaderBidding Ad load is Failed.
     *
     * @param medId the medId
     * @param error the AdError
     */
    void onBidFailed(String medId, AdError error);
}
