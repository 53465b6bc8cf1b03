/*
 * Runs header-bidding auctions against Facebook's bidding kit on a shared background thread pool.
 * init sets up the kit with the application context and the Facebook debug flag. doHeaderBidding
 * fetches and caches a bidder token and requests a bid for one line item. It hands the bidder and
 * auction id to the caller in a BidResponse, then reports the price to the header-bidding
 * listener. When that bid wins, notifyWin sends the same auction id back to the bidder on the same
 * pool.
 */
package com.talbeza.adlime.mediation.helper;

import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.HeaderBiddingListener;
import com.talbeza.adlime.core.api.listener.HeaderBiddingResponse;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.utils.RandomString;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FacebookBidHelper {

    private static final String TAG = "FacebookBidHelper";

    /**
     * Cached pool shared by bidding and win notification; threads are created on demand and
     * reused, so both callbacks and notifications run off the caller's thread.
     */
    private static ExecutorService mThreadPool = Executors.newCachedThreadPool();

    /**
     * Bidder token kept for the life of the process once fetched and reused by every later
     * auction.
     */
    private static String sFacebookBidToken;

    public static void init(Context context){
        BiddingKit.init(context.getApplicationContext());
        BiddingKit.setDebugBuild(FacebookHelper.isDebugMode());
    }

    public static void doHeaderBidding(final Context context, final ILineItem lineItem, final FacebookAdBidFormat bidFormat,
                                       final HeaderBiddingListener headerBiddingListener,
                                       final BidSuccessCallback successCallback){
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The token is fetched only while the cache is null or empty, so an empty result
                // is fetched again on the next auction.
                if (TextUtils.isEmpty(sFacebookBidToken)) {
                    sFacebookBidToken = BidderTokenProvider.getBidderToken(context);
                    LogUtil.d(TAG, "FacebookBidToken: "+sFacebookBidToken);
                }

                // App id and placement id come from the line item's server extras, under the
                // header_bidding.app_id and placement_id keys read by FacebookHelper.
                FacebookBidder bidder = (FacebookBidder) new FacebookBidder.Builder(FacebookHelper.getAppId(
                        lineItem.getServerExtras()), FacebookHelper.getPlacementId(lineItem
                        .getServerExtras()), bidFormat, sFacebookBidToken).setTestMode(FacebookHelper
                        .isTestMode()).build();

                // Random auction identifier
                String auctionId = RandomString.get();
                Bid bid = bidder.requestBid(auctionId);
                // The success callback gets the bidder, bid and auction id before the listener
                // hears of the bid. Price is divided by 100 to give eCPM, so a price of 250
                // reports 2.5.
                if (bid != null) {
                    successCallback.onSuccess(BidResponse.Builder().setBidder(bidder).setBid(bid).setAuctionId
                            (auctionId).build());
                    headerBiddingListener.onBidSuccess(HeaderBiddingResponse.Builder().setECPM(((double)bid
                            .getPrice()/100.0)).build());
                } else {
                    // A null bid is reported to the listener as NO_FILL, and the success callback
                    // is not called.
                    headerBiddingListener.onBidFailed(AdError.NO_FILL().appendError("Request Bid Failed"));
                }
            }
        });
    }

    public static void notifyWin(final BidResponse bidResponse){
        // A null response is ignored. Otherwise the bidder-win and display-win notices both go out
        // with the stored auction id, on a pool thread.
        if(null != bidResponse){
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    bidResponse.getBidder().notifyBidderWinner("", null, bidResponse.getAuctionId());
                    bidResponse.getBidder().notifyDisplayWinner("", null, bidResponse.getAuctionId());
                }
            });
        }
    }

    public static class BidResponse {
        /**
         * Holds the builder itself rather than copies of its fields, so the getters read through
         * to it, and a setter called on the builder after build() changes this response too.
         */
        private Builder mBuilder;

        private BidResponse(Builder builder){
            mBuilder = builder;
        }

        public static Builder Builder(){
            return new Builder();
        }

        public static class Builder {
            private FacebookBidder mBidder;
            private Bid mBid;
            private String mAuctionId;

            private Builder() {
            }

            public Builder setBidder(FacebookBidder bidder){
                this.mBidder = bidder;
                return this;
            }

            public Builder setBid(Bid bid){
                this.mBid = bid;
                return this;
            }

            public Builder setAuctionId(String auctionId){
                this.mAuctionId = auctionId;
                return this;
            }

            public BidResponse build(){
                return new BidResponse(this);
            }
        }

        public FacebookBidder getBidder(){
            return mBuilder.mBidder;
        }

        public Bid getBid(){
            return mBuilder.mBid;
        }

        public String getAuctionId(){
            return mBuilder.mAuctionId;
        }
    }

    /**
     * Receives the BidResponse on the pool thread when a bid comes back, ahead of the listener's
     * onBidSuccess.
     */
    public interface BidSuccessCallback{
        void onSuccess(BidResponse bidResponse);
    }
}
