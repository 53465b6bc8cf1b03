/*
 * Runs Facebook Bidding Kit header bidding for AppLovin ads and reports the result to the
 * mediation layer. init sets up BiddingKit, with debug mode taken from AppLovinHelper. On a shared
 * cached thread pool, doHeaderBidding fetches an AppLovin bid token and asks an AppLovinBidder for
 * a bid under a new random auction id. It hands the bidder, bid and auction id to the caller as a
 * BidResponse and reports the price as eCPM. After the auction, notifyWin takes that BidResponse
 * back and sends both win notifications on the same pool.
 */
package com.talbeza.adlime.mediation.helper;

import android.content.Context;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingResponse;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.biddingkit.applovin.AppLovinBidder;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.AppLovinAdFormat;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.utils.RandomString;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppLovinBidHelper {

    private static final String TAG = "AppLovinBidHelper";

    /**
     * Shared by every call; a cached pool lets concurrent bids run on their own worker threads
     * instead of queuing behind one another.
     */
    private static ExecutorService mThreadPool = Executors.newCachedThreadPool();

    public static void init(Context context) {
        BiddingKit.init(context.getApplicationContext());
        BiddingKit.setDebugBuild(AppLovinHelper.isDebugMode());
    }

    public static void doHeaderBidding(final Context context,
                                        final AppLovinAdFormat format,
                                        final HeaderBiddingListener bidListener,
                                        final BidSuccessCallback bidSuccessCallback) {
        // The bid request runs off the caller's thread, so both callbacks are invoked on a pool
        // thread.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final String bidKey = AppLovinSdk.getInstance(context.getApplicationContext()).getAdService().getBidToken();
                AppLovinBidder appLovinBidder = (AppLovinBidder) new AppLovinBidder.Builder(context.getPackageName(),
                        "Android", format, bidKey).build();
                String auctionId = RandomString.get();
                Bid bid = appLovinBidder.requestBid(auctionId);
                // On success the caller's callback receives the BidResponse before the listener
                // receives the eCPM; a bid price of 250 is reported as 2.5.
                if (bid != null) {
                    bidSuccessCallback.onSuccess(BidResponse.Builder()
                            .setBidder(appLovinBidder)
                            .setBid(bid)
                            .setAuctionId(auctionId).build());
                    bidListener.onBidSuccess(HeaderBiddingResponse.Builder()
                            .setECPM(bid.getPrice() / 100.0)
                            .build());
                } else {
                    // A null bid is reported as NO_FILL.
                    bidListener.onBidFailed(AdError.NO_FILL().appendError("Request Bid Failed"));
                }
            }
        });
    }

    public static void notifyWin(final BidResponse bidResponse) {
        // A null response is ignored and nothing is sent.
        if (bidResponse != null) {
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // One winning entry, built from the bid's own price and bidder name, is shared
                    // by both notifications.
                    WaterfallEntryImpl winWaterfallEntry = new WaterfallEntryImpl(
                            bidResponse.getBid(), bidResponse.getBid().getPrice(),
                            bidResponse.getBid().getBidderName());
                    // Each notification has its own try block, so a failure in the bidder-win call
                    // still lets the display-win call run; anything thrown, including an Error, is
                    // only printed.
                    try {
                        bidResponse.getBidder().notifyBidderWinner("", winWaterfallEntry, bidResponse.getAuctionId());
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }

                    try {
                        bidResponse.getBidder().notifyDisplayWinner("", winWaterfallEntry, bidResponse.getAuctionId());
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public interface BidSuccessCallback {
        void onSuccess(BidResponse bidResponse);
    }

    public static class BidResponse {
        /**
         * The getters read straight from this builder, so setting a value on the builder after
         * build() changes what this response returns.
         */
        private Builder mBuilder;

        private BidResponse(Builder builder) {
            this.mBuilder = builder;
        }

        /**
         * Static factory named like the class: call BidResponse.Builder(), chain the setters, then
         * build().
         */
        public static Builder Builder() {
            return new Builder();
        }

        public AppLovinBidder getBidder() {
            return mBuilder.mBidder;
        }

        public Bid getBid() {
            return mBuilder.mBid;
        }

        public String getAuctionId() {
            return mBuilder.mAuctionId;
        }

        public static class Builder {
            private AppLovinBidder mBidder;
            private Bid mBid;
            private String mAuctionId;

            private Builder() {
            }

            public Builder setBidder(AppLovinBidder bidder) {
                this.mBidder = bidder;
                return this;
            }

            public Builder setBid(Bid bid) {
                this.mBid = bid;
                return this;
            }

            public Builder setAuctionId(String auctionId) {
                this.mAuctionId = auctionId;
                return this;
            }

            public BidResponse build() {
                return new BidResponse(this);
            }
        }
    }
}
