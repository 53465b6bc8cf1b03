/*
 * Read-only view of one line item's settings: its network, bid price, priority, timeouts, banner
 * size and refresh interval, and a map of extra server parameters.
 */
package com.talbeza.adlime.core.api.model;

import java.util.Map;

public interface ILineItem {
    String HEADER_BIDDING_KEY_PREFIX = "header_bidding.";

    String getName();

    boolean isHeaderBidding();

    float getEcpm();

    Network getNetwork();

    BannerAdSize getBannerAdSize();

    int getBannerRefreshInterval();

    int getHeaderBiddingTimeOut();

    int getPriority();

    int getRequestTimeOut();

    Map<String, String> getServerExtras();
}
