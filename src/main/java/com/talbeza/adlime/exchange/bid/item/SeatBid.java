/*
 * Holds one seatbid entry. parse reads seat and group, then converts each element of the bid array
 * with Bid.parse in order, so getBid(i) returns the bid built from the i-th JSON element.
 */
package com.talbeza.adlime.exchange.bid.item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeatBid {
    private String seat;

    private int group;

    private ArrayList<Bid> bids = new ArrayList<>();

    private SeatBid() {
    }

    public Bid getBid(int index) {
        return bids.get(index);
    }

    public static SeatBid parse(JSONObject jSeatBid) {
        SeatBid seatBid = new SeatBid();
        seatBid.seat = jSeatBid.optString("seat");
        // optInt gives 0 when group is absent or not numeric.
        seatBid.group = jSeatBid.optInt("group");

        final JSONArray jBids = jSeatBid.optJSONArray("bid");
        if (jBids != null) {
            final int bidNum = jBids.length();
            if (bidNum > 0) {
                for (int i = 0; i < bidNum; i++) {
                    final JSONObject jBid = jBids.optJSONObject(i);
                    final Bid bid = Bid.parse(jBid);
                    seatBid.bids.add(bid);
                }
            }
        }
        return seatBid;
    }
}
