/*
 * Builds a response object from a bid-response JSON object. parse copies the id, bidid, cur and
 * ext fields, then hands each element of the seatbid array to SeatBid.parse, which in turn builds
 * Bid objects. Results are read back only by index through getSeatBid.
 */
package com.talbeza.adlime.exchange.bid;

import com.talbeza.adlime.exchange.bid.item.SeatBid;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidResponse {
    private String id;

    private String bidId;

    private String currency;

    private String ext;

    private ArrayList<SeatBid> seatBids = new ArrayList<>();

    private BidResponse() {
    }

    public SeatBid getSeatBid(int index) {
        return seatBids.get(index);
    }

    public static BidResponse parse(JSONObject jBidResponse) {
        BidResponse bidResponse = new BidResponse();
        // optString yields an empty string rather than null when a key is absent, so these four
        // fields are never null.
        bidResponse.id = jBidResponse.optString("id");
        bidResponse.bidId = jBidResponse.optString("bidid");
        bidResponse.currency = jBidResponse.optString("cur");
        bidResponse.ext = jBidResponse.optString("ext");

        // A missing or non-array seatbid leaves the list empty, and getSeatBid then throws
        // IndexOutOfBoundsException for any index.
        final JSONArray jSeatBids = jBidResponse.optJSONArray("seatbid");
        if (jSeatBids != null) {
            final int seatBidNum = jSeatBids.length();
            if (seatBidNum > 0) {
                for (int i = 0; i < seatBidNum; i++) {
                    final JSONObject jSeatBid = jSeatBids.optJSONObject(i);
                    final SeatBid seatBid = SeatBid.parse(jSeatBid);
                    bidResponse.seatBids.add(seatBid);
                }
            }
        }
        return bidResponse;
    }
}
