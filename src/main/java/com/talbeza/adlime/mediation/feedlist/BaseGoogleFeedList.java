/*
 * Shared base for Google native feed ads. The constructor builds one AdLoader with video starting
 * muted. Each loaded UnifiedNativeAd is appended to mNativeAdList under mLock, and the feed
 * listener is told loaded or no-fill once the loader stops loading or the expected count is
 * reached. Subclasses call super.loadAd() first, which clears the list and snapshots getCount(),
 * then send the actual request on mAdLoader. getFeedList wraps the collected ads as Feed objects
 * and records them in mFeedList, so click callbacks can find them.
 */
package com.talbeza.adlime.mediation.feedlist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedData;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomFeedList;
import com.talbeza.adlime.mediation.helper.GoogleAdHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class BaseGoogleFeedList extends CustomFeedList<UnifiedNativeAd> {
    private AdListener mAdListener;
    /**
     * Guarded by mLock. Load callbacks fill it, getFeedList reads it, and loadAd and destroy empty
     * it.
     */
    private List<UnifiedNativeAd> mNativeAdList = new ArrayList<>();
    private final Object mLock = new Object();
    /**
     * Holds every Feed handed out by getFeedList, so onAdOpened can look up the Feed for an ad.
     */
    private List<Feed<UnifiedNativeAd>> mFeedList = new ArrayList<>();
    private Context mContext;
    /**
     * Snapshot of getCount() taken in loadAd; the load callback compares the list size against it.
     */
    private int mCount;
    /**
     * Package-private so the subclasses can send their own request type through it.
     */
    AdLoader mAdLoader;

    BaseGoogleFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
        mContext = context;
        GoogleAdHelper.init(context);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader.Builder builder = new AdLoader.Builder(mContext, GoogleAdHelper.getAdUnitId(lineItem.getServerExtras()));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                synchronized (mLock) {
                    if (unifiedNativeAd != null) {
                        LogUtil.d(TAG, "onUnifiedNativeAdLoaded");
                        mNativeAdList.add(unifiedNativeAd);
                    }
                    // Completion is declared when the loader has stopped or the requested count
                    // has arrived. For example, with mCount 3 the third ad triggers onAdLoaded
                    // even if the loader still reports loading. A null ad with nothing collected
                    // produces NO_FILL.
                    if (!mAdLoader.isLoading() || mNativeAdList.size() == mCount) {
                        if (mNativeAdList.isEmpty()) {
                            getFeedAdListener().onAdFailedToLoad(AdError.NO_FILL().appendError("onUnifiedNativeAdLoaded But List is Empty"));
                        } else {
                            getFeedAdListener().onAdLoaded();
                        }
                    }
                }
            }
        });

        mAdListener = new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdImpression() {
                // Impressions are not attributed to a particular Feed, so null is passed.
                getFeedAdListener().onAdShown(null);
            }

            @Override
            public void onAdOpened() {
                // The AdListener does not say which ad was opened, so a click is tied to a Feed
                // only when a single ad was requested. Otherwise it is reported with a null feed.
                if (getCount() == 1 && !mNativeAdList.isEmpty()) {
                    Feed<UnifiedNativeAd> feed = Feed.findFeed(mNativeAdList.get(0), mFeedList);
                    getFeedAdListener().onAdClicked(feed);
                } else {
                    getFeedAdListener().onAdClicked(null);
                }
            }

            @Override
            public void onAdLeftApplication() {
                LogUtil.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                getFeedAdListener().onAdClosed(null);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                getFeedAdListener().onAdFailedToLoad(GoogleAdHelper.getAdError(errorCode));
            }

            @Override
            public void onAdClicked() {
            }
        };

        mAdLoader = builder.withNativeAdOptions(adOptions)
                .withAdListener(mAdListener)
                .build();
    }

    @Override
    public void loadAd() {
        // Resetting here makes the list hold only ads from this request. Because mCount is
        // captured here too, subclasses must call this before requesting.
        synchronized (mLock) {
            mNativeAdList.clear();
        }
        mCount = getCount();
    }

    @Override
    public List<Feed<UnifiedNativeAd>> getFeedList() {
        // Each call creates a new Feed for every collected ad, so calling twice yields distinct
        // Feed objects for the same ads, and both sets are added to mFeedList.
        List<Feed<UnifiedNativeAd>> feedList = new ArrayList<>();
        synchronized (mLock) {
            for (UnifiedNativeAd ad : mNativeAdList) {
                feedList.add(new Feed<>(this, ad));
            }
            mFeedList.addAll(feedList);
            return feedList;
        }
    }

    @Override
    protected FeedData getFeedData(UnifiedNativeAd ad) {
        FeedData feed = new FeedData();
        GoogleAdHelper.fillAdContentInfo(feed, ad);
        return feed;
    }

    @Override
    public FeedType getFeedType(@NonNull UnifiedNativeAd ad) {
        VideoController videoController = ad.getVideoController();
        // An ad with video content is VIDEO; anything else, including an ad with no controller, is
        // LARGE_IMAGE.
        if (videoController != null && videoController.hasVideoContent()) {
            return FeedType.VIDEO;
        }
        return FeedType.LARGE_IMAGE;
    }

    @Override
    public View getView(@NonNull UnifiedNativeAd ad, FeedType feedType, NativeAdLayout nativeAdLayout) {
        return GoogleAdHelper.fillNativeAdView(mContext, ad, nativeAdLayout);
    }

    @Override
    public void destroy() {
        synchronized (mLock) {
            // Each collected ad is destroyed before the list is emptied, all under the same lock
            // the load callback uses.
            for (UnifiedNativeAd ad : mNativeAdList) {
                ad.destroy();
            }
            mNativeAdList.clear();
        }
    }
}
