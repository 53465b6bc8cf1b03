/* Stand-in for Facebook BiddingKit (header bidding for an ad service, not served): only the members the adapters call. */
package com.facebook.biddingkit.gen;

public interface Bid {
    double getPrice();

    String getPayload();

    String getPlacementId();

    String getBidderName();
}
