/*
 * Abstract contract each ad type fulfils for the core. It takes an ad event listener and a
 * header-bidding listener, reports whether it can load or bid and whether it is ready, and starts
 * loads and header bids. It also exposes its ready line item, request id and LoadStatus, and is
 * torn down through innerDestroy.
 */
package com.talbeza.adlime.core.internal.ad;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.internal.listener.AdEventListener;
import com.talbeza.adlime.core.internal.listener.HeaderBiddingEventListener;

/**
 * Interface definition of the common core logic of Ads.
 */

public abstract class AdAdapter {

    public abstract void setAdListener(AdEventListener adListener);

    public abstract void setHeaderBiddingListener(HeaderBiddingEventListener headerBiddingListener);

    public abstract boolean innerCanHeaderBidding();

    public abstract boolean innerHeaderBidding();

    public abstract boolean innerIsHeaderBiddingReady();

    public abstract boolean innerLoadAd();

    public abstract boolean innerCanLoad();

    public abstract boolean innerIsReady();

    public abstract void innerDestroy();

    public abstract ILineItem getReadyLineItem();

    public abstract void updateLineItem(ILineItem lineItem);

    public abstract String getLineItemRequestId();

    public abstract LoadStatus getStatus();
}
