/* Stand-in for Facebook BiddingKit (header bidding for an ad service, not served): only the members the adapters call. */
package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

public interface WaterfallEntry {
    Bid getBid();

    double getCPMCents();

    String getEntryName();
}
