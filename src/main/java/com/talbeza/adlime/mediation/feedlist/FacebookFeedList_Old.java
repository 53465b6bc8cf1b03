/*
 * Loads a batch of Facebook Audience Network native ads through one NativeAdsManager and exposes
 * them as a feed list to the mediation layer. The constructor initialises the helper, builds the
 * manager with getCount() as the batch size and installs a listener. loadAd only starts the
 * request, and that listener fills mNativeAdList and reports success or failure through
 * getFeedAdListener(). getFeedList wraps each stored ad in a Feed and records it in mFeedList,
 * which the per-ad listener set in getView searches to match click and impression callbacks to
 * their Feed. mLock guards mNativeAdList between the load callback, getFeedList and destroy.
 */
package com.talbeza.adlime.mediation.feedlist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomFeedList;
import com.talbeza.adlime.mediation.helper.FacebookHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FacebookFeedList_Old extends CustomFeedList<NativeAd> {

    /**
     * Created once per instance; auto refresh is disabled below, so a new batch arrives only when
     * loadAd asks for one.
     */
    private NativeAdsManager mNativeAdsManager;
    /**
     * Latest batch of usable ads; each successful load replaces the whole content, so ads from an
     * earlier batch are no longer returned by getFeedList.
     */
    private List<NativeAd> mNativeAdList = new ArrayList<>();
    private final Object mLock = new Object();
    /**
     * Every Feed handed out by getFeedList, kept so that ad callbacks can be mapped back to the
     * Feed the caller holds.
     */
    private List<Feed<NativeAd>> mFeedList = new ArrayList<>();

    public FacebookFeedList_Old(Context context, ILineItem lineItem) {
        super(context, lineItem);

        FacebookHelper.init(context);
        mNativeAdsManager = new NativeAdsManager(context,
                FacebookHelper.getPlacementId(lineItem.getServerExtras()),
                getCount()
        );
        mNativeAdsManager.disableAutoRefresh();
        mNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                List<NativeAd> list = new ArrayList<>();
                // Only the unique ad count is pulled, so with a batch size of 5 and 3 unique ads
                // the loop calls nextNativeAd three times.
                int adsCountPerRequest = mNativeAdsManager.getUniqueNativeAdCount();
                LogUtil.d(TAG, "UniqueNativeAdCount: " + adsCountPerRequest);
                for (int i = 0; i < adsCountPerRequest; i++) {
                    NativeAd ad = mNativeAdsManager.nextNativeAd();
                    // Null and invalidated ads are dropped; if that leaves nothing, the load is
                    // reported as a failure rather than as an empty success.
                    if (ad != null) {
                        if (!ad.isAdInvalidated()) {
                            list.add(ad);
                        }
                    }
                }
                if (!list.isEmpty()) {
                    // The swap happens under the lock so getFeedList or destroy never iterate a
                    // half-replaced list; the listener is notified only after the lock is
                    // released.
                    synchronized (mLock) {
                        mNativeAdList.clear();
                        mNativeAdList.addAll(list);
                    }
                    getFeedAdListener().onAdLoaded();
                } else {
                    getFeedAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("onAdsLoaded But NativeAdList is Null Or Empty"));
                }
            }

            @Override
            public void onAdError(com.facebook.ads.AdError adError) {
                getFeedAdListener().onAdFailedToLoad(FacebookHelper.getAdError(adError));
            }
        });
    }

    @Override
    public void loadAd() {
        mNativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    @Override
    public List<Feed<NativeAd>> getFeedList() {
        List<Feed<NativeAd>> list = new ArrayList<>();
        synchronized (mLock) {
            for (NativeAd ad : mNativeAdList) {
                // A fresh Feed is built on every call, so two calls yield distinct Feed objects
                // for the same ads, and both sets are added to mFeedList.
                list.add(new Feed<>(FacebookFeedList_Old.this, ad));
            }
            mFeedList.addAll(list);
            return list;
        }
    }

    @Override
    public FeedType getFeedType(@NonNull NativeAd ad) {
        NativeAd.AdCreativeType adCreativeType = ad.getAdCreativeType();
        // Image and carousel creatives both use the large-image layout; any other creative type
        // gives UNKNOWN.
        switch (adCreativeType) {
            case IMAGE:
            case CAROUSEL:
                return FeedType.LARGE_IMAGE;
            case VIDEO:
                return FeedType.VIDEO;
            default:
                return FeedType.UNKNOWN;
        }
    }

    @Override
    public View getView(@NonNull NativeAd ad, FeedType type, NativeAdLayout layout) {
        // The listener is attached at render time; its error and load callbacks are left empty,
        // and load results reach the caller only through the manager's listener.
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                if (ad instanceof NativeAd) {
                    // Looks up the Feed for this ad in mFeedList; when the callback's ad is not a
                    // NativeAd, the caller receives null instead.
                    Feed<NativeAd> feed = Feed.findFeed((NativeAd) ad, FacebookFeedList_Old.this.mFeedList);
                    getFeedAdListener().onAdClicked(feed);
                } else {
                    getFeedAdListener().onAdClicked(null);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (ad instanceof NativeAd) {
                    Feed<NativeAd> feed = Feed.findFeed((NativeAd) ad, FacebookFeedList_Old.this.mFeedList);
                    getFeedAdListener().onAdShown(feed);
                } else {
                    getFeedAdListener().onAdShown(null);
                }
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtil.d(TAG, "onMediaDownloaded");
            }
        });
        return FacebookHelper.fillNativeAdLayout(layout, ad);
    }

    @Override
    public void destroy() {
        synchronized (mLock) {
            // Each ad is unregistered from its view before it is destroyed.
            for (NativeAd ad : mNativeAdList) {
                ad.unregisterView();
                ad.destroy();
            }
        }
    }
}
