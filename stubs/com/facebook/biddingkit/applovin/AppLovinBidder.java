/* Stand-in for Facebook BiddingKit (header bidding for an ad service, not served): only the members the adapters call. */
package com.facebook.biddingkit.applovin;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.AppLovinAdFormat;

public class AppLovinBidder extends Bidder {

    public static class Builder {
        public Builder(String appId, String platform, AppLovinAdFormat format, String bidToken) {
        }

        public Bidder build() {
            return new AppLovinBidder();
        }
    }
}
