/*
 * Wraps a feed-list implementation created by createFeedList and exposes it as a CustomFeedList
 * whose feed items are plain Objects. headerBidding and loadAd first push the current
 * getNetworkConfigs() result into the delegate, and loadAd asks it for getCount() feeds. The
 * objects returned by getFeedList are the keys later handed back to getFeedData, getFeedType and
 * getView, which forward them to the delegate to interpret. With no delegate, both requests report
 * INVALID_REQUEST to the feed listener instead.
 */
package com.talbeza.adlime.core.custom.multi;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedData;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.CustomFeedList;
import com.talbeza.adlime.core.custom.base.BaseFeedList;

import java.util.List;

public abstract class CustomMultiFeedList extends CustomFeedList<Object> {
    protected BaseFeedList mFeedList;

    protected CustomMultiFeedList(@NonNull Context context, @NonNull ILineItem lineItem) {
        super(context, lineItem);

        // Called from this constructor, so an override runs before the subclass's own fields are
        // initialized; it may return null (see createFeedList).
        mFeedList = createFeedList(context, lineItem);
    }

    @Override
    public void headerBidding() {
        if (mFeedList != null) {
            // リストをセットする
            mFeedList.setNetworkConfigs(getNetworkConfigs());

            mFeedList.headerBidding();
        } else {
            getFeedAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your FeedList Mode In LineItem"));
        }
    }

    @Override
    public boolean isHeaderBiddingReady() {
        return mFeedList != null && mFeedList.isHeaderBiddingReady();
    }

    @Override
    public void loadAd() {
        if (mFeedList != null) {
            // リストをセットする
            mFeedList.setNetworkConfigs(getNetworkConfigs());

            // The batch size comes from the inherited getCount(), read at each load, so a count
            // changed between loads takes effect on the next one.
            mFeedList.loadAd(getCount());
        } else {
            getFeedAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Please Check Your FeedList Mode In LineItem"));
        }
    }

    @Override
    public boolean isReady() {
        return mFeedList != null && mFeedList.isReady();
    }

    @Override
    public List<Feed<Object>> getFeedList() {
        // Passes this wrapper to the delegate when building the list, not the delegate itself.
        return mFeedList.getFeedList(this);
    }

    @Override
    public FeedData getFeedData(Object object) {
        return mFeedList.getFeedData(object);
    }

    @Override
    public FeedType getFeedType(@NonNull Object object) {
        return mFeedList.getFeedType(object);
    }

    @Override
    public View getView(@NonNull Object object, FeedType feedType, NativeAdLayout nativeAdLayout) {
        return mFeedList.getView(object, feedType, nativeAdLayout);
    }

    @Override
    public void destroy() {
        if (mFeedList != null) {
            mFeedList.destroy();
        }
    }

    /**
     * May return null. headerBidding, loadAd, the readiness checks and destroy handle a null
     * delegate; every other method needs a non-null one.
     */
    @Nullable
    protected abstract BaseFeedList createFeedList(@NonNull Context context, @NonNull ILineItem lineItem);
}
