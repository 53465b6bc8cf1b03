/* Stand-in for Facebook BiddingKit (header bidding for an ad service, not served): only the members the adapters call. */
package com.facebook.biddingkit.bridge;

import android.content.Context;

public final class BiddingKit {
    private BiddingKit() {
    }

    public static void init(Context context) {
    }

    public static void setDebugBuild(boolean debugBuild) {
    }
}
