/*
 * Holds one bid from a seat's bid array. parse copies its fields from JSON and exposes only adm
 * and ext; absent strings become empty, and optDouble turns a missing or non-numeric price into
 * NaN before the float cast.
 */
package com.talbeza.adlime.exchange.bid.item;

import org.json.JSONObject;

public class Bid {
    private String id;

    private float price;

    private String adm;

    private String cid;

    private String adid;

    private String crid;

    private String ext;

    public static Bid parse(JSONObject jBid) {
        Bid bid = new Bid();
        bid.id = jBid.optString("id");
        bid.price = (float) jBid.optDouble("price");
        bid.adm = jBid.optString("adm");
        bid.cid = jBid.optString("cid");
        bid.adid = jBid.optString("adid");
        bid.crid = jBid.optString("crid");
        bid.ext = jBid.optString("ext");
        return bid;
    }

    public String getAdm() {
        return adm;
    }

    public String getExt() {
        return ext;
    }
}
