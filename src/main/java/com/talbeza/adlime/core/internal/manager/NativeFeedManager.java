/*
 * Specializes AdManager for feed lists. It keeps a feed count and one of three mutually exclusive
 * layout settings, and applies them in createAd to every CustomFeedList adapter the loader asks
 * for. Adapters of any other type are rejected. getFeedList reads the feeds of the next loaded ad.
 */
package com.talbeza.adlime.core.internal.manager;

import android.content.Context;

import com.talbeza.adlime.core.api.ad.feedlist.Feed;
import com.talbeza.adlime.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.talbeza.adlime.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.custom.CustomFeedList;
import com.talbeza.adlime.core.internal.ad.AdAdapter;
import com.talbeza.adlime.core.internal.ad.FeedAd;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

import java.util.List;

public final class NativeFeedManager extends AdManager<FeedAd> {
    /**
     * Read in createAd, so a change affects only adapters created after it.
     */
    public int feedCount;
    
    private NativeAdLayout nativeAdLayout;
    private INativeAdLayoutPolicy layoutPolicy;
    private MultiStyleNativeAdLayout multiStyleLayout;

    public NativeFeedManager(Context context) {
        super(context);
        // Replaces the base "Base" prefix; setAdUnitId later appends the unit ID to this label.
        logTag = AdType.FeedList.label;
    }

    public final void setNativeAdLayout(NativeAdLayout layout) {
        // Each of the three layout setters clears the other two, so at most one layout setting is
        // non-null when createAd passes them on.
        if (layoutPolicy != null) {
            layoutPolicy = null;
            LogUtil.e(logTag, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (multiStyleLayout != null) {
            multiStyleLayout = null;
            LogUtil.e(logTag, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        nativeAdLayout = layout;
    }

    public final void setLayoutPolicy(INativeAdLayoutPolicy policy) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(logTag, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (multiStyleLayout != null) {
            multiStyleLayout = null;
            LogUtil.e(logTag, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        layoutPolicy = policy;
    }

    public final void setMultiStyleNativeAdLayout(MultiStyleNativeAdLayout layout) {
        if (nativeAdLayout != null) {
            nativeAdLayout = null;
            LogUtil.e(logTag, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }
        if (layoutPolicy != null) {
            layoutPolicy = null;
            LogUtil.e(logTag, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        multiStyleLayout = layout;
    }

    @Override
    protected final AdAdapter createAd(LineItem lineItem) {
        AdAdapter adAdapter = super.createAd(lineItem);
        if (adAdapter instanceof CustomFeedList) {
            CustomFeedList list = (CustomFeedList) adAdapter;
            list.setCount(feedCount);
            list.setNativeAdLayout(nativeAdLayout);
            // All three overloads are called every time; the two settings that are not in use are
            // passed as null.
            list.setNativeAdLayout(layoutPolicy);
            list.setNativeAdLayout(multiStyleLayout);
            list.setNetworkConfigs(networkConfigs);
            return adAdapter;
        } else if (adAdapter != null) {
            // Non-feed adapters are dropped by returning null after logging; a null base adapter
            // also returns null, without a log.
            LogUtil.e(logTag, "LineItem AdType Is Not FeedList, Check Your LineItem Config On Web");
        }
        return null;
    }

    public final List<Feed> getFeedList() {
        // Null when no loader exists or it has no next ad.
        FeedAd feedAd = getAd();
        if (feedAd != null) {
            return feedAd.innerGetFeedList();
        }
        return null;
    }
}
