/* Stand-in for Facebook BiddingKit (header bidding for an ad service, not served): only the members the adapters call. */
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookBidder extends Bidder {

    public static class Builder {
        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidToken) {
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public Bidder build() {
            return new FacebookBidder();
        }
    }
}
