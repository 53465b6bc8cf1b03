/* Stand-in for Facebook BiddingKit (header bidding for an ad service, not served): only the members the adapters call. */
package com.facebook.biddingkit.bidders;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

/**
 * A bidder of the stand-in answers no bid to every auction, so header bidding ends in a no-fill.
 */
public class Bidder {
    public Bid requestBid(String auctionId) {
        return null;
    }

    public void notifyBidderWinner(String winner, WaterfallEntry entry, String auctionId) {
    }

    public void notifyDisplayWinner(String winner, WaterfallEntry entry, String auctionId) {
    }
}
