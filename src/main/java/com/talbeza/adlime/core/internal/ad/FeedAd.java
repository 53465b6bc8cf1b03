/*
 * Wraps one line item's native feed ads: subclasses supply the loaded feed list and bind each
 * origin object into a View, while this class picks the layout, starts impression tracking and
 * relays events. Events arrive either per feed, through the FeedAdListener handed to subclasses,
 * or without a feed (null), through the base-class notify methods; both paths meet in the handle
 * methods. Lists of shown, clicked and closed feeds keep a feed's show callback and click tracking
 * from repeating. A successful load marks the cached feed list dirty, so the next innerGetFeedList
 * call refetches it from getFeedList.
 */
package com.talbeza.adlime.core.internal.ad;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.feedlist.FeedData;
import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.InteractiveArea;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativeinteraction.InteractionArea;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.listener.FeedAdListener;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.AdLimeTracker;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.listener.FeedListener;
import com.talbeza.adlime.core.internal.visibility.DefaultTrackedItem;
import com.talbeza.adlime.core.internal.visibility.ViewTrackingManager;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedAd<T> extends LineItemAdLoader {
    /**
     * Defaults to 1; getCount turns zero or negative values back into 1, e.g. setCount(0) followed
     * by getCount() returns 1.
     */
    private int count = 1;
    private INativeAdLayoutPolicy layoutPolicy;
    private NativeAdLayout nativeAdLayout;
    private MultiStyleNativeAdLayout multiStyleLayout;
    private FeedListener innerFeedListener;
    /**
     * Set by notifyAdLoaded and cleared by innerGetFeedList, so getFeedList runs at most once per
     * load; feedList keeps that result between loads.
     */
    private boolean feedListDirty;
    private List<Feed<T>> feedList;

    /**
     * Created lazily on the first per-feed event; duplicates are found with List.contains, which
     * compares by Feed.equals.
     */
    private List<Feed> shownFeeds;
    private List<Feed> clickedFeeds;
    private List<Feed> closedFeeds;

    protected FeedAd(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /**
     * Handed to subclasses through getFeedAdListener; the per-feed callbacks pass the given Feed
     * to the handle methods, while load and failure take the same notify path as the base
     * AdListener.
     */
    private FeedAdListener feedAdListener = new FeedAdListener() {
        @Override
        public final void onAdLoaded() {
            notifyAdLoaded();
        }

        @Override
        public final void onAdShown(@Nullable Feed feed) {
            handleAdShown(feed);
        }

        @Override
        public final void onAdClicked(@Nullable Feed feed) {
            handleAdClicked(feed);
        }

        @Override
        public final void onAdClosed(@Nullable Feed feed) {
            handleAdClosed(feed);
        }

        @Override
        public final void onAdFailedToLoad(AdError error) {
            notifyAdLoadFailed(error);
        }
    };

    protected FeedAdListener getFeedAdListener() {
        return feedAdListener;
    }

    /**
     * Left empty, so this class never stores an AdEventListener; feed events go to the listener
     * set through setFeedAdListener.
     */
    @Override
    public void setAdListener(com.talbeza.adlime.core.internal.listener.AdEventListener listener) {
    }

    public void setFeedAdListener(FeedListener listener) {
        innerFeedListener = listener;
    }

    public int getCount() {
        if (count > 0) {
            return count;
        }
        return 1;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public abstract List<Feed<T>> getFeedList();

    public void setNativeAdLayout(NativeAdLayout layout) {
        this.nativeAdLayout = layout;
    }

    public void setNativeAdLayout(INativeAdLayoutPolicy layoutPolicy) {
        this.layoutPolicy = layoutPolicy;
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        this.multiStyleLayout = multiStyleNativeAdLayout;
    }

    @Deprecated
    protected InteractionArea getInteractionArea() {
        return InteractionArea.ALL;
    }

    /**
     * The layout comes from the first non-null source in this order: the multi-style layout for
     * the feed type, the fixed layout, then the policy. For example, if multiStyleLayout returns
     * null for the type and nativeAdLayout is set, nativeAdLayout.copy() is rendered. Rendering
     * works on that copy rather than on the stored layout object.
     */
    public View innerGetView(T origin) {
        if (origin == null) return null;

        FeedType feedType = getFeedType(origin);
        LogUtil.d(TAG, "FeedType: " + feedType.name());

        NativeAdLayout layout = null;
        if (multiStyleLayout != null) {
            layout = multiStyleLayout.getLayout(feedType, mLineItem);
        }
        if (layout == null) {
            layout = nativeAdLayout;
        }
        if (layout == null && layoutPolicy != null) {
            layout = layoutPolicy.getNativeAdLayout(mLineItem);
        }

        if (layout == null) {
            LogUtil.d(TAG, "getView() Return Null, Please setNativeAdLayout() Or use getAdView(NativeAdLayout)");
            return null;
        } else {
            NativeAdLayout copiedLayout = layout.copy();
            return renderView(origin, feedType, copiedLayout);
        }
    }

    /**
     * Renders into the caller's layout object as given, without copying it.
     */
    public View innerGetView(T origin, NativeAdLayout layout) {
        if (origin == null || layout == null) return null;

        FeedType feedType = getFeedType(origin);
        return renderView(origin, feedType, layout);
    }

    /**
     * Inflates the layout and defaults the interactive area to all when none is set, before the
     * subclass binds the view. It then attaches a new ViewTrackingManager whose TrackCallback
     * reports the show-call event for this origin.
     */
    private View renderView(T origin, FeedType feedType, @NonNull NativeAdLayout layout) {
        LogUtil.d(TAG, "FeedType: " + feedType.name());
        layout.inflate(mContext);
        if (layout.getInteractiveArea() == null) {
            layout.setInteractiveArea(InteractiveArea.All());
        }
        View view = getView(origin, feedType, layout);

        ViewTrackingManager viewTracker = new ViewTrackingManager(mContext);
        viewTracker.track(view, new TrackCallback(origin));

        return view;
    }

    /**
     * Any exception or Error thrown by the subclass's getFeedData is printed and replaced by an
     * empty FeedData, so a subclass failure never propagates into the tracker calls that use this
     * method.
     */
    public FeedData innerGetFeedData(T origin) {
        try {
            return getFeedData(origin);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return new FeedData();
        }
    }

    protected FeedData getFeedData(T origin) {
        return new FeedData();
    }

    /**
     * Marks the load consumed on every call, even when nothing was loaded. It returns a fresh
     * copy, so callers can change the list without touching the cached one, and returns an empty
     * list when none is cached.
     */
    public List<Feed<T>> innerGetFeedList() {
        setConsumed();
        if (feedListDirty) {
            feedListDirty = false;
            feedList = getFeedList();
        }
        if (feedList != null) {
            return new ArrayList<>(feedList);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Every origin is treated as LARGE_IMAGE unless a subclass overrides this method.
     */
    public FeedType getFeedType(@NonNull T t) {
        return FeedType.LARGE_IMAGE;
    }

    /**
     * The feed list is marked dirty before the status becomes ready and the listener is told, so a
     * listener that calls innerGetFeedList straight away gets the new list.
     */
    @Override
    protected void notifyAdLoaded() {
        super.notifyAdLoaded();
        feedListDirty = true;

        LogUtil.d(TAG, "ad loaded");
        getStatus().markReady();
        if (innerFeedListener != null) {
            innerFeedListener.onAdLoaded(mLineItem.medId);
        }
    }

    @Override
    protected void notifyAdShown() {
        super.notifyAdShown();
        handleAdShown(null);
    }

    /**
     * A null feed comes from the base notifyAdShown and is passed on every time; a non-null feed
     * triggers onFeedLoaded only the first time it is seen.
     */
    private void handleAdShown(Feed feed) {
        if (feed == null) {
            LogUtil.d(TAG, "ad shown");
            if (innerFeedListener != null) {
                innerFeedListener.onFeedLoaded(mLineItem.medId, feed);
            }
        } else {
            if (shownFeeds == null) {
                shownFeeds = new ArrayList<>();
            }
            if (!shownFeeds.contains(feed)) {
                LogUtil.d(TAG, "ad shown");
                shownFeeds.add(feed);
                if (innerFeedListener != null) {
                    innerFeedListener.onFeedLoaded(mLineItem.medId, feed);
                }
            } else {
                LogUtil.d(TAG, "ad shown again");
            }
        }
    }

    @Override
    protected void notifyAdClicked() {
        super.notifyAdClicked();
        handleAdClicked(null);
    }

    /**
     * Click tracking runs once per distinct feed, or on every call for a null feed, but
     * onFeedRefreshed reaches the listener on every click, repeats included. The feed's origin
     * data is cast to T; any failure there is printed and swallowed, so the listener still fires.
     */
    private void handleAdClicked(Feed feed) {
        if (feed == null) {
            LogUtil.d(TAG, "ad clicked");
            AdLimeTracker.getInstance()
                    .trackAdClicked(mLineItem, getLineItemRequestId(), innerGetFeedData(null));
        } else {
            if (clickedFeeds == null) {
                clickedFeeds = new ArrayList<>();
            }
            if (!clickedFeeds.contains(feed)) {
                LogUtil.d(TAG, "ad clicked");
                clickedFeeds.add(feed);
                try {
                    AdLimeTracker.getInstance()
                            .trackAdClicked(mLineItem, getLineItemRequestId(), innerGetFeedData((T) feed.getOriginData()));
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.d(TAG, "ad clicked again");
            }
        }

        if (innerFeedListener != null) {
            innerFeedListener.onFeedRefreshed(mLineItem.medId, feed);
        }
    }

    @Override
    protected void notifyAdClosed() {
        super.notifyAdClosed();
        handleAdClosed(null);
    }

    /**
     * Closed feeds are recorded only for the "again" log; onFeedRemoved is sent on every call,
     * repeats included.
     */
    private void handleAdClosed(Feed feed) {
        if (feed == null) {
            LogUtil.d(TAG, "ad closed");
        } else {
            if (closedFeeds == null) {
                closedFeeds = new ArrayList<>();
            }
            if (!closedFeeds.contains(feed)) {
                LogUtil.d(TAG, "ad closed");
                closedFeeds.add(feed);
            } else {
                LogUtil.d(TAG, "ad closed again");
            }
        }

        if (innerFeedListener != null) {
            innerFeedListener.onFeedRemoved(mLineItem.medId, feed);
        }
    }

    @Override
    protected void notifyAdLoadFailed(AdError error) {
        super.notifyAdLoadFailed(error);
        if (innerFeedListener != null) {
            innerFeedListener.onAdFailed(mLineItem.medId, error);
        }
    }

    protected abstract View getView(@NonNull T obj, FeedType feedType, NativeAdLayout layout);


    /**
     * Keeps the origin of the view being tracked; when the tracker calls onExpired, it reports
     * trackAdCallShow with that origin's FeedData.
     */
    private final class TrackCallback extends DefaultTrackedItem {
        T origin;

        TrackCallback(T obj) {
            this.origin = obj;
        }

        @Override
        public void onExpired() {
            AdLimeTracker.getInstance()
                    .trackAdCallShow(mLineItem, getLineItemRequestId(), innerGetFeedData(origin));
        }
    }
}
