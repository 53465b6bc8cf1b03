/* Stand-in for Facebook BiddingKit (header bidding for an ad service, not served): only the members the adapters call. */
package com.facebook.biddingkit.utils;

import java.util.UUID;

public final class RandomString {
    private RandomString() {
    }

    public static String get() {
        return UUID.randomUUID().toString();
    }
}
