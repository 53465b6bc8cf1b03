package com.talbeza.adlime.mediation.helper;

import androidx.annotation.NonNull;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

/**
 * This class is hb waterfall info
 */
public class WaterfallEntryImpl implements WaterfallEntry, Comparable<WaterfallEntryImpl> {
    private Bid mBid;
    private double mCpm;
    private String mBidderName;

    /**
     * Package-private, so entries are only created inside this package.
     */
    WaterfallEntryImpl(Bid bid,double cpm, String bidderName){
        mBid = bid;
        mCpm = cpm;
        mBidderName = bidderName;
    }
    @Override
    public Bid getBid() {
        return mBid;
    }

    @Override
    public double getCPMCents() {
        return mCpm;
    }

    @Override
    public String getEntryName() {
        return mBidderName;
    }

    /**
     * Orders entries by descending CPM, so the highest bid comes first when sorted. Equal CPMs
     * return 0.
     */
    @Override
    public int compareTo(@NonNull WaterfallEntryImpl o) {
        if (o.getCPMCents() > getCPMCents()){
            return 1;
        }
        return Double.compare(o.getCPMCents(), getCPMCents());
    }
}
